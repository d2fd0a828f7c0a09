/*
 * Tells a player which requirements block an item by sending the blocked item id and the list of
 * missing requirements. The payload is tagged with the interface language from the player's
 * profile, which is created if the player has none yet.
 */
package com.example.minelingo.network;

import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.network.payload.ShowMissingRequirementsPayload;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerMissingRequirementsSender {

    private ServerMissingRequirementsSender() {
    }

    public static void sendMissingRequirements(
            ServerPlayer player,
            String blockedItemId,
            List<String> missingRequirements
    ) {
        ServerPlayNetworking.send(
                player,
                new ShowMissingRequirementsPayload(
                        PlayerProfileManager.getOrCreateProfile(player.getUUID()).getInterfaceLanguage(),
                        blockedItemId,
                        missingRequirements
                )
        );
    }
}
