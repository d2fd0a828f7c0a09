package com.example.minelingo.client;

import com.example.minelingo.network.payload.RequestResetProgressPayload;
import com.example.minelingo.player.LanguageCode;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Asks the server to reset the player's progress once the player has confirmed it.
 */
public final class ClientResetProgressRequestSender {

    private ClientResetProgressRequestSender() {
    }

    public static void requestResetProgress(LanguageCode interfaceLanguage) {
        ClientPlayNetworking.send(new RequestResetProgressPayload(interfaceLanguage));
    }
}
