/*
 * Tests the loaders against a server whose resource manager serves only files written into a
 * temporary folder. serverWith writes each given content to a file and maps its identifier to that
 * file. Its listResources returns the entries under the asked folder, and getResource looks up one
 * identifier. The question tests load one fixed set that mixes complete, defaulted and broken
 * entries and files, then check field precedence and what is skipped. Further tests check lang
 * fallback from a language to English to the key, and a profile save and reload, including a
 * malformed save file.
 */
package com.example.minelingo.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.client.MineLingoLangLoader;
import com.example.minelingo.data.QuestionJsonLoader;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.quiz.ItemRarity;
import com.example.minelingo.quiz.QuizQuestion;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reading questions, vocabulary and interface strings, and the profile save file. */
class DataLoadingTest {

    /**
     * JUnit gives each test method its own empty folder, so files from one test never reach
     * another.
     */
    @TempDir
    Path folder;

    /** A server whose resources are only the given files: id, content, id, content, ... */
    private MinecraftServer serverWith(String... idAndContent) throws IOException {
        // A LinkedHashMap keeps the argument order, so listResources hands back files in the order
        // they were given.
        Map<Identifier, Resource> resources = new LinkedHashMap<>();
        // Steps over id, content pairs; the arguments must come in pairs, or the last id would
        // index past the array.
        for (int i = 0; i < idAndContent.length; i += 2) {
            // Each file is named by its pair's index (resource0, resource2, ...), so names never
            // clash.
            Path file = Files.writeString(folder.resolve("resource" + i), idAndContent[i + 1]);
            resources.put(Identifier.parse(idAndContent[i]), new Resource(file.toUri().toURL()));
        }
        ResourceManager manager = new ResourceManager() {
            @Override
            public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
                Map<Identifier, Resource> found = new LinkedHashMap<>();
                resources.forEach((id, resource) -> {
                    // Matches on the path prefix plus a slash and ignores the namespace, so
                    // "questions" matches both minelingo:questions/a.json and
                    // other:questions/e.json; the loader's filter and logic decide the rest.
                    if (id.getPath().startsWith(path + "/") && filter.test(id)) {
                        found.put(id, resource);
                    }
                });
                return found;
            }

            @Override
            public Optional<Resource> getResource(Identifier id) {
                // An unknown id gives an empty Optional rather than null.
                return Optional.ofNullable(resources.get(id));
            }
        };
        // Only the resource manager is replaced; folder is passed as the server's directory.
        return new MinecraftServer(folder) {
            @Override
            public ResourceManager getResourceManager() {
                return manager;
            }
        };
    }

    private void loadQuestions() throws IOException {
        // Loads lang answer texts for English and Japanese and six question files. a.json holds a
        // plain question, one without learningUnitId, a bare string, one whose item id is an
        // object, and a fully set one. b.json has file-level defaults. c.json is malformed JSON,
        // d.json has no questions list, and e.json lies in another namespace.
        QuestionJsonLoader.loadFromServer(serverWith(
                "minelingo:lang/en.json", """
                        {"questionText": {"ITEM_CATEGORY": "Name it in {language}.", "CUSTOM": "Custom text"},
                         "answers": {"APPLE": "Apple", "PEAR": "Pear"}}""",
                "minelingo:lang/jp.json", """
                        {"answers": {"APPLE": "りんご", "PEAR": ""}}""",
                "minelingo:questions/a.json", """
                        {"questions": [
                          {"id": "plain", "learningUnitId": "APPLE", "itemIds": ["test:apple"]},
                          {"id": "no_unit", "itemIds": ["test:broken"]},
                          "not a question",
                          {"id": "nested_item", "learningUnitId": "APPLE", "itemIds": [{"id": "test:nested"}]},
                          {"id": "full", "learningUnitId": "PEAR", "stage": 3, "questionType": "X",
                           "questionTextKey": "CUSTOM", "category": "FOOD_FAMILY", "groupUnlock": false,
                           "rarity": "ss", "prerequisiteLearningUnitIds": ["APPLE"], "itemIds": ["test:pear"],
                           "wrongAnswers": [{"en": "Plum"}, "skipped"]}]}""",
                "minelingo:questions/b.json", """
                        {"defaults": {"stage": 2, "questionType": "CUSTOM", "category": "TOOL_FAMILY",
                                      "groupUnlock": false, "rarity": "nonsense"},
                         "questions": [
                          {"id": "defaulted", "learningUnitId": "APPLE", "itemIds": ["test:axe"]},
                          {"id": "own", "learningUnitId": "APPLE", "stage": 5, "rarity": "A", "itemIds": ["test:hoe"]}]}""",
                "minelingo:questions/c.json", "{ broken",
                "minelingo:questions/d.json", "{\"items\": []}",
                "other:questions/e.json", """
                        {"questions": [{"id": "foreign", "learningUnitId": "APPLE", "itemIds": ["test:foreign"]}]}"""));
    }

    @Test
    void questionFieldsComeFromTheQuestionThenTheFileDefaultsThenConstants() throws IOException {
        loadQuestions();
        QuizQuestion plain = QuestionRegistry.findQuestionById("plain");
        // plain sets no optional field, so each shows the constant default: stage 1, type
        // ITEM_CATEGORY, empty category, group unlock on and rarity C.
        assertEquals(1, plain.getStage());
        assertEquals("ITEM_CATEGORY", plain.getQuestionType());
        assertEquals("", plain.getCategory());
        assertTrue(plain.isGroupUnlock());
        assertEquals(ItemRarity.C, plain.getRarity());
        assertEquals("Name it in {language}.", plain.getQuestionText(LanguageCode.EN));
        assertEquals("Apple", plain.getCorrectAnswer(LanguageCode.EN));
        assertEquals("りんご", plain.getCorrectAnswer(LanguageCode.JP));
        // No ZH_TW lang file was given, and a missing answer comes back as an empty string.
        assertEquals("", plain.getCorrectAnswer(LanguageCode.ZH_TW), "missing language");

        QuizQuestion full = QuestionRegistry.findQuestionById("full");
        assertEquals(3, full.getStage());
        assertEquals("Custom text", full.getQuestionText(LanguageCode.EN));
        assertEquals("FOOD_FAMILY", full.getCategory());
        assertFalse(full.isGroupUnlock());
        // The lower-case "ss" in the file still yields SS.
        assertEquals(ItemRarity.SS, full.getRarity());
        assertEquals(List.of("APPLE"), full.getPrerequisiteLearningUnitIds());
        assertEquals("", full.getCorrectAnswer(LanguageCode.JP), "an empty lang value counts as missing");
        // Only the object with an en key becomes a wrong answer; the bare string "skipped" is
        // dropped.
        assertEquals(List.of("Plum"), full.getWrongAnswers(LanguageCode.EN));

        QuizQuestion defaulted = QuestionRegistry.findQuestionById("defaulted");
        // Stage, type, category and group unlock come from b.json's defaults.
        assertEquals(2, defaulted.getStage());
        assertEquals("CUSTOM", defaulted.getQuestionType());
        assertEquals("Custom text", defaulted.getQuestionText(LanguageCode.EN), "text key falls back to the type");
        assertEquals("TOOL_FAMILY", defaulted.getCategory());
        assertFalse(defaulted.isGroupUnlock());
        // The default rarity "nonsense" matches no rarity, so the constant C applies.
        assertEquals(ItemRarity.C, defaulted.getRarity(), "unknown rarity");

        QuizQuestion own = QuestionRegistry.findQuestionById("own");
        // own's values win over the file defaults: stage 5 over 2 and rarity A over the default.
        assertEquals(5, own.getStage());
        assertEquals(ItemRarity.A, own.getRarity());
    }

    @Test
    void brokenQuestionsAndFilesAreSkippedWhileTheRestLoad() throws IOException {
        loadQuestions();
        // Only these four load, in file order. no_unit lacks a learning unit, the bare string is
        // no object, nested_item gives its item as an object, c.json does not parse, d.json has no
        // questions list, and e.json is outside the minelingo namespace; none of these stopped the
        // rest.
        assertEquals(List.of("plain", "full", "defaulted", "own"),
                QuestionRegistry.getAllQuestions().stream().map(QuizQuestion::getId).toList());
        assertNull(QuestionRegistry.findQuestionForItem("test:broken"));
        assertNull(QuestionRegistry.findQuestionForItem("test:foreign"));
    }

    @Test
    void interfaceStringsFallBackToEnglishThenToTheKey() throws IOException {
        // ja.json has only hello, zh_tw.json is malformed and no zh_cn file exists, so each
        // fallback step is reached.
        MineLingoLangLoader.load(serverWith(
                "minelingo:lang/en.json", "{\"hello\": \"Hello\", \"bye\": \"Bye\"}",
                "minelingo:lang/ja.json", "{\"hello\": \"こんにちは\"}",
                "minelingo:lang/zh_tw.json", "{ broken").getResourceManager());
        assertEquals("こんにちは", MineLingoLangLoader.get("hello", LanguageCode.JP));
        // bye is missing in Japanese, so the English text is used.
        assertEquals("Bye", MineLingoLangLoader.get("bye", LanguageCode.JP));
        assertEquals("Hello", MineLingoLangLoader.get("hello", LanguageCode.ZH_CN));
        // The malformed Chinese file counts as empty, so English is used.
        assertEquals("Hello", MineLingoLangLoader.get("hello", LanguageCode.ZH_TW));
        // A key missing in every language comes back as the key itself.
        assertEquals("no_such_key", MineLingoLangLoader.get("no_such_key", LanguageCode.JP));
    }

    @Test
    void profilesComeBackFromTheSaveFileAsTheyWere() throws IOException {
        MinecraftServer server = new MinecraftServer(folder.resolve("world"));
        UUID id = UUID.randomUUID();
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(id);
        profile.setInterfaceLanguage(LanguageCode.ZH_TW);
        profile.setLearningLanguage(LanguageCode.EN);
        profile.setGameplayMode(GameplayMode.SMART_QUEUE);
        profile.setOnboardingComplete(true);
        profile.setMineLingoEnabled(false);
        profile.unlockItem("minecraft:stone");
        profile.completeLearningUnit("STONE");
        profile.addPendingQuizItem("minecraft:stick");
        profile.addPendingQuizItem("minecraft:oak_log");
        // Two increments give stone a streak of 2.
        profile.incrementItemStreak("minecraft:stone");
        profile.incrementItemStreak("minecraft:stone");
        PlayerProfileManager.saveToWorld(server);
        // This profile is created after the save, so it is not in the file.
        PlayerProfileManager.getOrCreateProfile(UUID.randomUUID()).setOnboardingComplete(true);

        PlayerProfileManager.loadFromWorld(server);
        PlayerProfile loaded = PlayerProfileManager.getOrCreateProfile(id);
        // Reloading replaces the in-memory profiles, so the same id now gives a different object.
        assertNotSame(profile, loaded);
        assertEquals(LanguageCode.ZH_TW, loaded.getInterfaceLanguage());
        assertEquals(LanguageCode.EN, loaded.getLearningLanguage());
        assertEquals(GameplayMode.SMART_QUEUE, loaded.getGameplayMode());
        assertEquals(profile.getLearningMode(), loaded.getLearningMode());
        assertTrue(loaded.isOnboardingComplete());
        assertFalse(loaded.isMineLingoEnabled());
        assertEquals(Set.of("minecraft:stone"), loaded.getUnlockedItems());
        assertEquals(Set.of("STONE"), loaded.getCompletedLearningUnits());
        // Pending items come back in the order they were added.
        assertEquals(List.of("minecraft:stick", "minecraft:oak_log"), loaded.getPendingQuizItemIds());
        assertEquals(2, loaded.getItemStreak("minecraft:stone"));

        // Overwrites the save with malformed JSON to reach the loader's failure path.
        Files.writeString(folder.resolve("world/minelingo/player_profiles.json"), "{ not json");
        PlayerProfileManager.loadFromWorld(server);
        assertFalse(PlayerProfileManager.getOrCreateProfile(id).isOnboardingComplete(), "broken file gives fresh profiles");
    }
}
