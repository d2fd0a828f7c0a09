/*
 * Registers a client-side handler that empties the client's active-quiz store and logs it whenever
 * the server sends the clear-quiz packet.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.example.minelingo.network.payload.ClearClientQuizPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ClientQuizClearReceiver {

    private ClientQuizClearReceiver() {
    }

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(
                ClearClientQuizPayload.TYPE,
                (payload, context) -> {
                    // Running on the client thread keeps the clear in sequence with the other
                    // receivers, which read or replace the stored quiz on that same thread.
                    context.client().execute(() -> {
                        ClientActiveQuizStore.clear();
                        MineLingo.LOGGER.info("[MineLingo] Client quiz cleared.");
                    });
                }
        );
    }
}
