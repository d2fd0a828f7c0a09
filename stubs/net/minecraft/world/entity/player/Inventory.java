// Stand-in for the host class net.minecraft.world.entity.player.Inventory (a player's 36 slots); not the real Minecraft.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Inventory implements Container {

    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        Arrays.fill(items, new ItemStack(Items.AIR));
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /** Glue: tops up stacks of the same item to 64, then puts the rest in the first empty slot. */
    public void add(ItemStack stack) {
        int left = stack.getCount();
        for (int i = 0; i < items.length && left > 0; i++) {
            if (!items[i].isEmpty() && items[i].getItem() == stack.getItem() && items[i].getCount() < 64) {
                int moved = Math.min(64 - items[i].getCount(), left);
                items[i] = new ItemStack(stack.getItem(), items[i].getCount() + moved);
                left -= moved;
            }
        }
        for (int i = 0; i < items.length && left > 0; i++) {
            if (items[i].isEmpty()) {
                items[i] = new ItemStack(stack.getItem(), left);
                left = 0;
            }
        }
    }
}
