/*
 * Pushes the player's current quiz queue state to the client. The payload holds the interface
 * language, the queue size and the unresolved item ids, all read at send time.
 */
package com.example.minelingo.network;

import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.network.payload.UpdateClientQuizQueueCountPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerQuizQueueCountSender {
    private ServerQuizQueueCountSender() {
    }

    public static void sendQueueCount(ServerPlayer player) {
        var profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        var queue = QuizManager.getOrCreateQueue(player.getUUID());
        // Because both lookups use getOrCreate, a player without a queue still receives a payload,
        // carrying whatever size and ids a new queue reports.
        var itemIds = queue.getUnresolvedItemIds();

        ServerPlayNetworking.send(
                player,
                new UpdateClientQuizQueueCountPayload(
                        profile.getInterfaceLanguage(),
                        queue.getQueueSize(),
                        itemIds
                )
        );
    }
}
