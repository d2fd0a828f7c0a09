package com.example.minelingo.client;

import com.example.minelingo.network.payload.SelectPendingQuizPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Tells the server which pending item the player picked in the hub.
 */
public final class ClientPendingQuizSelectionSender {

    private ClientPendingQuizSelectionSender() {
    }

    /**
     * The item id is sent as given; the server decides which quiz it starts.
     */
    public static void selectPendingQuiz(String itemId) {
        ClientPlayNetworking.send(new SelectPendingQuizPayload(itemId));
    }
}
