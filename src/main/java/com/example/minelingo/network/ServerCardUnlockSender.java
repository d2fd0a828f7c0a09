/*
 * Sends a player the card shown when a quiz item is unlocked, filled from the question using both
 * of the player's languages.
 */
package com.example.minelingo.network;

import com.example.minelingo.network.payload.OpenCardUnlockPayload;
import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.QuizQuestion;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerCardUnlockSender {

    private ServerCardUnlockSender() {
    }

    public static void send(ServerPlayer player, String itemId, QuizQuestion question, PlayerProfile profile) {
        LanguageCode iLang = profile.getInterfaceLanguage();
        LanguageCode lLang = profile.getLearningLanguage();

        // The answer goes in both languages, but reading and romaji are taken only for the
        // learning language. Rarity is sent as the name string of its enum constant.
        ServerPlayNetworking.send(
                player,
                new OpenCardUnlockPayload(
                        iLang,
                        itemId,
                        question.getCorrectAnswer(iLang),
                        question.getCorrectAnswer(lLang),
                        question.getAnswerReading(lLang),
                        question.getAnswerRomaji(lLang),
                        question.getRarity().name()
                )
        );
    }
}
