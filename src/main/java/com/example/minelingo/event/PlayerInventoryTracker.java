/*
 * Keeps the latest inventory snapshot per player UUID in one static map; capture replaces any
 * earlier entry for that player and remove drops it.
 */
package com.example.minelingo.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class PlayerInventoryTracker {

    private static final Map<UUID, PlayerInventorySnapshot> SNAPSHOTS = new HashMap<>();

    private PlayerInventoryTracker() {
    }

    public static void capture(ServerPlayer player) {
        SNAPSHOTS.put(player.getUUID(), new PlayerInventorySnapshot(player));
    }

    public static PlayerInventorySnapshot getSnapshot(ServerPlayer player) {
        // Returns null for a player never captured; checkPlayer calls hasSnapshot before this.
        return SNAPSHOTS.get(player.getUUID());
    }

    public static boolean hasSnapshot(ServerPlayer player) {
        return SNAPSHOTS.containsKey(player.getUUID());
    }

    public static void remove(ServerPlayer player) {
        SNAPSHOTS.remove(player.getUUID());
    }
}
