/*
 * On each player join, runs the onboarding check and then rebuilds the player's quiz queue from
 * the item ids stored as pending in their profile. The queue is cleared first, so restored
 * requests replace whatever was queued. Each pending id with a registered question becomes a
 * PICKUP QuizRequest. The client then receives the new queue size and a chat message with the
 * restored count.
 */
package com.example.minelingo.event;

import com.example.minelingo.MineLingo;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.OnboardingManager;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.message.PlayerMessageService;
import com.example.minelingo.network.ServerQuizQueueCountSender;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.QuizQuestion;
import com.example.minelingo.quiz.QuizRequest;
import com.example.minelingo.quiz.TriggerSource;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerJoinHandler {

    private PlayerJoinHandler() {
    }

    public static void initialize() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.getPlayer();
                    OnboardingManager.checkOnboarding(player);
            restorePendingQuizzes(player);
        });

        MineLingo.LOGGER.info("[MineLingo] PlayerJoinHandler initialized.");
    }

    private static void restorePendingQuizzes(ServerPlayer player) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());

        // With no pending items the existing queue is left alone and no message is sent.
        if (profile.getPendingQuizItemIds().isEmpty()) {
            return;
        }

        // Clearing before re-adding means a second restore for the same profile queues each
        // pending item once instead of stacking on an earlier run.
        QuizManager.clearPlayerQueue(player.getUUID());

        for (String itemId : profile.getPendingQuizItemIds()) {
            QuizQuestion question = QuestionRegistry.findQuestionForItem(itemId);

            // Ids with no registered question are skipped without logging and stay in the
            // profile's pending list.
            if (question == null) {
                continue;
            }

            // Restored requests are always tagged PICKUP, whatever first created them.
            QuizRequest request = new QuizRequest(
                    player.getUUID(),
                    itemId,
                    question.getLearningUnitId(),
                    question.getId(),
                    TriggerSource.PICKUP
            );

            QuizManager.addQuizRequest(request);

            MineLingo.LOGGER.info(
                    "[MineLingo] Restored pending quiz. Player: {} | Item: {}",
                    player.getUUID(),
                    itemId
            );
        }

        ServerQuizQueueCountSender.sendQueueCount(player);

        // This counts only the requests actually queued, not the items skipped above.
        PlayerMessageService.sendSystemMessage(
                player,
                "[MineLingo] Restored " + QuizManager.getOrCreateQueue(player.getUUID()).getQueueSize() + " pending quiz(es)."
        );
    }
}
