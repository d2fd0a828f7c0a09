/*
 * Reads and writes all player profile save data as one JSON file in the world folder, using the
 * shared Gson instance. Loading returns an empty HashMap when the file is missing, when it parses
 * to null, or when reading throws; failures are logged, so callers never receive null. Saving
 * creates the folder first and logs any failure instead of rethrowing it.
 */
package com.example.minelingo.save;

import com.example.minelingo.MineLingo;
import com.example.minelingo.player.PlayerProfileSaveData;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * MineLingo のワールド保存自体を担当するクラスです。
 *
 * データの流れ:
 * 読み込み:
 *   ワールドフォルダ/minelingo/player_profiles.json
 *   → Map<UUID, PlayerProfileSaveData>
 *
 * 保存:
 *   Map<UUID, PlayerProfileSaveData>
 *   → ワールドフォルダ/minelingo/player_profiles.json
 */
public final class MineLingoWorldSaveManager {

    private static final String SAVE_FOLDER_NAME = "minelingo";
    private static final String PLAYER_PROFILES_FILE_NAME = "player_profiles.json";

    private MineLingoWorldSaveManager() {
    }

    public static Map<UUID, PlayerProfileSaveData> loadPlayerProfiles(MinecraftServer server) {
        Path saveFile = getPlayerProfilesSaveFile(server);

        if (!Files.exists(saveFile)) {
            MineLingo.LOGGER.info("[MineLingo] No player profile save file found. Starting fresh.");
            return new HashMap<>();
        }

        // The anonymous TypeToken subclass keeps the generic types, so Gson builds UUID keys and
        // PlayerProfileSaveData values rather than plain maps.
        try (Reader reader = Files.newBufferedReader(saveFile)) {
            Type type = new TypeToken<Map<UUID, PlayerProfileSaveData>>() {
            }.getType();

            Map<UUID, PlayerProfileSaveData> profiles = MineLingo.GSON.fromJson(reader, type);

            // Gson's fromJson returns null when the file has no content, which this turns into an
            // empty map.
            if (profiles == null) {
                return new HashMap<>();
            }

            MineLingo.LOGGER.info("[MineLingo] Loaded {} saved player profile(s).", profiles.size());

            return profiles;
        } catch (Exception exception) {
            MineLingo.LOGGER.error("[MineLingo] Failed to load player profiles.", exception);
            return new HashMap<>();
        }
    }

    public static void savePlayerProfiles(
            MinecraftServer server,
            Map<UUID, PlayerProfileSaveData> profiles
    ) {
        Path saveFile = getPlayerProfilesSaveFile(server);

        try {
            // On the first save the folder does not exist yet, and newBufferedWriter does not
            // create parent directories.
            Files.createDirectories(saveFile.getParent());

            // With default options the writer truncates any existing file, so each save replaces
            // the whole contents; closing it here flushes the data before the success log.
            try (Writer writer = Files.newBufferedWriter(saveFile)) {
                MineLingo.GSON.toJson(profiles, writer);
            }

            MineLingo.LOGGER.info("[MineLingo] Saved {} player profile(s).", profiles.size());
        } catch (Exception exception) {
            MineLingo.LOGGER.error("[MineLingo] Failed to save player profiles.", exception);
        }
    }

    /**
     * Both load and save resolve the path here, so they always agree on the
     * world-root/minelingo/player_profiles.json location.
     */
    private static Path getPlayerProfilesSaveFile(MinecraftServer server) {
        return server
                .getWorldPath(LevelResource.ROOT)
                .resolve(SAVE_FOLDER_NAME)
                .resolve(PLAYER_PROFILES_FILE_NAME);
    }
}
