/*
 * Holds the values for one repeat-quiz screen: interface language, item id, question, answer
 * options, a rarity already parsed to ItemRarity, and a streak message. Unlike ClientQuizData, it
 * keeps the options list it was given without copying it, so later changes to that list show
 * through getAnswerOptions.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.quiz.ItemRarity;

import java.util.List;

public class ClientRepeatQuizData {

    private final LanguageCode interfaceLanguage;
    private final String itemId;
    private final String questionText;
    private final List<String> answerOptions;
    private final ItemRarity rarity;
    private final String streakMessage;

    public ClientRepeatQuizData(
            LanguageCode interfaceLanguage,
            String itemId,
            String questionText,
            List<String> answerOptions,
            ItemRarity rarity,
            String streakMessage
    ) {
        this.interfaceLanguage = interfaceLanguage;
        this.itemId = itemId;
        this.questionText = questionText;
        this.answerOptions = answerOptions;
        this.rarity = rarity;
        this.streakMessage = streakMessage;
    }

    public LanguageCode getInterfaceLanguage() {
        return interfaceLanguage;
    }

    public String getItemId() {
        return itemId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public List<String> getAnswerOptions() {
        return answerOptions;
    }

    public ItemRarity getRarity() {
        return rarity;
    }

    public String getStreakMessage() {
        return streakMessage;
    }
}
