/*
 * Holds one dictionary entry as a set of fixed values that never change after construction. It
 * groups the category, learning unit and item ids. It pairs a name, a reading and a romaji form in
 * the interface language with the same three in the learning language, and adds a pronunciation
 * sound id, a completion state and a rarity code. Every getter returns its field unchanged except
 * the rarity getter, which supplies a fallback.
 */
package com.example.minelingo.client;

public class DictionaryEntryData {
    private final String categoryId;
    private final String learningUnitId;
    private final String itemId;

    private final String interfaceName;
    private final String learningName;

    private final String interfaceReading;
    private final String learningReading;

    private final String interfaceRomaji;
    private final String learningRomaji;

    private final String pronunciationSoundId;

    private final boolean completed;
    private final String rarity;

    /**
     * No argument is checked, so any string field may hold null and its getter will return that
     * null. Only rarity is given a default.
     */
    public DictionaryEntryData(
            String categoryId,
            String learningUnitId,
            String itemId,

            String interfaceName,
            String learningName,

            String interfaceReading,
            String learningReading,

            String interfaceRomaji,
            String learningRomaji,

            String pronunciationSoundId,

            boolean completed,
            String rarity
    ) {
        this.categoryId = categoryId;
        this.learningUnitId = learningUnitId;
        this.itemId = itemId;

        this.interfaceName = interfaceName;
        this.learningName = learningName;

        this.interfaceReading = interfaceReading;
        this.learningReading = learningReading;

        this.interfaceRomaji = interfaceRomaji;
        this.learningRomaji = learningRomaji;

        this.pronunciationSoundId = pronunciationSoundId;

        this.completed = completed;
        this.rarity = rarity;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getLearningUnitId() {
        return learningUnitId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getLearningName() {
        return learningName;
    }

    public String getInterfaceReading() {
        return interfaceReading;
    }

    public String getLearningReading() {
        return learningReading;
    }

    public String getInterfaceRomaji() {
        return interfaceRomaji;
    }

    public String getLearningRomaji() {
        return learningRomaji;
    }

    public String getPronunciationSoundId() {
        return pronunciationSoundId;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * A null rarity becomes "C", so callers always get a non-null code. For example, an entry
     * built with rarity null reports "C", while one built with "R" reports "R". An empty string is
     * passed through unchanged.
     */
    public String getRarity() {
        return rarity != null ? rarity : "C";
    }
}
