/*
 * Sends one player the progress-tree payload, made of the profile's interface language and the
 * completed learning units copied into a new ArrayList.
 */
package com.example.minelingo.network;

import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.network.payload.OpenProgressTreePayload;
import com.example.minelingo.player.PlayerProfile;

import java.util.ArrayList;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerProgressTreeSender {
    private ServerProgressTreeSender() {
    }

    public static void sendProgressTree(ServerPlayer player) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());

        // The ArrayList copy gives the payload its own list, so later changes to the profile's
        // completed units do not alter the list it carries.
        ServerPlayNetworking.send(
                player,
                new OpenProgressTreePayload(
                        profile.getInterfaceLanguage(),
                        new ArrayList<>(profile.getCompletedLearningUnits())
                )
        );
    }
}
