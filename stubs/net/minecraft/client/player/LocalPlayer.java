// Stand-in for the host class net.minecraft.client.player.LocalPlayer (the player on the client); not the real Minecraft.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public class LocalPlayer {

    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString());
    }
}
