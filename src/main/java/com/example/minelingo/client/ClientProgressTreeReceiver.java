/*
 * Registers a client-side handler that turns the server's progress-tree packet into client data
 * and opens the progress tree screen on the client's main thread.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.example.minelingo.network.payload.OpenProgressTreePayload;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ClientProgressTreeReceiver {

    private ClientProgressTreeReceiver() {
    }

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(
                OpenProgressTreePayload.TYPE,
                (payload, context) -> {
                    context.client().execute(() -> {
                        // Completed units are copied into a HashSet, so duplicate entries collapse
                        // and the screen data does not refer to the payload's own collection.
                        Set<String> completedLearningUnits = new HashSet<>(payload.completedLearningUnits());
                        ClientProgressTreeData data = new ClientProgressTreeData(
                                payload.interfaceLanguage(),
                                completedLearningUnits
                        );
                        context.client().setScreenAndShow(new ProgressTreeScreen(data));
                        MineLingo.LOGGER.info("[MineLingo] Opened Progress Tree screen.");
                    });
                }
        );
        MineLingo.LOGGER.info("[MineLingo] ClientProgressTreeReceiver initialized.");
    }
}
