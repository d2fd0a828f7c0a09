package com.example.minelingo.data;

import com.example.minelingo.player.LanguageCode;

import java.util.HashMap;
import java.util.Map;

/**
 * One text in several languages, keyed by language code ("en", "jp", "zh_cn", "zh_tw"), the same
 * codes the lang files and the wrongAnswers objects use.
 */
public class LocalizedText {

    private final Map<String, String> texts = new HashMap<>();

    public void put(String languageCode, String text) {
        texts.put(languageCode, text);
    }

    /**
     * Returns "" when there is no text for the language, never null.
     */
    public String get(LanguageCode language) {
        return texts.getOrDefault(language.getCode(), "");
    }
}
