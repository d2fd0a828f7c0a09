package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import java.util.ArrayList;

/**
 * The dictionary the server sent last. Screens that open the dictionary directly read it from
 * here.
 */
public final class ClientDictionaryStore {

    /**
     * Until the first dictionary arrives this is an empty one in the default interface language,
     * so the getter never returns null.
     */
    private static DictionaryData dictionaryData =
            new DictionaryData(LanguageCode.getDefaultInterfaceLanguage(), new ArrayList<>(), new ArrayList<>());

    private ClientDictionaryStore() {
    }

    public static DictionaryData getDictionaryData() {
        return dictionaryData;
    }

    public static void setDictionaryData(DictionaryData data) {
        dictionaryData = data;
    }
}
