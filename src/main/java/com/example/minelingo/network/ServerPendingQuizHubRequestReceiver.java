/*
 * Registers a server handler that answers a client's pending-quiz hub request by sending that
 * player the hub data. The reply is built on the server thread through context.server().execute.
 */
package com.example.minelingo.network;

import com.example.minelingo.network.payload.RequestPendingQuizHubPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class ServerPendingQuizHubRequestReceiver {
    private ServerPendingQuizHubRequestReceiver() {
    }

    public static void initialize() {
        ServerPlayNetworking.registerGlobalReceiver(
                RequestPendingQuizHubPayload.TYPE,
                (payload, context) -> context.server().execute(() ->
                        ServerPendingQuizHubSender.sendPendingQuizHub(context.player())
                )
        );
    }
}
