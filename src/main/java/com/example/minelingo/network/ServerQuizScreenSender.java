/*
 * Opens the quiz screen on the client for a session. The payload carries the question text and
 * options, the interface language, the item's rarity name and the player's current queue size.
 */
package com.example.minelingo.network;

import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.network.payload.OpenQuizScreenPayload;
import com.example.minelingo.quiz.ItemRarity;
import com.example.minelingo.quiz.QuizQuestion;
import com.example.minelingo.quiz.QuizSession;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerQuizScreenSender {
    private ServerQuizScreenSender() {
    }

    public static void sendQuizScreen(ServerPlayer player, QuizSession session) {
        var profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        // Rarity comes from the first registered question for the item; the session itself is not
        // consulted for it.
        String rarityName = lookupRarity(session.getItemId()).name();
        ServerPlayNetworking.send(
                player,
                new OpenQuizScreenPayload(
                        profile.getInterfaceLanguage(),
                        session.getItemId(),
                        session.getQuestionText(),
                        session.getAnswerOptions(),
                        QuizManager.getOrCreateQueue(player.getUUID()).getQueueSize(),
                        rarityName
                )
        );
    }

    private static ItemRarity lookupRarity(String itemId) {
        List<QuizQuestion> questions = QuestionRegistry.findQuestionsForItem(itemId);
        if (!questions.isEmpty()) {
            return questions.get(0).getRarity();
        }
        // Items with no registered question fall back to rarity C rather than sending no rarity.
        return ItemRarity.C;
    }
}
