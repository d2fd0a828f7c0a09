// Stand-in for the host class net.minecraft.world.inventory.Slot (one slot of a container in a menu); not the real Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {

    private final Container container;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    /** Glue: puts {@code stack} in the slot. */
    public void set(ItemStack stack) {
        container.setItem(slot, stack);
    }

    public boolean mayPickup(Player player) {
        return true;
    }
}
