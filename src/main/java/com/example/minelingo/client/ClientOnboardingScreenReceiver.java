/*
 * Reacts to an OpenOnboardingScreenPayload from the server by first copying its enabled flag into
 * ClientMineLingoState. It then opens either the settings screen or the onboarding screen, chosen
 * by the payload's settingsMode. Both screens receive the same language, gameplay-mode and enabled
 * values.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.example.minelingo.network.payload.OpenOnboardingScreenPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public final class ClientOnboardingScreenReceiver {
    private ClientOnboardingScreenReceiver() {}

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(
                OpenOnboardingScreenPayload.TYPE,
                (payload, context) -> {
                    context.client().execute(() -> {
                        MineLingo.LOGGER.info("[MineLingo] Opening onboarding/settings screen from server packet.");

                        // The flag is stored before any screen opens, so the client state matches
                        // the server's value even if the player closes the screen without changing
                        // anything.
                        ClientMineLingoState.setEnabled(payload.mineLingoEnabled());

                        Minecraft mc = Minecraft.getInstance();

                        // When settingsMode is true the DictionarySettingsScreen opens; when it is
                        // false the OnboardingScreen opens, with false as its first argument.
                        if (payload.settingsMode()) {
                            mc.setScreenAndShow(new DictionarySettingsScreen(
                                    payload.interfaceLanguage(),
                                    payload.learningLanguage(),
                                    payload.gameplayMode(),
                                    payload.mineLingoEnabled()
                            ));
                        } else {
                            mc.setScreenAndShow(new OnboardingScreen(
                                    false,
                                    payload.interfaceLanguage(),
                                    payload.learningLanguage(),
                                    payload.gameplayMode(),
                                    payload.mineLingoEnabled()
                            ));
                        }
                    });
                }
        );

        MineLingo.LOGGER.info("[MineLingo] ClientOnboardingScreenReceiver initialized.");
    }
}
