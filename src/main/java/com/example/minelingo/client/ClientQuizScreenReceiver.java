/*
 * Registers a client-side handler that stores a complete quiz from the server's open-quiz packet
 * as the active one and then opens the quiz screen for it.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.example.minelingo.network.payload.OpenQuizScreenPayload;

import java.util.ArrayList;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public final class ClientQuizScreenReceiver {

    private ClientQuizScreenReceiver() {
    }

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(
                OpenQuizScreenPayload.TYPE,
                (payload, context) -> {
                    context.client().execute(() -> {
                        MineLingo.LOGGER.info("[MineLingo] Opening quiz screen from server packet.");

                        // The pending list is set to empty here, so any pending ids held by an
                        // earlier stored quiz are dropped. The screen is then built from whatever
                        // getActiveQuiz returns right after this store.
                        ClientActiveQuizStore.setActiveQuiz(new ClientQuizData(
                                payload.itemId(),
                                payload.questionText(),
                                payload.options(),
                                payload.interfaceLanguage(),
                                payload.queuedQuizCount(),
                                new ArrayList<>(),
                                payload.rarity()
                        ));

                        Minecraft.getInstance().setScreenAndShow(new QuizScreen(ClientActiveQuizStore.getActiveQuiz()));
                    });
                }
        );

        MineLingo.LOGGER.info("[MineLingo] ClientQuizScreenReceiver initialized.");
    }
}
