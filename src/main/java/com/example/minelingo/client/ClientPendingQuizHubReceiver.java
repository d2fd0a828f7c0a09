/*
 * Registers a client-side handler that reacts to the server's pending-quiz-hub packet by building
 * a placeholder quiz record from the listed unanswered item ids and opening the hub screen with
 * it. The packet is read on the network thread, while logging and screen creation are handed to
 * the client's main thread through execute.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.example.minelingo.network.payload.OpenPendingQuizHubPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public final class ClientPendingQuizHubReceiver {

    private ClientPendingQuizHubReceiver() {
    }

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(
                OpenPendingQuizHubPayload.TYPE,
                (payload, context) -> {
                    List<String> unresolvedItemIds = payload.unresolvedItemIds();
                    int unresolvedCount = unresolvedItemIds.size();

                    context.client().execute(() -> {
                        MineLingo.LOGGER.info(
                                "[MineLingo] Opening pending quiz hub. Items: {}",
                                unresolvedItemIds
                        );

                        // No item, question or options are given, and the queued count is one less
                        // than the number of unresolved ids, floored at zero: three ids give 2,
                        // and an empty list gives 0 rather than -1.
                        ClientQuizData quizData = new ClientQuizData(
                                "",
                                "",
                                new ArrayList<>(),
                                payload.interfaceLanguage(),
                                Math.max(0, unresolvedCount - 1),
                                unresolvedItemIds
                        );

                        Minecraft.getInstance().setScreenAndShow(new PendingQuizHubScreen(quizData));
                    });
                }
        );

        MineLingo.LOGGER.info("[MineLingo] ClientPendingQuizHubReceiver initialized.");
    }
}
