package com.example.minelingo.client;

import com.example.minelingo.network.payload.RequestSettingsPayload;
import com.example.minelingo.player.LanguageCode;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Asks the server for the settings screen. The screen opens when the server answers.
 */
public final class ClientSettingsRequestSender {

    private ClientSettingsRequestSender() {
    }

    public static void requestSettings(LanguageCode interfaceLanguage) {
        ClientPlayNetworking.send(new RequestSettingsPayload(interfaceLanguage));
    }
}
