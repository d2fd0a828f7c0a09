package com.example.minelingo.quiz;

import com.example.minelingo.MineLingo;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.player.PlayerProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a quiz session from a queued request. It does not register the session; callers do.
 */
public final class QuizSessionFactory {

    private QuizSessionFactory() {
    }

    /**
     * Returns null when the request's question is not registered or has no correct answer in the
     * player's learning language.
     */
    public static QuizSession createSession(QuizRequest request) {
        QuizQuestion question = QuestionRegistry.findQuestionById(request.getQuestionId());

        if (question == null) {
            MineLingo.LOGGER.warn(
                    "[MineLingo] No question for quiz request. Item: {} | Question: {}",
                    request.getItemId(),
                    request.getQuestionId()
            );
            return null;
        }

        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(request.getPlayerId());
        LanguageCode interfaceLanguage = profile.getInterfaceLanguage();
        LanguageCode learningLanguage = profile.getLearningLanguage();

        String correctAnswer = question.getCorrectAnswer(learningLanguage);

        if (correctAnswer.isEmpty()) {
            MineLingo.LOGGER.warn(
                    "[MineLingo] Question has no answer in the learning language. Question: {} | Language: {}",
                    question.getId(),
                    learningLanguage
            );
            return null;
        }

        // {language} becomes the learning language's name in the interface language, as in
        // ClientText.getWithLanguage.
        String questionText = question.getQuestionText(interfaceLanguage)
                .replace("{language}", learningLanguage.getNameForInterface(interfaceLanguage));

        // The correct answer and up to three distinct, non-empty wrong answers, shuffled once.
        List<String> options = new ArrayList<>();
        options.add(correctAnswer);

        for (String wrongAnswer : question.getWrongAnswers(learningLanguage)) {
            if (options.size() >= 4) break;
            if (!wrongAnswer.isEmpty() && !options.contains(wrongAnswer)) {
                options.add(wrongAnswer);
            }
        }

        Collections.shuffle(options);

        return new QuizSession(
                request.getPlayerId(),
                request.getItemId(),
                question.getId(),
                request.getLearningUnitId(),
                questionText,
                correctAnswer,
                options
        );
    }
}
