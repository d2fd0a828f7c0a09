/*
 * Opens the onboarding form on a player's client, either as the first-run form or as the settings
 * screen. All three public methods go through one payload builder. settingsMode is false only for
 * the first-run form, which is filled from the LanguageCode and GameplayMode defaults with
 * MineLingo enabled. The settings variants prefill the form from the saved profile.
 */
package com.example.minelingo.network;

import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.network.payload.OpenOnboardingScreenPayload;
import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.player.PlayerProfile;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerOnboardingScreenSender {

    private ServerOnboardingScreenSender() {
    }

    /**
     * Ignores any saved profile, so a player who has already onboarded would see the defaults
     * here, not their current choices.
     */
    public static void sendInitialOnboardingScreen(ServerPlayer player) {
        sendOnboardingScreen(
                player,
                false,
                LanguageCode.getDefaultInterfaceLanguage(),
                LanguageCode.getDefaultLearningLanguage(),
                GameplayMode.getDefault(),
                true
        );
    }

    public static void sendSettingsScreen(ServerPlayer player) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());

        sendOnboardingScreen(
                player,
                true,
                profile.getInterfaceLanguage(),
                profile.getLearningLanguage(),
                profile.getGameplayMode(),
                profile.isMineLingoEnabled()
        );
    }

    /**
     * Works like the one-argument version, except that the interface language comes from the
     * caller instead of the profile; the profile is only read, not changed.
     */
    public static void sendSettingsScreen(
            ServerPlayer player,
            LanguageCode interfaceLanguage
    ) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());

        sendOnboardingScreen(
                player,
                true,
                interfaceLanguage,
                profile.getLearningLanguage(),
                profile.getGameplayMode(),
                profile.isMineLingoEnabled()
        );
    }

    /**
     * Arguments go to the payload by position, in the order settingsMode, interface language,
     * learning language, gameplay mode and enabled flag.
     */
    private static void sendOnboardingScreen(
            ServerPlayer player,
            boolean settingsMode,
            LanguageCode interfaceLanguage,
            LanguageCode learningLanguage,
            GameplayMode gameplayMode,
            boolean mineLingoEnabled
    ) {
        ServerPlayNetworking.send(
                player,
                new OpenOnboardingScreenPayload(
                        settingsMode,
                        interfaceLanguage,
                        learningLanguage,
                        gameplayMode,
                        mineLingoEnabled
                )
        );
    }
}
