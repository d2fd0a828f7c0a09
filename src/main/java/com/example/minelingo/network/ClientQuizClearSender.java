/*
 * Tells one player's client to drop its current quiz by sending a ClearClientQuizPayload built
 * with no arguments.
 */
package com.example.minelingo.network;

import com.example.minelingo.network.payload.ClearClientQuizPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ClientQuizClearSender {

    private ClientQuizClearSender() {
    }

    public static void clearClientQuiz(ServerPlayer player) {
        ServerPlayNetworking.send(
                player,
                new ClearClientQuizPayload()
        );
    }
}
