package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import java.util.ArrayList;
import java.util.List;

/**
 * One whole dictionary as the server sent it: the categories in display order and every entry.
 * Both lists are kept as passed, not copied.
 */
public class DictionaryData {

    private final LanguageCode interfaceLanguage;
    private final List<DictionaryCategoryData> categories;
    private final List<DictionaryEntryData> entries;

    public DictionaryData(
            LanguageCode interfaceLanguage,
            List<DictionaryCategoryData> categories,
            List<DictionaryEntryData> entries
    ) {
        this.interfaceLanguage = interfaceLanguage;
        this.categories = categories;
        this.entries = entries;
    }

    public LanguageCode getInterfaceLanguage() {
        return interfaceLanguage;
    }

    public List<DictionaryCategoryData> getCategories() {
        return categories;
    }

    /**
     * A new list of the entries in that category, in the order they were sent. An unknown or
     * empty category id gives an empty list.
     */
    public List<DictionaryEntryData> getEntriesForCategory(String categoryId) {
        List<DictionaryEntryData> result = new ArrayList<>();

        for (DictionaryEntryData entry : entries) {
            if (entry.getCategoryId().equals(categoryId)) {
                result.add(entry);
            }
        }

        return result;
    }
}
