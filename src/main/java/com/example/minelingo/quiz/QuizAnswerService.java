package com.example.minelingo.quiz;

import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.player.PlayerProfile;

/**
 * Checks an answer and records a right one in the player's profile. Sending, saving and clearing
 * the session are left to the callers.
 */
public final class QuizAnswerService {

    private QuizAnswerService() {
    }

    /**
     * A wrong answer returns false and changes nothing. A right one unlocks the item (and every
     * item of a group-unlock question) and completes the learning unit.
     */
    public static boolean submitAnswer(QuizSession session, String answer) {
        if (!session.getCorrectAnswer().equals(answer)) {
            return false;
        }

        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(session.getPlayerId());
        profile.unlockItem(session.getItemId());

        QuizQuestion question = QuestionRegistry.findQuestionById(session.getQuestionId());

        if (question != null && question.isGroupUnlock()) {
            for (String itemId : question.getItemIds()) {
                profile.unlockItem(itemId);
            }
        }

        profile.completeLearningUnit(session.getLearningUnitId());
        return true;
    }
}
