/*
 * Registers a client-side handler for the server's queue-count update, which keeps the stored
 * active quiz in step with the server's pending list. If a quiz is already stored, the handler
 * refreshes its language and pending data. If no quiz is stored but items are pending, it creates
 * a placeholder quiz for the first item. On both paths the quiz is minimized whenever the pending
 * list is non-empty, and every store change runs on the client thread.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.example.minelingo.network.payload.UpdateClientQuizQueueCountPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ClientQuizQueueCountReceiver {

    private ClientQuizQueueCountReceiver() {
    }

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(
                UpdateClientQuizQueueCountPayload.TYPE,
                (payload, context) -> {
                    List<String> pendingItemIds = payload.pendingItemIds();

                    context.client().execute(() -> {
                        // If a quiz is stored and the pending list is empty, the count and
                        // language are still updated but the minimized flag is left as it was.
                        if (ClientActiveQuizStore.hasActiveQuiz()) {
                            ClientActiveQuizStore.updateInterfaceLanguage(payload.interfaceLanguage());
                            ClientActiveQuizStore.updatePendingItems(payload.queuedQuizCount(), pendingItemIds);
                            if (!pendingItemIds.isEmpty()) {
                                ClientActiveQuizStore.setMinimized(true);
                            }
                        } else if (!pendingItemIds.isEmpty()) {
                            // The placeholder takes the first pending id as its item, has no
                            // question or options, and gets rarity "C". For ids ["a","b"] it
                            // stores item "a" with both ids pending.
                            ClientActiveQuizStore.setActiveQuiz(new ClientQuizData(
                                    pendingItemIds.get(0),
                                    "",
                                    new ArrayList<>(),
                                    payload.interfaceLanguage(),
                                    payload.queuedQuizCount(),
                                    pendingItemIds
                            ));
                            ClientActiveQuizStore.setMinimized(true);
                        }

                        MineLingo.LOGGER.info(
                                "[MineLingo] Client quiz queue updated. Count: {} | Items: {} | Language: {}",
                                payload.queuedQuizCount(),
                                pendingItemIds,
                                payload.interfaceLanguage()
                        );
                    });
                }
        );

        MineLingo.LOGGER.info("[MineLingo] ClientQuizQueueCountReceiver initialized.");
    }
}
