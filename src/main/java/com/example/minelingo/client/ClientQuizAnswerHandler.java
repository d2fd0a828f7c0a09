package com.example.minelingo.client;

import com.example.minelingo.network.payload.SubmitQuizAnswerPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Sends the player's choice for the active quiz to the server.
 */
public final class ClientQuizAnswerHandler {

    private ClientQuizAnswerHandler() {
    }

    /**
     * The number is 1-based, as shown on the answer buttons, and is sent unchecked.
     */
    public static void submitAnswer(int answerNumber) {
        ClientPlayNetworking.send(new SubmitQuizAnswerPayload(answerNumber));
    }
}
