/*
 * Holds translation tables for four interface languages. They are filled from JSON resources in
 * the minelingo namespace and queried by key. load reads each file into its own static map. get
 * picks a map by LanguageCode and falls back to English, then to the key itself. Until load has
 * filled the maps, every lookup returns the key.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.example.minelingo.player.LanguageCode;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public final class MineLingoLangLoader {
    private static final Map<String, String> EN = new HashMap<>();
    private static final Map<String, String> JA = new HashMap<>();
    private static final Map<String, String> ZH_CN = new HashMap<>();
    private static final Map<String, String> ZH_TW = new HashMap<>();

    private MineLingoLangLoader() {
    }

    /**
     * Each language is loaded on its own, so one missing or broken file does not stop the others.
     */
    public static void load(ResourceManager resourceManager) {
        load(resourceManager, "en", EN);
        load(resourceManager, "ja", JA);
        load(resourceManager, "zh_cn", ZH_CN);
        load(resourceManager, "zh_tw", ZH_TW);

        MineLingo.LOGGER.info(
                "[MineLingo] Lang files loaded. EN={} JA={} ZH_CN={} ZH_TW={} keys",
                EN.size(),
                JA.size(),
                ZH_CN.size(),
                ZH_TW.size()
        );
    }

    private static void load(ResourceManager resourceManager, String lang, Map<String, String> target) {
        // Example: lang "ja" resolves to minelingo:lang/ja.json.
        Identifier id = Identifier.fromNamespaceAndPath(
                "minelingo",
                "lang/" + lang + ".json"
        );

        try {
            Optional<Resource> resourceOptional = resourceManager.getResource(id);
            // A missing file leaves that map's previous contents unchanged.
            if (resourceOptional.isEmpty()) {
                MineLingo.LOGGER.warn("[MineLingo] Lang file not found: {}", id);
                return;
            }

            try (InputStream stream = resourceOptional.get().open()) {
                JsonObject json = JsonParser.parseReader(
                        new InputStreamReader(stream, StandardCharsets.UTF_8)
                ).getAsJsonObject();

                // Cleared only after the JSON has parsed, so a parse failure keeps the old
                // entries. A failure inside the loop leaves just the entries put so far.
                target.clear();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    // getAsString throws for values that are not primitives, such as nested
                    // objects; the catch below handles it.
                    target.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } catch (Exception e) {
            // Only the message is logged; no exception leaves load.
            MineLingo.LOGGER.error("[MineLingo] Failed to load lang/{}.json: {}", lang, e.getMessage());
        }
    }

    public static String get(String key, LanguageCode lang) {
        Map<String, String> table;

        // JP reads the "ja" table. Any code without its own case uses English.
        switch (lang) {
            case JP:
                table = JA;
                break;
            case ZH_CN:
                table = ZH_CN;
                break;
            case ZH_TW:
                table = ZH_TW;
                break;
            case EN:
            default:
                table = EN;
                break;
        }

        String value = table.get(key);
        if (value != null) {
            return value;
        }

        // Example: a key missing from JA but present in EN returns the English text. A key missing
        // from both returns the key itself.
        value = EN.get(key);
        if (value != null) {
            return value;
        }

        return key;
    }
}
