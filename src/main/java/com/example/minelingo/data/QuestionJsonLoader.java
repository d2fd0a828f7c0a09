/*
 * Loads quiz questions from JSON files in the minelingo questions resource directory and registers
 * them in QuestionRegistry. The lang files are read first, then the registry is cleared, then each
 * question file is parsed. Each field of a question comes from the question object, else the
 * file's "defaults" object, else a hard-coded fallback. Question text, answer, reading and romaji
 * come from LangRegistry, keyed by questionTextKey or learningUnitId. Failures are caught and
 * logged at the file level and per question, so one bad entry does not stop the others from
 * loading.
 */
package com.example.minelingo.data;

import com.example.minelingo.MineLingo;
import com.example.minelingo.quiz.ItemRarity;
import com.example.minelingo.quiz.QuizQuestion;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public final class QuestionJsonLoader {

    private QuestionJsonLoader() {
    }

    /**
     * Auto-discovers and loads all question JSON files from the Minecraft resource system.
     *
     * <p>Two stages happen here:
     * <ol>
     *   <li>{@link LangRegistry#loadFromServer} reads every
     *       {@code minelingo} {@code lang/*.json} file.</li>
     *   <li>Question JSON files are then loaded from the {@code minelingo}
     *       {@code questions} directory.  The lang data supplies the question
     *       text, answer, reading and romaji of each question.</li>
     * </ol>
     */
    public static void loadFromServer(MinecraftServer server) {
        MineLingo.LOGGER.info("[MineLingo] QuestionJsonLoader auto-discovery started.");

        // Load all lang files first so the LangRegistry lookups have data to work with.
        LangRegistry.loadFromServer(server);

        // Clears questions from any earlier load, so a reload replaces the registry contents
        // instead of appending duplicates.
        QuestionRegistry.initialize();

        ResourceManager resourceManager = server.getResourceManager();

        Map<Identifier, Resource> resources = resourceManager.listResources(
            "questions",
            identifier ->
                identifier.getNamespace().equals("minelingo")
                    && identifier.getPath().endsWith(".json")
        );

        MineLingo.LOGGER.info(
            "[MineLingo] Found {} question JSON file(s).",
            resources.size()
        );

        // Each file is parsed on its own; a file that throws is logged inside loadQuestionFile,
        // and the loop goes on to the remaining files.
        for (Map.Entry<Identifier, Resource> entry : resources.entrySet()) {
            loadQuestionFile(entry.getKey(), entry.getValue());
        }

        // Reports the registry total, which covers every file loaded in this pass, not just the
        // last one.
        MineLingo.LOGGER.info(
            "[MineLingo] Loaded {} total question(s) from JSON.",
            QuestionRegistry.getQuestionCount()
        );
    }

    private static void loadQuestionFile(Identifier identifier, Resource resource) {
        MineLingo.LOGGER.info(
            "[MineLingo] Loading question JSON file: {}",
            identifier
        );

        try (InputStreamReader reader =
                 new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {

            JsonObject root = MineLingo.GSON.fromJson(reader, JsonObject.class);

            // A file without a "questions" member registers nothing; only an error is logged for
            // it.
            if (root == null || !root.has("questions")) {
                MineLingo.LOGGER.error(
                    "[MineLingo] Question JSON file is missing root 'questions' array: {}",
                    identifier
                );
                return;
            }

            // With no "defaults" member, an empty object makes every defaults.has check false, so
            // the hard-coded fallbacks apply. A "defaults" value that is not an object fails the
            // cast and skips the whole file through the catch below.
            JsonObject defaults = root.has("defaults")
                ? root.getAsJsonObject("defaults")
                : new JsonObject();

            // If "questions" is not an array, the cast throws and the rest of the file is skipped;
            // questions registered before that point stay registered.
            JsonArray questions = root.getAsJsonArray("questions");

            for (JsonElement element : questions) {
                // Entries that are not objects, such as strings or numbers, are skipped without a
                // log message.
                if (!element.isJsonObject()) {
                    continue;
                }

                QuizQuestion question = parseQuestion(
                    element.getAsJsonObject(),
                    defaults
                );

                // A null result means parseQuestion already logged the failure, so the entry is
                // just left out.
                if (question != null) {
                    QuestionRegistry.registerQuestion(question);
                }
            }

        } catch (Exception exception) {
            MineLingo.LOGGER.error(
                "[MineLingo] Failed to load question JSON file: {}",
                identifier,
                exception
            );
        }
    }

    /**
     * Returns null instead of throwing whenever any field is malformed, so one bad question never
     * aborts its file.
     */
    private static QuizQuestion parseQuestion(JsonObject object, JsonObject defaults) {
        try {
            // These two fields have no default: if one is absent, get returns null, the
            // NullPointerException is caught below, and the question is dropped.
            String id = object.get("id").getAsString();
            String learningUnitId = object.get("learningUnitId").getAsString();

            // Resolution order is question, then defaults, then 1; for example, defaults {"stage":
            // 2} with no "stage" on the question gives stage 2.
            int stage = object.has("stage")
                ? object.get("stage").getAsInt()
                : defaults.has("stage")
                ? defaults.get("stage").getAsInt()
                : 1;

            String questionType = object.has("questionType")
                ? object.get("questionType").getAsString()
                : defaults.has("questionType")
                ? defaults.get("questionType").getAsString()
                : "ITEM_CATEGORY";

            String category = object.has("category")
                ? object.get("category").getAsString()
                : defaults.has("category")
                ? defaults.get("category").getAsString()
                : "";

            // Only the question object is read here; a "prerequisiteLearningUnitIds" value in
            // defaults is ignored.
            List<String> prerequisiteLearningUnitIds = object.has("prerequisiteLearningUnitIds")
            ? parseStringList(object.getAsJsonArray("prerequisiteLearningUnitIds"))
            : new ArrayList<>();

            // When neither the question nor the defaults set it, group unlocking is on.
            boolean groupUnlock = object.has("groupUnlock")
            ? object.get("groupUnlock").getAsBoolean()
            : defaults.has("groupUnlock")
            ? defaults.get("groupUnlock").getAsBoolean()
            : true;

            // An absent "itemIds" makes getAsJsonArray return null, which parseStringList turns
            // into an empty list; a non-array value throws and drops the question.
            List<String> itemIds = parseStringList(object.getAsJsonArray("itemIds"));

            // ── Question text ──────────────────────────────────────────
            // The question JSON may provide a "questionTextKey" string that
            // matches a key in the "questionText" section of the lang file.
            // LangRegistry fills this in from the lang/*.json files.
            String questionTextKey = object.has("questionTextKey")
                ? object.get("questionTextKey").getAsString()
                : (defaults.has("questionTextKey")
                    ? defaults.get("questionTextKey").getAsString()
                    : questionType); // fallback: use questionType as key

            // A key found in no lang file gives an empty LocalizedText rather than an error, so
            // the question still registers. With no questionTextKey anywhere and questionType
            // "ITEM_CATEGORY", the lookup uses the key "ITEM_CATEGORY".
            LocalizedText questionText = LangRegistry.buildQuestionText(questionTextKey);

            // ── Correct answer ────────────────────────────────────────
            // Taken from the lang files so the question JSON does not
            // need to repeat the same data.
            LocalizedText correctAnswer = LangRegistry.buildAnswer(learningUnitId);

            // ── Reading and romaji ────────────────────────────────────
            // If the lang files provide them, use those values; otherwise
            // they stay empty (questions that need them
            // should have them in the lang files).
            LocalizedText answerReading = LangRegistry.buildReading(learningUnitId);
            LocalizedText answerRomaji  = LangRegistry.buildRomaji(learningUnitId);

            // Each wrong answer is an object from language code to text, e.g. [{"en_us": "Chair"}]
            // gives one LocalizedText holding en_us. Unlike the correct answer, wrong answers are
            // read from the question JSON, not from the lang files.
            List<LocalizedText> wrongAnswers = object.has("wrongAnswers")
            ? parseLocalizedTextList(object.getAsJsonArray("wrongAnswers"))
            : new ArrayList<>();

            // Resolution order is question, then defaults, then ItemRarity.C.
            ItemRarity rarity = object.has("rarity")
            ? ItemRarity.fromString(object.get("rarity").getAsString())
            : defaults.has("rarity")
            ? ItemRarity.fromString(defaults.get("rarity").getAsString())
            : ItemRarity.C;

            return new QuizQuestion(
                    id,
                    learningUnitId,
                    stage,
                    questionType,
                    category,
                    prerequisiteLearningUnitIds,
                    itemIds,
                    questionText,
                    correctAnswer,
                    answerReading,
                    answerRomaji,
                    wrongAnswers,
                    groupUnlock,
                    rarity
            );

        } catch (Exception exception) {
            MineLingo.LOGGER.error(
                "[MineLingo] Failed to parse quiz question JSON object.",
                exception
            );
            return null;
        }
    }

    /**
     * A null array gives an empty, mutable list. An element that is a nested array or object makes
     * getAsString throw, which drops the whole question.
     */
    private static List<String> parseStringList(JsonArray array) {
        List<String> values = new ArrayList<>();
        if (array == null) {
            return values;
        }

        for (JsonElement element : array) {
            values.add(element.getAsString());
        }

        return values;
    }

    /**
     * Copies every member as language code to text; a non-string value throws up to parseQuestion
     * and drops the question.
     */
    private static LocalizedText parseLocalizedText(JsonObject object) {
        LocalizedText localizedText = new LocalizedText();
        if (object == null) {
            return localizedText;
        }

        for (String key : object.keySet()) {
            localizedText.put(key, object.get(key).getAsString());
        }

        return localizedText;
    }

    private static List<LocalizedText> parseLocalizedTextList(JsonArray array) {
        List<LocalizedText> values = new ArrayList<>();
        if (array == null) {
            return values;
        }

        // Non-object elements are skipped rather than failing the question.
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                continue;
            }

            values.add(parseLocalizedText(element.getAsJsonObject()));
        }

        return values;
    }
}
