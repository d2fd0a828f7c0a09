/*
 * Holds one repeat quiz shown to a player: the item, question id, the single correct answer
 * string, the answer options and a rarity. The options are copied on construction and again on
 * every read, so the stored list cannot be changed from outside.
 */
package com.example.minelingo.quiz;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RepeatQuizSession {

    private final UUID playerId;
    private final String itemId;
    private final String questionId;
    private final String correctAnswer;
    private final List<String> answerOptions;
    private final ItemRarity rarity;

    public RepeatQuizSession(
            UUID playerId,
            String itemId,
            String questionId,
            String correctAnswer,
            List<String> answerOptions,
            ItemRarity rarity) {
        this.playerId = playerId;
        this.itemId = itemId;
        this.questionId = questionId;
        this.correctAnswer = correctAnswer;
        this.answerOptions = new ArrayList<>(answerOptions);
        this.rarity = rarity;
    }

    public UUID getPlayerId() { return playerId; }
    public String getItemId() { return itemId; }
    public String getQuestionId() { return questionId; }
    public String getCorrectAnswer() { return correctAnswer; }
    public List<String> getAnswerOptions() { return new ArrayList<>(answerOptions); }
    public ItemRarity getRarity() { return rarity; }

    /**
     * Exact, case-sensitive string comparison; a null selection returns false.
     */
    public boolean isCorrectAnswer(String selected) {
        return correctAnswer.equals(selected);
    }
}
