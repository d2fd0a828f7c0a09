/*
 * Holds a fixed snapshot of one quiz on the client: the item asked about, the question text, the
 * answer options, the interface language, the number of quizzes still queued, the pending item ids
 * and a rarity string. Each shorter constructor chains to the seven-argument one and fills the
 * missing values with an empty item id, the default interface language, a zero count, an empty
 * pending list and rarity "C". Both lists are copied on the way in and on the way out, so callers
 * cannot change the stored lists through them.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.quiz.ItemRarity;

import java.util.ArrayList;
import java.util.List;

public class ClientQuizData {

    private final String itemId;
    private final String questionText;
    private final List<String> answerOptions;
    private final LanguageCode interfaceLanguage;
    private final int queuedQuizCount;
    private final List<String> pendingItemIds;
    /**
     * Stored as a raw string and parsed only when getRarity is called.
     */
    private final String rarity;

    public ClientQuizData(String questionText, List<String> answerOptions) {
        this("", questionText, answerOptions, LanguageCode.getDefaultInterfaceLanguage(), 0, new ArrayList<>());
    }

    public ClientQuizData(String questionText, List<String> answerOptions, LanguageCode interfaceLanguage) {
        this("", questionText, answerOptions, interfaceLanguage, 0, new ArrayList<>());
    }

    public ClientQuizData(String itemId, String questionText, List<String> answerOptions, LanguageCode interfaceLanguage) {
        this(itemId, questionText, answerOptions, interfaceLanguage, 0, new ArrayList<>());
    }

    public ClientQuizData(
            String itemId,
            String questionText,
            List<String> answerOptions,
            LanguageCode interfaceLanguage,
            int queuedQuizCount
    ) {
        this(itemId, questionText, answerOptions, interfaceLanguage, queuedQuizCount, new ArrayList<>());
    }

    public ClientQuizData(
            String itemId,
            String questionText,
            List<String> answerOptions,
            LanguageCode interfaceLanguage,
            int queuedQuizCount,
            List<String> pendingItemIds
    ) {
        this(itemId, questionText, answerOptions, interfaceLanguage, queuedQuizCount, pendingItemIds, "C");
    }

    public ClientQuizData(
            String itemId,
            String questionText,
            List<String> answerOptions,
            LanguageCode interfaceLanguage,
            int queuedQuizCount,
            List<String> pendingItemIds,
            String rarity
    ) {
        this.itemId = itemId;
        this.questionText = questionText;
        // Defensive copies. A null list argument throws here, because ArrayList's copy constructor
        // rejects null.
        this.answerOptions = new ArrayList<>(answerOptions);
        this.interfaceLanguage = interfaceLanguage;
        this.queuedQuizCount = queuedQuizCount;
        this.pendingItemIds = new ArrayList<>(pendingItemIds);
        this.rarity = rarity;
    }

    public String getItemId() {
        return itemId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public List<String> getAnswerOptions() {
        return new ArrayList<>(answerOptions);
    }

    public LanguageCode getInterfaceLanguage() {
        return interfaceLanguage;
    }

    public int getQueuedQuizCount() {
        return queuedQuizCount;
    }

    public List<String> getPendingItemIds() {
        return new ArrayList<>(pendingItemIds);
    }

    /**
     * Every call parses the stored string again through ItemRarity.fromString, which decides how
     * unknown codes are mapped.
     */
    public ItemRarity getRarity() {
        return ItemRarity.fromString(rarity);
    }
}
