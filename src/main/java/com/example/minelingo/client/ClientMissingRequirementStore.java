package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import java.util.ArrayList;
import java.util.List;

/**
 * The learning units the server last reported as missing for a blocked item. The HUD and the quiz
 * screen read them from here.
 */
public final class ClientMissingRequirementStore {

    private static List<String> missingLearningUnitIds = new ArrayList<>();
    private static LanguageCode interfaceLanguage = LanguageCode.getDefaultInterfaceLanguage();
    private static String blockedItemId = "";
    private static boolean shouldRender = false;

    private ClientMissingRequirementStore() {
    }

    /**
     * Replaces whatever was stored and turns the HUD on, even for an empty list.
     */
    public static void show(List<String> missingLearningUnitIds, LanguageCode interfaceLanguage, String blockedItemId) {
        ClientMissingRequirementStore.missingLearningUnitIds = new ArrayList<>(missingLearningUnitIds);
        ClientMissingRequirementStore.interfaceLanguage = interfaceLanguage;
        ClientMissingRequirementStore.blockedItemId = blockedItemId;
        shouldRender = true;
    }

    public static boolean shouldRender() {
        return shouldRender;
    }

    /**
     * Empty, never null, when nothing is stored.
     */
    public static List<String> getMissingLearningUnitIds() {
        return missingLearningUnitIds;
    }

    public static LanguageCode getInterfaceLanguage() {
        return interfaceLanguage;
    }

    /**
     * "" when no item is blocked.
     */
    public static String getBlockedItemId() {
        return blockedItemId;
    }

    public static void clear() {
        missingLearningUnitIds = new ArrayList<>();
        interfaceLanguage = LanguageCode.getDefaultInterfaceLanguage();
        blockedItemId = "";
        shouldRender = false;
    }
}
