/*
 * Decides whether a player may use or craft an item. An item needs unlocking only if
 * QuestionRegistry has a question for it, and it stays locked until UnlockManager reports it
 * unlocked for that player. Crafting also depends on learning-unit requirements. An item may have
 * several alternative requirements, and any one is met once all its units are completed. Both
 * blocking checks return false when the player's profile has MineLingo turned off.
 */
package com.example.minelingo.lock;

import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.UnlockManager;
import com.example.minelingo.player.PlayerProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ItemLockService {

    private ItemLockService() {
    }

    public static boolean requiresUnlock(String itemId) {
        return QuestionRegistry.findQuestionForItem(itemId) != null;
    }

    public static boolean isLockedForPlayer(UUID playerId, String itemId) {
        // Items without a question are never locked, whatever UnlockManager holds.
        if (!requiresUnlock(itemId)) {
            return false;
        }

        return !UnlockManager.isItemUnlocked(playerId, itemId);
    }

    public static boolean shouldBlockUsage(UUID playerId, String itemId) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(playerId);

        if (!profile.isMineLingoEnabled()) {
            return false;
        }

        return isLockedForPlayer(playerId, itemId);
    }

    public static boolean shouldBlockCrafting(UUID playerId, String itemId) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(playerId);

        if (!profile.isMineLingoEnabled()) {
            return false;
        }

        // Blocks when the item is locked or when no requirement alternative is met; e.g. an
        // unlocked item whose only requirement lacks one unit is still blocked.
        if (!isLockedForPlayer(playerId, itemId) && areItemRequirementsSatisfied(playerId, itemId)) {
            return false;
        }

        return true;
    }

    /**
     * Alternatives are OR'd and units within one are AND'd: requirements [a, b] and [c] are met by
     * completing c alone. An item with no requirement entry counts as satisfied, a requirement
     * listing no units is met at once, and an empty requirement list gives false.
     */
    private static boolean areItemRequirementsSatisfied(UUID playerId, String itemId) {
        if (!ItemUnlockRequirementRegistry.hasRequirement(itemId)) {
            return true;
        }

        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(playerId);

        List<ItemUnlockRequirement> requirements =
                ItemUnlockRequirementRegistry.getRequirements(itemId);

        for (ItemUnlockRequirement requirement : requirements) {
            boolean allSatisfied = true;

            for (String learningUnitId : requirement.getRequiredLearningUnitIds()) {
                if (!profile.isLearningUnitCompleted(learningUnitId)) {
                    allSatisfied = false;
                    break;
                }
            }

            if (allSatisfied) {
                return true;
            }
        }

        return false;
    }

    /**
     * An empty result means nothing is missing, either because the item has no requirements or
     * because one alternative is fully completed.
     */
    public static List<String> getMissingLearningRequirements(UUID playerId, String itemId) {
        List<String> missing = new ArrayList<>();

        if (!ItemUnlockRequirementRegistry.hasRequirement(itemId)) {
            return missing;
        }

        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(playerId);

        List<ItemUnlockRequirement> requirements =
                ItemUnlockRequirementRegistry.getRequirements(itemId);

        for (ItemUnlockRequirement requirement : requirements) {
            List<String> currentMissing = new ArrayList<>();

            for (String learningUnitId : requirement.getRequiredLearningUnitIds()) {
                if (!profile.isLearningUnitCompleted(learningUnitId)) {
                    currentMissing.add(learningUnitId);
                }
            }

            if (currentMissing.isEmpty()) {
                // One fully completed alternative means the item's requirements are met, so any
                // partial list gathered so far is discarded.
                return new ArrayList<>();
            }

            // Report the alternative requirement with the fewest missing units.
            if (missing.isEmpty() || currentMissing.size() < missing.size()) {
                // Ties keep the earlier alternative: with [a, b] and [c, d] and nothing completed,
                // the result is [a, b].
                missing = currentMissing;
            }
        }

        return missing;
    }
}
