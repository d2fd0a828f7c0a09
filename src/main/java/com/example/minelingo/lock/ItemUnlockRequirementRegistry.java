/*
 * Maps each item id to the alternatives registered for it, kept in one static map that clear
 * empties and registerRequirement fills. Nothing here checks whether a player meets an
 * alternative.
 */
package com.example.minelingo.lock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Item id to its alternative requirements, in file order.
 */
public final class ItemUnlockRequirementRegistry {

    private static final Map<String, List<ItemUnlockRequirement>> REQUIREMENTS = new HashMap<>();

    private ItemUnlockRequirementRegistry() {
    }

    public static void clear() {
        REQUIREMENTS.clear();
    }

    public static void registerRequirement(String itemId, ItemUnlockRequirement requirement) {
        // The first alternative for an id creates its list, and later ones append in call order.
        // Registering an equal requirement twice keeps both.
        REQUIREMENTS.computeIfAbsent(itemId, id -> new ArrayList<>()).add(requirement);
    }

    /**
     * True only after an alternative was added, since a key never exists without one.
     */
    public static boolean hasRequirement(String itemId) {
        return REQUIREMENTS.containsKey(itemId);
    }

    /**
     * Returns a copy; empty for an item without requirements.
     */
    public static List<ItemUnlockRequirement> getRequirements(String itemId) {
        return new ArrayList<>(REQUIREMENTS.getOrDefault(itemId, new ArrayList<>()));
    }
}
