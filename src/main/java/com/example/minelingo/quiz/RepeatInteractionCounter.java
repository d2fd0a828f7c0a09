/*
 * Counts repeat interactions per player and per item in static nested concurrent maps held in
 * memory; incrementAndGet returns 1 on an item's first call, reset drops one item, and clearPlayer
 * drops all of a player's counts.
 */
package com.example.minelingo.quiz;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class RepeatInteractionCounter {

    // playerId → (itemId → count)
    private static final Map<UUID, Map<String, Integer>> counters = new ConcurrentHashMap<>();

    private RepeatInteractionCounter() {}

    /**
     * 增加计数并返回新值。如果该物品尚未初始化，从 0 开始。
     */
    public static int incrementAndGet(UUID playerId, String itemId) {
        Map<String, Integer> playerCounters = counters.computeIfAbsent(
                playerId, k -> new ConcurrentHashMap<>());
        int newCount = playerCounters.getOrDefault(itemId, 0) + 1;
        playerCounters.put(itemId, newCount);
        return newCount;
    }

    /**
     * Does nothing when the player has no counters; the player's map stays even after its last
     * item is removed.
     */
    public static void reset(UUID playerId, String itemId) {
        Map<String, Integer> playerCounters = counters.get(playerId);
        if (playerCounters != null) {
            playerCounters.remove(itemId);
        }
    }

    public static void clearPlayer(UUID playerId) {
        counters.remove(playerId);
    }
}
