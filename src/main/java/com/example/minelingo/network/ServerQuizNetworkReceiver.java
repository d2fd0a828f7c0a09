/*
 * Receives quiz answers and applies them to the player's active session. A one-based answer number
 * is checked against the options, and QuizAnswerService judges the chosen text. On a correct
 * answer, every queued item sharing the learning unit is removed, the session ends and a card
 * unlock may be sent. On a wrong answer, the item is recorded as pending, the quiz is paused and
 * the same screen is resent. Either branch saves profiles and ends by refreshing the client's quiz
 * view.
 */
package com.example.minelingo.network;

import com.example.minelingo.MineLingo;
import com.example.minelingo.craft.PendingCraftRewardManager;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.manager.QuizSessionManager;
import com.example.minelingo.message.PlayerMessageService;
import com.example.minelingo.network.payload.SubmitQuizAnswerPayload;
import com.example.minelingo.quiz.QuizAnswerService;
import com.example.minelingo.quiz.QuizQuestion;
import com.example.minelingo.quiz.QuizSession;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerQuizNetworkReceiver {
    private ServerQuizNetworkReceiver() {
    }

    public static void initialize() {
        ServerPlayNetworking.registerGlobalReceiver(
                SubmitQuizAnswerPayload.TYPE,
                (payload, context) -> {
                    // Handling runs on the server thread via execute, not on the thread that
                    // delivered the packet.
                    context.server().execute(() -> handleAnswer(
                            context.player(),
                            payload.answerNumber()
                    ));
                }
        );

        MineLingo.LOGGER.info("[MineLingo] ServerQuizNetworkReceiver initialized.");
    }

    public static void handleAnswer(ServerPlayer player, int answerNumber) {
        if (!QuizSessionManager.hasActiveSession(player.getUUID())) {
            PlayerMessageService.sendLocalizedSystemMessage(
                    player,
                    "message_no_active_quiz"
            );

            // With no active session, the client's quiz view is cleared so a stale screen stops
            // offering answers.
            ClientQuizClearSender.clearClientQuiz(player);
            return;
        }

        QuizSession session = QuizSessionManager.getActiveSession(player.getUUID());

        // Clients send one-based numbers, so answer 1 maps to index 0. With four options, any
        // number outside 1 to 4 is rejected without touching the session.
        int answerIndex = answerNumber - 1;

        if (answerIndex < 0 || answerIndex >= session.getAnswerOptions().size()) {
            PlayerMessageService.sendLocalizedSystemMessage(
                    player,
                    "message_invalid_answer"
            );
            return;
        }

        String selectedAnswer = session.getAnswerOptions().get(answerIndex);
        boolean correct = QuizAnswerService.submitAnswer(session, selectedAnswer);

        if (correct) {
            handleCorrectAnswer(player, session);
        } else {
            handleWrongAnswer(player, session);
        }
    }

    private static void handleCorrectAnswer(ServerPlayer player, QuizSession session) {
        PlayerMessageService.sendLocalizedSystemMessage(
                player,
                "message_correct_unlocked"
        );

        PendingCraftRewardManager.clearReward(player.getUUID());

        var profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        var queue = QuizManager.getOrCreateQueue(player.getUUID());

        // Removal goes by learning unit, not by item, so one correct answer resolves every queued
        // item in that unit. Each removed id is also dropped from the profile's pending list.
        List<String> removedItemIds = queue.removeByLearningUnitId(session.getLearningUnitId());

        for (String removedItemId : removedItemIds) {
            profile.removePendingQuizItem(removedItemId);
        }

        PlayerProfileManager.saveToWorld(player.level().getServer());

        QuizSessionManager.clearActiveSession(player.getUUID());

        // An unlock card is sent only when the registry holds a question for the item.
        QuizQuestion question = findQuestionForItem(session.getItemId());
        if (question != null) {
            ServerCardUnlockSender.send(player, session.getItemId(), question, profile);
        }

        // If quizzes remain, the client gets an updated count; otherwise its quiz view is cleared.
        if (queue.hasQueuedQuizzes()) {
            ServerQuizQueueCountSender.sendQueueCount(player);
        } else {
            ClientQuizClearSender.clearClientQuiz(player);
        }
    }

    /**
     * Returns the first registered question for the item, or null when there is none.
     */
    private static QuizQuestion findQuestionForItem(String itemId) {
        List<QuizQuestion> questions = QuestionRegistry.findQuestionsForItem(itemId);
        return questions.isEmpty() ? null : questions.get(0);
    }

    private static void handleWrongAnswer(ServerPlayer player, QuizSession session) {
        PlayerMessageService.sendLocalizedSystemMessage(
                player,
                "message_wrong_answer"
        );

        var profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        // The session is not cleared here, so the player stays in the same quiz and the resent
        // screen shows the same question and options.
        profile.addPendingQuizItem(session.getItemId());

        var queue = QuizManager.getOrCreateQueue(player.getUUID());
        queue.pauseActiveQuiz();

        PlayerProfileManager.saveToWorld(player.level().getServer());

        ServerQuizQueueCountSender.sendQueueCount(player);
        ServerQuizScreenSender.sendQuizScreen(player, session);
        ServerQuizQueueCountSender.sendQueueCount(player);
    }
}
