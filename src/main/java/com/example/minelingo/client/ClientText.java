/*
 * Looks up interface strings for a given language through MineLingoLangLoader and fills named
 * placeholders in them by plain text replacement.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

public final class ClientText {

    private ClientText() {
    }

    public static String get(String key, LanguageCode interfaceLanguage) {
        return MineLingoLangLoader.get(key, interfaceLanguage);
    }

    /**
     * Every occurrence of "{language}" is replaced with the target language's name as written in
     * the interface language.
     */
    public static String getWithLanguage(String key, LanguageCode interfaceLanguage, LanguageCode targetLanguage) {
        String template = get(key, interfaceLanguage);
        String targetLanguageName = targetLanguage.getNameForInterface(interfaceLanguage);

        return template.replace("{language}", targetLanguageName);
    }

    public static String getWithCount(String key, LanguageCode interfaceLanguage, int count) {
        String template = get(key, interfaceLanguage);
        return template.replace("{count}", String.valueOf(count));
    }

    /**
     * With page 2 of 5, the template "{current}/{total}" becomes "2/5". A template without these
     * tokens comes back unchanged.
     */
    public static String getWithPage(String key, LanguageCode interfaceLanguage, int currentPage, int totalPages) {
        String template = get(key, interfaceLanguage);
        return template
                .replace("{current}", String.valueOf(currentPage))
                .replace("{total}", String.valueOf(totalPages));
    }
}
