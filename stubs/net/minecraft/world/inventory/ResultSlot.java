// Stand-in for the host class net.minecraft.world.inventory.ResultSlot (a crafting result slot); not the real Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class ResultSlot extends Slot {

    public ResultSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }
}
