package com.example.minelingo.manager;

import com.example.minelingo.MineLingo;

import java.util.UUID;

/**
 * Unlocks live in the player's profile; this class reads and clears them there.
 */
public final class UnlockManager {

    private UnlockManager() {
    }

    public static void initialize() {
        MineLingo.LOGGER.info("[MineLingo] UnlockManager initialized.");
    }

    public static boolean isItemUnlocked(UUID playerId, String itemId) {
        return PlayerProfileManager.getOrCreateProfile(playerId).isItemUnlocked(itemId);
    }

    /**
     * Clears only the unlocked items. Completed units and pending quizzes stay in the profile.
     */
    public static void resetRuntimeUnlocks(UUID playerId) {
        PlayerProfileManager.getOrCreateProfile(playerId).getUnlockedItems().clear();
    }
}
