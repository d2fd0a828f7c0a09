/*
 * Registers a client-side handler that turns the server's repeat-quiz packet into
 * ClientRepeatQuizData and opens the repeat quiz screen with it.
 */
package com.example.minelingo.client;

import com.example.minelingo.network.payload.OpenRepeatQuizScreenPayload;
import com.example.minelingo.quiz.ItemRarity;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public final class ClientRepeatQuizScreenReceiver {

    private ClientRepeatQuizScreenReceiver() {
    }

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(
                OpenRepeatQuizScreenPayload.TYPE,
                (payload, context) -> {
                    // The data, including the rarity parsed through ItemRarity.fromString, is
                    // built on the network thread before the task is queued. Only screen creation
                    // and display run on the client thread through execute.
                    ClientRepeatQuizData data = new ClientRepeatQuizData(
                            payload.interfaceLanguage(),
                            payload.itemId(),
                            payload.questionText(),
                            payload.options(),
                            ItemRarity.fromString(payload.rarity()),
                            payload.streakMessage()
                    );

                    context.client().execute(() -> {
                        Minecraft.getInstance().setScreenAndShow(new RepeatQuizScreen(data));
                    });
                }
        );
    }
}
