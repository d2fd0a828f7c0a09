// Stand-in for the host class net.minecraft.client.gui.screens.inventory.InventoryScreen (the player's inventory screen); not the real Minecraft.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;

public class InventoryScreen extends AbstractContainerScreen {

    public InventoryScreen() {
        super(Component.literal("Inventory"));
    }
}
