/*
 * Sends the player's chosen interface language, learning language, gameplay mode and enabled flag
 * to the server as a single SubmitOnboardingSettingsPayload.
 */
package com.example.minelingo.client;

import com.example.minelingo.network.payload.SubmitOnboardingSettingsPayload;
import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.LanguageCode;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ClientOnboardingNetworkSender {
    private ClientOnboardingNetworkSender() {}

    public static void sendSettings(
            LanguageCode interfaceLanguage,
            LanguageCode learningLanguage,
            GameplayMode gameplayMode,
            boolean enabled
    ) {
        // ClientPlayNetworking.send needs an active play connection, so this should only be called
        // while the player is in a world.
        ClientPlayNetworking.send(
                new SubmitOnboardingSettingsPayload(
                        interfaceLanguage,
                        learningLanguage,
                        gameplayMode,
                        enabled
                )
        );
    }
}
