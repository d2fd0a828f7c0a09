package com.example.minelingo.client;

import com.example.minelingo.network.payload.RequestPendingQuizHubPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Asks the server for the pending quiz hub. The hub opens when the server answers.
 */
public final class ClientPendingQuizHubRequestSender {

    private ClientPendingQuizHubRequestSender() {
    }

    public static void requestPendingQuizHub() {
        ClientPlayNetworking.send(new RequestPendingQuizHubPayload());
    }
}
