// Stand-in for the host interface net.minecraft.world.Container (numbered item slots); not the real Minecraft.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {

    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);
}
