package com.example.minelingo.lock;

import com.example.minelingo.MineLingo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the item unlock requirements from the mod's own classpath at mod load, before any server
 * exists. The file maps an item id to a list of alternatives, each a list of learning unit ids:
 * {"minecraft:iron_pickaxe": [["IRON_INGOT", "STICK"]]}.
 */
public final class ItemUnlockRequirementLoader {

    private static final String RESOURCE_PATH = "data/minelingo/item_unlock_requirements.json";

    private ItemUnlockRequirementLoader() {
    }

    /**
     * A missing or broken file is logged and leaves the registry empty.
     */
    public static void initialize() {
        ItemUnlockRequirementRegistry.clear();

        try (InputStream stream = ItemUnlockRequirementLoader.class.getClassLoader().getResourceAsStream(RESOURCE_PATH)) {
            if (stream == null) {
                MineLingo.LOGGER.warn("[MineLingo] Item unlock requirements file not found: {}", RESOURCE_PATH);
                return;
            }

            JsonObject root = JsonParser
                    .parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8))
                    .getAsJsonObject();

            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                for (JsonElement alternative : entry.getValue().getAsJsonArray()) {
                    List<String> learningUnitIds = new ArrayList<>();

                    for (JsonElement learningUnitId : alternative.getAsJsonArray()) {
                        learningUnitIds.add(learningUnitId.getAsString());
                    }

                    ItemUnlockRequirementRegistry.registerRequirement(
                            entry.getKey(),
                            new ItemUnlockRequirement(learningUnitIds)
                    );
                }
            }

            MineLingo.LOGGER.info("[MineLingo] Loaded item unlock requirements for {} item(s).", root.size());
        } catch (Exception exception) {
            // Entries read before the error are dropped too.
            ItemUnlockRequirementRegistry.clear();
            MineLingo.LOGGER.error("[MineLingo] Failed to load item unlock requirements.", exception);
        }
    }
}
