/*
 * Immutable carrier for one queued quiz: the player, the item, the ids of its learning unit and
 * question, and what triggered it. QuizSessionFactory.createSession uses the question id to find
 * the question and the player id to load the profile, then copies the item and learning unit ids
 * into the session.
 */
package com.example.minelingo.quiz;

import java.util.UUID;

/**
 * One queued quiz for one item. The constructor takes the learning unit before the question,
 * unlike QuizSession.
 */
public class QuizRequest {

    private final UUID playerId;
    private final String itemId;
    private final String learningUnitId;
    private final String questionId;
    /**
     * QuizSessionFactory does not pass this on, so a QuizSession cannot tell which trigger queued
     * it.
     */
    private final TriggerSource triggerSource;

    public QuizRequest(
            UUID playerId,
            String itemId,
            String learningUnitId,
            String questionId,
            TriggerSource triggerSource) {
        this.playerId = playerId;
        this.itemId = itemId;
        this.learningUnitId = learningUnitId;
        this.questionId = questionId;
        this.triggerSource = triggerSource;
    }

    public UUID getPlayerId() { return playerId; }
    public String getItemId() { return itemId; }
    public String getLearningUnitId() { return learningUnitId; }
    public String getQuestionId() { return questionId; }
    public TriggerSource getTriggerSource() { return triggerSource; }
}
