/*
 * Handles the onboarding settings form sent by a client. The chosen interface language, learning
 * language, gameplay mode and enabled flag are written to the player's profile, and onboarding is
 * marked complete. Profiles are then saved through PlayerProfileManager.saveToWorld.
 */
package com.example.minelingo.network;

import com.example.minelingo.manager.OnboardingManager;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.network.payload.SubmitOnboardingSettingsPayload;
import com.example.minelingo.player.PlayerProfile;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class ServerOnboardingNetworkReceiver {

    private ServerOnboardingNetworkReceiver() {
    }

    public static void initialize() {
        ServerPlayNetworking.registerGlobalReceiver(
                SubmitOnboardingSettingsPayload.TYPE,
                (payload, context) -> context.server().execute(() -> {
                    PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(
                            context.player().getUUID()
                    );

                    // Settings are applied before completeOnboarding, so its confirmation message
                    // already uses the newly chosen interface language.
                    profile.setInterfaceLanguage(payload.interfaceLanguage());
                    profile.setLearningLanguage(payload.learningLanguage());
                    profile.setGameplayMode(payload.gameplayMode());
                    profile.setMineLingoEnabled(payload.enabled());

                    OnboardingManager.completeOnboarding(context.player());

                    // Saving comes last so that both the new settings and the completion flag are
                    // persisted.
                    PlayerProfileManager.saveToWorld(context.server());
                })
        );
    }
}
