package com.example.minelingo.manager;

import com.example.minelingo.MineLingo;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.player.PlayerProfileSaveData;
import com.example.minelingo.save.MineLingoWorldSaveManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;

/**
 * Holds the live profiles by player UUID and moves them to and from the world save.
 */
public final class PlayerProfileManager {

    private static final Map<UUID, PlayerProfile> profiles = new ConcurrentHashMap<>();

    private PlayerProfileManager() {
    }

    public static void initialize() {
        MineLingo.LOGGER.info("[MineLingo] PlayerProfileManager initialized.");
    }

    /**
     * Always returns the same instance for a player; a missing profile is created and kept.
     */
    public static PlayerProfile getOrCreateProfile(UUID playerId) {
        return profiles.computeIfAbsent(playerId, PlayerProfile::new);
    }

    public static void saveToWorld(MinecraftServer server) {
        Map<UUID, PlayerProfileSaveData> saveData = new HashMap<>();

        for (Map.Entry<UUID, PlayerProfile> entry : profiles.entrySet()) {
            saveData.put(entry.getKey(), new PlayerProfileSaveData(entry.getValue()));
        }

        MineLingoWorldSaveManager.savePlayerProfiles(server, saveData);
    }

    /**
     * Replaces every live profile with the saved ones.
     */
    public static void loadFromWorld(MinecraftServer server) {
        Map<UUID, PlayerProfileSaveData> saveData = MineLingoWorldSaveManager.loadPlayerProfiles(server);

        profiles.clear();

        for (Map.Entry<UUID, PlayerProfileSaveData> entry : saveData.entrySet()) {
            profiles.put(entry.getKey(), PlayerProfile.fromSaveData(entry.getValue()));
        }
    }

    /**
     * Drops every profile but the given player's and returns how many were dropped.
     */
    public static int cleanupProfilesExcept(UUID playerId) {
        int removedCount = 0;
        Iterator<UUID> iterator = profiles.keySet().iterator();

        while (iterator.hasNext()) {
            if (!iterator.next().equals(playerId)) {
                iterator.remove();
                removedCount++;
            }
        }

        return removedCount;
    }
}
