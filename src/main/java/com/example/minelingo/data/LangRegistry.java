package com.example.minelingo.data;

import com.example.minelingo.MineLingo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Global language registry.
 *
 * <p>Reads every {@code minelingo} {@code lang/*.json} file and stores their
 * contents as a map of {@code language -> key -> value}.
 *
 * <p>{@link QuestionJsonLoader} uses this class to fill in the question text,
 * answer, reading and romaji of every question.
 *
 * <h3>Lang file format</h3>
 * <pre>{@code
 * {
 *   "_comment": "Optional",
 *   "questionText": {
 *     "CABINET": "Cabinetとは何か？",
 *     "BOOKSHELF": "Bookshelfとは何か？"
 *   },
 *   "answers": {
 *     "CABINET": "収納システムと言える家具。中に物をしまうことができる。",
 *     "BOOKSHELF": "本を収納して装飾できる本棚。"
 *   },
 *   "readings": {
 *     "CABINET": "キャビネット",
 *     "BOOKSHELF": "ほんだな"
 *   },
 *   "romaji": {
 *     "CABINET": "kyabinetto",
 *     "BOOKSHELF": "hondana"
 *   }
 * }
 * }</pre>
 *
 * <p>Learning units that have no entry in any lang file are silently skipped
 * (no exception); the built {@link LocalizedText} is then empty.
 */
public final class LangRegistry {

    /** {@code language -> learningUnitId -> answer description} */
    private static final Map<String, Map<String, String>> ANSWERS = new HashMap<>();

    /** {@code language -> learningUnitId -> reading (kana/hiragana)} */
    private static final Map<String, Map<String, String>> READINGS = new HashMap<>();

    /** {@code language -> learningUnitId -> romaji} */
    private static final Map<String, Map<String, String>> ROMAJI = new HashMap<>();

    /** {@code language -> questionTextKey -> question text} */
    private static final Map<String, Map<String, String>> QUESTION_TEXT = new HashMap<>();

    private LangRegistry() {}

    // ──────────────────────────────────────────────────────────────
    //  Bootstrap — called from QuestionJsonLoader
    // ──────────────────────────────────────────────────────────────

    public static void loadFromServer(MinecraftServer server) {
        // Every section map is emptied first, so a reload drops languages and keys whose files
        // were removed rather than keeping them from the previous load.
        ANSWERS.clear();
        READINGS.clear();
        ROMAJI.clear();
        QUESTION_TEXT.clear();

        ResourceManager rm = server.getResourceManager();
        // Only files in the minelingo namespace ending in ".json" are read. The result holds one
        // Resource per Identifier.
        Map<Identifier, Resource> resources = rm.listResources(
                "lang",
                id -> id.getNamespace().equals("minelingo") && id.getPath().endsWith(".json")
        );

        MineLingo.LOGGER.info("[MineLingo] LangRegistry: found {} lang file(s).",
                resources.size());

        for (Map.Entry<Identifier, Resource> entry : resources.entrySet()) {
            // Extract language code from filename: "ja_jp.json" → "ja_jp"
            String langCode = extractLangCode(entry.getKey());
            // Only files whose name does not end in ".json" reach this, and the listing filter
            // already excludes them.
            if (langCode == null) continue;
            loadLangFile(langCode, entry.getValue());
        }
    }

    private static String extractLangCode(Identifier id) {
        String path = id.getPath();
        // path is like "lang/ja_jp.json"
        int slash = path.lastIndexOf('/');
        // Only the last path segment is kept. "lang/sub/ja_jp.json" therefore also yields "ja_jp",
        // and the file read later replaces sections from the one read earlier.
        String filename = slash >= 0 ? path.substring(slash + 1) : path;
        // filename is like "ja_jp.json"
        return filename.endsWith(".json") ? filename.substring(0, filename.length() - 5) : null;
    }

    private static void loadLangFile(String langCode, Resource resource) {
        // The charset is fixed to UTF-8 because lang values carry Japanese text and must not
        // depend on the platform default.
        try (InputStreamReader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
            JsonObject root = MineLingo.GSON.fromJson(reader, JsonObject.class);
            // Gson returns null for an empty file, which is skipped without a log line.
            if (root == null) return;

            // Each present section replaces that language's whole map. A non-object section throws
            // and lands in the catch, but sections stored before it in this order stay loaded.
            if (root.has("questionText")) {
                QUESTION_TEXT.put(langCode, parseStringMap(root.getAsJsonObject("questionText")));
            }
            if (root.has("answers")) {
                ANSWERS.put(langCode, parseStringMap(root.getAsJsonObject("answers")));
            }
            if (root.has("readings")) {
                READINGS.put(langCode, parseStringMap(root.getAsJsonObject("readings")));
            }
            if (root.has("romaji")) {
                ROMAJI.put(langCode, parseStringMap(root.getAsJsonObject("romaji")));
            }

            // Only the answers count is logged. A file without "answers" reports 0 even if other
            // sections loaded.
            MineLingo.LOGGER.info("[MineLingo] Loaded lang '{}': {} answers.",
                    langCode, ANSWERS.getOrDefault(langCode, Collections.emptyMap()).size());

        } catch (Exception e) {
            // Only the exception message is logged, without a stack trace.
            MineLingo.LOGGER.error("[MineLingo] Failed to load lang file '{}': {}",
                    langCode, e.getMessage());
        }
    }

    private static Map<String, String> parseStringMap(JsonObject obj) {
        // LinkedHashMap keeps the keys in file order.
        Map<String, String> map = new LinkedHashMap<>();
        if (obj == null) return map;
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            // Non-primitive values throw here and abort the whole file via the caller's catch.
            // Numbers and booleans become their text form.
            map.put(e.getKey(), e.getValue().getAsString());
        }
        return map;
    }

    // ──────────────────────────────────────────────────────────────
    //  Lookup — used by QuestionJsonLoader
    // ──────────────────────────────────────────────────────────────

    /**
     * Builds a {@link LocalizedText} for the answer description of the given
     * learning unit by collecting all loaded language files.
     *
     * @param learningUnitId the ID of the learning unit (e.g. {@code "CABINET"})
     * @return a populated {@link LocalizedText}, or an empty one if not found
     */
    public static LocalizedText buildAnswer(String learningUnitId) {
        return buildFrom(ANSWERS, learningUnitId);
    }

    /**
     * Builds a {@link LocalizedText} for the reading (phonetic reading) of the
     * given learning unit.
     *
     * @param learningUnitId the ID of the learning unit
     * @return a populated {@link LocalizedText}, or an empty one if not found
     */
    public static LocalizedText buildReading(String learningUnitId) {
        return buildFrom(READINGS, learningUnitId);
    }

    /**
     * Builds a {@link LocalizedText} for the romaji of the given learning unit.
     *
     * @param learningUnitId the ID of the learning unit
     * @return a populated {@link LocalizedText}, or an empty one if not found
     */
    public static LocalizedText buildRomaji(String learningUnitId) {
        return buildFrom(ROMAJI, learningUnitId);
    }

    /**
     * Builds a {@link LocalizedText} for the question text of the given key.
     *
     * <p>The returned value contains the raw text from the lang file.
     * If the key is not found in any lang file, an empty {@link LocalizedText}
     * is returned.
     *
     * @param questionTextKey the key used in the {@code "questionText"} section
     *                        of the lang file (e.g. {@code "CABINET"})
     * @return a populated {@link LocalizedText}, or an empty one if not found
     */
    public static LocalizedText buildQuestionText(String questionTextKey) {
        return buildFrom(QUESTION_TEXT, questionTextKey);
    }

    /**
     * The result gets one entry per language that has a non-empty value for the key. An empty
     * string in a lang file is treated as missing. An unknown key gives an empty result, not null.
     */
    private static LocalizedText buildFrom(Map<String, Map<String, String>> source,
                                           String key) {
        LocalizedText text = new LocalizedText();
        for (Map.Entry<String, Map<String, String>> entry : source.entrySet()) {
            String val = entry.getValue().get(key);
            if (val != null && !val.isEmpty()) {
                text.put(entry.getKey(), val);
            }
        }
        return text;
    }

    /** Returns an unmodifiable set of all language codes that provide answers. */
    public static Set<String> getLoadedLanguages() {
        // The returned set is a live view of the answers map, so it changes after the next reload.
        // Languages that only have other sections are not listed.
        return Collections.unmodifiableSet(ANSWERS.keySet());
    }
}
