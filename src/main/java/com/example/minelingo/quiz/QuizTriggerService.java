/*
 * Decides whether an item trigger should produce a vocabulary quiz, then queues it and may open
 * it. The ServerPlayer overload checks that the profile is enabled and hands already-unlocked
 * items to RepeatQuizTriggerService. It then relies on the UUID overload to pick the first
 * eligible question and add a QuizRequest to QuizManager. On success it records the pending item,
 * saves profiles and notifies the player; unless the mode is QUEUE_ONLY, it opens this item's quiz
 * or the next queued one. The queue count is sent on every path after creation is attempted.
 */
package com.example.minelingo.quiz;

import com.example.minelingo.MineLingo;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.manager.QuizSessionManager;
import com.example.minelingo.manager.UnlockManager;
import com.example.minelingo.message.PlayerMessageService;
import com.example.minelingo.network.ServerQuizQueueCountSender;
import com.example.minelingo.network.ServerQuizScreenSender;
import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.PlayerProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class QuizTriggerService {
    private QuizTriggerService() {
    }

    /**
     * Returns true only when a new request was queued; a disabled profile or failed creation gives
     * false, and unlocked items return whatever the repeat path returns.
     */
    public static boolean tryCreateQuizForItem(ServerPlayer player, String itemId, TriggerSource triggerSource) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        if (!profile.isMineLingoEnabled()) return false;

        // Item already unlocked: route through repeat progression before creating new vocab quiz.
        if (UnlockManager.isItemUnlocked(player.getUUID(), itemId)) {
            return RepeatQuizTriggerService.tryTrigger(player, itemId, triggerSource);
        }

        MineLingo.LOGGER.info(
                "[MineLingo DEBUG] Try create quiz for item. Player: {} | Item: {} | Source: {}",
                player.getUUID(),
                itemId,
                triggerSource
        );

        // The UUID overload repeats the unlocked check and also fails when no question fits or
        // QuizManager rejects the request.
        boolean created = tryCreateQuizForItem(player.getUUID(), itemId, triggerSource);

        MineLingo.LOGGER.info(
                "[MineLingo DEBUG] Quiz created result. Item: {} | Created: {}",
                itemId,
                created
        );

        if (!created) {
            ServerQuizQueueCountSender.sendQueueCount(player);
            return false;
        }

        // The pending item is recorded and saved only after the request was accepted, so a
        // rejected request leaves the profile untouched.
        profile.addPendingQuizItem(itemId);
        PlayerProfileManager.saveToWorld(player.level().getServer());
        PlayerMessageService.sendQuizQueuedMessage(player, itemId);

        GameplayMode gameplayMode = profile.getGameplayMode();

        if (gameplayMode == GameplayMode.QUEUE_ONLY) {
            ServerQuizQueueCountSender.sendQueueCount(player);
            return true;
        }

        // Pickup and crafting open the quiz for this exact item; any other source opens whatever
        // is next in the queue.
        if (triggerSource == TriggerSource.PICKUP || triggerSource == TriggerSource.CRAFTING) {
            openSpecificQuiz(player, itemId);
        } else {
            openNextQuizIfPossible(player);
        }

        ServerQuizQueueCountSender.sendQueueCount(player);
        return true;
    }

    /**
     * Only builds and queues the request; it sends nothing to the player and opens no screen.
     */
    public static boolean tryCreateQuizForItem(UUID playerId, String itemId, TriggerSource triggerSource) {
        QuizQuestion question = findBestQuestionForItem(playerId, itemId);
        if (question == null) {
            MineLingo.LOGGER.info(
                    "[MineLingo] Quiz skipped because no question exists for item. Player: {} | Item: {}",
                    playerId,
                    itemId
            );
            return false;
        }

        if (UnlockManager.isItemUnlocked(playerId, itemId)) {
            MineLingo.LOGGER.info(
                    "[MineLingo] Quiz skipped because item is already unlocked. Player: {} | Item: {}",
                    playerId,
                    itemId
            );
            return false;
        }

        QuizRequest request = new QuizRequest(
                playerId,
                itemId,
                question.getLearningUnitId(),
                question.getId(),
                triggerSource
        );

        return QuizManager.addQuizRequest(request);
    }

    /**
     * Activates the queued request for this item; if no session can be built, the active quiz is
     * paused and the player gets a message instead of a screen.
     */
    private static void openSpecificQuiz(ServerPlayer player, String itemId) {
        QuizRequest request = QuizManager.activateQuizByItemId(player.getUUID(), itemId);
        if (request == null) return;

        QuizSession session = QuizSessionFactory.createSession(request);
        if (session == null) {
            PlayerMessageService.sendSystemMessage(player, "[MineLingo] Learn the required vocabulary before this item.");
            QuizManager.getOrCreateQueue(player.getUUID()).pauseActiveQuiz();
            return;
        }

        QuizSessionManager.setActiveSession(player.getUUID(), session);
        ServerQuizScreenSender.sendQuizScreen(player, session);
    }

    private static void openNextQuizIfPossible(ServerPlayer player) {
        // Returns early while a session or active quiz exists, so an open quiz is never replaced
        // by the next one.
        if (QuizSessionManager.hasActiveSession(player.getUUID())) return;
        if (QuizManager.getActiveQuiz(player.getUUID()) != null) return;

        QuizRequest request = QuizManager.activateNextQuiz(player.getUUID());
        if (request == null) return;

        QuizSession session = QuizSessionFactory.createSession(request);
        if (session == null) {
            PlayerMessageService.sendSystemMessage(player, "[MineLingo] Failed to create quiz session.");
            QuizManager.getOrCreateQueue(player.getUUID()).pauseActiveQuiz();
            return;
        }

        QuizSessionManager.setActiveSession(player.getUUID(), session);
        ServerQuizScreenSender.sendQuizScreen(player, session);
    }

    /**
     * Walks the registry's questions in order and returns the first whose own unit is not
     * completed and whose prerequisites all are; it returns null when none qualifies, for example
     * when every unit for the item is done.
     */
    private static QuizQuestion findBestQuestionForItem(UUID playerId, String itemId) {
        List<QuizQuestion> questions = QuestionRegistry.findQuestionsForItem(itemId);

        for (QuizQuestion question : questions) {
            if (isLearningUnitCompleted(playerId, question.getLearningUnitId())) {
                continue;
            }

            if (!arePrerequisitesSatisfied(playerId, question)) {
                continue;
            }

            return question;
        }

        return null;
    }

    /**
     * An empty prerequisite list counts as satisfied.
     */
    private static boolean arePrerequisitesSatisfied(
            UUID playerId,
            QuizQuestion question
    ) {
        for (String prerequisiteUnitId : question.getPrerequisiteLearningUnitIds()) {
            if (!isLearningUnitCompleted(playerId, prerequisiteUnitId)) {
                return false;
            }
        }

        return true;
    }

    private static boolean isLearningUnitCompleted(UUID playerId, String learningUnitId) {
        return PlayerProfileManager
                .getOrCreateProfile(playerId)
                .isLearningUnitCompleted(learningUnitId);
    }
}
