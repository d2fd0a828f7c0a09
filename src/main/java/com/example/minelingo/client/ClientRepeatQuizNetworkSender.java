/*
 * Sends the player's chosen repeat-quiz answer number to the server in a
 * SubmitRepeatQuizAnswerPayload; the client applies no range check to the number.
 */
package com.example.minelingo.client;

import com.example.minelingo.network.payload.SubmitRepeatQuizAnswerPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ClientRepeatQuizNetworkSender {

    private ClientRepeatQuizNetworkSender() {
    }

    public static void sendAnswer(int answerNumber) {
        ClientPlayNetworking.send(new SubmitRepeatQuizAnswerPayload(answerNumber));
    }
}
