package com.example.minelingo.craft;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps at most one pending craft reward per player, in memory only. Setting a new one replaces
 * the old.
 */
public final class PendingCraftRewardManager {

    private static final Map<UUID, PendingCraftReward> rewards = new ConcurrentHashMap<>();

    private PendingCraftRewardManager() {
    }

    public static void setReward(UUID playerId, PendingCraftReward reward) {
        rewards.put(playerId, reward);
    }

    public static void clearReward(UUID playerId) {
        rewards.remove(playerId);
    }
}
