/*
 * Asks one player's client to open the intro screen by sending an OpenIntroScreenPayload built
 * with no arguments; OnboardingManager calls this for players who haven't finished onboarding.
 */
package com.example.minelingo.network;

import com.example.minelingo.network.payload.OpenIntroScreenPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerIntroScreenSender {

    private ServerIntroScreenSender() {
    }

    public static void sendIntroScreen(ServerPlayer player) {
        ServerPlayNetworking.send(
                player,
                new OpenIntroScreenPayload()
        );
    }
}
