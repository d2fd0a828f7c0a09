/*
 * Hands the server's list of missing requirements to ClientMissingRequirementStore.show on the
 * client thread. Along with the list it passes the interface language and the id of the blocked
 * item, then logs the list.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.example.minelingo.network.payload.ShowMissingRequirementsPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ClientMissingRequirementsReceiver {

    private ClientMissingRequirementsReceiver() {
    }

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(
                ShowMissingRequirementsPayload.TYPE,
                (payload, context) -> {
                    // Running inside execute means the store is written on the same client thread
                    // that renders the game.
                    context.client().execute(() -> {
                        ClientMissingRequirementStore.show(
                                payload.missingRequirements(),
                                payload.interfaceLanguage(),
                                payload.blockedItemId()
                        );

                        // Every update is logged at info level with the full requirement list, so
                        // this runs once per payload.
                        MineLingo.LOGGER.info(
                                "[MineLingo] Client missing requirements updated: {}",
                                payload.missingRequirements()
                        );
                    });
                }
        );

        MineLingo.LOGGER.info("[MineLingo] ClientMissingRequirementsReceiver initialized.");
    }
}
