/*
 * Builds and sends the pending-quiz hub payload for one player. It pairs the profile's interface
 * language with the unresolved item ids from the player's quiz queue.
 */
package com.example.minelingo.network;

import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.network.payload.OpenPendingQuizHubPayload;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.QuizQueue;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPendingQuizHubSender {
    private ServerPendingQuizHubSender() {
    }

    public static void sendPendingQuizHub(ServerPlayer player) {
        // Because both lookups use getOrCreate, a player with no stored profile or queue still
        // gets a reply, holding whatever a new queue reports as unresolved.
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        QuizQueue queue = QuizManager.getOrCreateQueue(player.getUUID());
        List<String> unresolvedItemIds = queue.getUnresolvedItemIds();

        ServerPlayNetworking.send(
                player,
                new OpenPendingQuizHubPayload(profile.getInterfaceLanguage(), unresolvedItemIds)
        );
    }
}
