/*
 * Holds one open quiz as QuizSessionFactory builds it: ids from the request, question text already
 * put into the interface language, the correct answer, and the shuffled options. Every field is
 * final and the option list is only handed out as copies, so a session does not change after
 * construction.
 */
package com.example.minelingo.quiz;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One open vocabulary quiz. The options are copied in and out and keep their order, so the
 * client's 1-based answer number always points at the same option.
 */
public class QuizSession {

    private final UUID playerId;
    private final String itemId;
    private final String questionId;
    private final String learningUnitId;
    private final String questionText;
    private final String correctAnswer;
    private final List<String> answerOptions;

    public QuizSession(
            UUID playerId,
            String itemId,
            String questionId,
            String learningUnitId,
            String questionText,
            String correctAnswer,
            List<String> answerOptions) {
        this.playerId = playerId;
        this.itemId = itemId;
        this.questionId = questionId;
        this.learningUnitId = learningUnitId;
        this.questionText = questionText;
        this.correctAnswer = correctAnswer;
        // Copying means later changes to the caller's list cannot reorder or shrink this session's
        // options.
        this.answerOptions = new ArrayList<>(answerOptions);
    }

    public UUID getPlayerId() { return playerId; }
    public String getItemId() { return itemId; }
    public String getQuestionId() { return questionId; }
    public String getLearningUnitId() { return learningUnitId; }
    public String getQuestionText() { return questionText; }
    public String getCorrectAnswer() { return correctAnswer; }
    /**
     * Tests find the right button as indexOf(getCorrectAnswer()) + 1. This works because the
     * factory adds no duplicate option.
     */
    public List<String> getAnswerOptions() { return new ArrayList<>(answerOptions); }
}
