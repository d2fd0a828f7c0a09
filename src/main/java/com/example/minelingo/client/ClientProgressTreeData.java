package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import java.util.Set;

/**
 * What the progress tree screen shows: the interface language and the completed learning units.
 * The set is kept as passed.
 */
public class ClientProgressTreeData {

    private final LanguageCode interfaceLanguage;
    private final Set<String> completedLearningUnits;

    public ClientProgressTreeData(LanguageCode interfaceLanguage, Set<String> completedLearningUnits) {
        this.interfaceLanguage = interfaceLanguage;
        this.completedLearningUnits = completedLearningUnits;
    }

    public LanguageCode getInterfaceLanguage() {
        return interfaceLanguage;
    }

    public boolean isCompleted(String learningUnitId) {
        return completedLearningUnits.contains(learningUnitId);
    }
}
