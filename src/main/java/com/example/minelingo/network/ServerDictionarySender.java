/*
 * Builds the dictionary view for one player and sends it as a single OpenDictionaryPayload. It
 * reads the player's profile for languages and completion and takes categories and questions from
 * QuestionRegistry. Each category is summarized as a completed count against a total count. Every
 * question becomes an entry with its answer text in both languages, a sound id and whether the
 * player has finished it.
 */
package com.example.minelingo.network;

import com.example.minelingo.client.DictionaryCategoryData;
import com.example.minelingo.client.DictionaryEntryData;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.network.payload.OpenDictionaryPayload;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.QuizQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerDictionarySender {

    private ServerDictionarySender() {
    }

    public static void sendDictionary(ServerPlayer player) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());

        // Categories are reordered here, while entries keep the order in which QuestionRegistry
        // returns the questions.
        List<String> categories = getOrderedCategories();
        List<QuizQuestion> questions = QuestionRegistry.getAllQuestions();

        List<DictionaryCategoryData> categoryData = new ArrayList<>();
        List<DictionaryEntryData> entryData = new ArrayList<>();

        for (String category : categories) {
            // The completed count depends on the profile and the total does not, so a category
            // with nothing learned shows 0 out of its total.
            categoryData.add(new DictionaryCategoryData(
                    category,
                    QuestionRegistry.getCategoryCompletedCount(category, profile),
                    QuestionRegistry.getCategoryTotalCount(category)
            ));
        }

        for (QuizQuestion question : questions) {
            // Reading and romaji are sent for both languages, unlike the card-unlock payload,
            // which sends only the learning-language ones.
            entryData.add(new DictionaryEntryData(
                    question.getCategory(),
                    question.getLearningUnitId(),
                    getPrimaryItemId(question),
                    question.getCorrectAnswer(profile.getInterfaceLanguage()),
                    question.getCorrectAnswer(profile.getLearningLanguage()),
                    question.getAnswerReading(profile.getInterfaceLanguage()),
                    question.getAnswerReading(profile.getLearningLanguage()),
                    question.getAnswerRomaji(profile.getInterfaceLanguage()),
                    question.getAnswerRomaji(profile.getLearningLanguage()),
                    getPronunciationSoundId(
                            profile.getLearningLanguage().getCode(),
                            question.getLearningUnitId()
                    ),
                    profile.isLearningUnitCompleted(question.getLearningUnitId()),
                    question.getRarity().name()
            ));
        }

        ServerPlayNetworking.send(
                player,
                new OpenDictionaryPayload(
                        profile.getInterfaceLanguage(),
                        categoryData,
                        entryData
                )
        );
    }

    /**
     * Returns the loaded categories with the known ones first, in the fixed order below, and any
     * others appended after them. A listed name that is absent from the registry is skipped. For
     * example, loaded {FOOD_FAMILY, CUSTOM_FAMILY, TOOL_FAMILY} gives [TOOL_FAMILY, FOOD_FAMILY,
     * CUSTOM_FAMILY].
     */
    private static List<String> getOrderedCategories() {
        Set<String> loadedCategories = QuestionRegistry.getAllCategories();

        List<String> preferredOrder = List.of(
                "OVERWORLD_WOOD_FAMILY",
                "COMPONENT_FAMILY",
                "WORKSTATION_FAMILY",
                "NATURAL_STONE_FAMILY",
                "PROCESSED_STONE_FAMILY",
                "BASIC_MATERIAL_FAMILY",
                "METAL_MATERIAL_FAMILY",
                "MINERAL_MATERIAL_FAMILY",
                "SPECIAL_MATERIAL_FAMILY",
                "MOB_DROP_FAMILY",
                "TOOL_FAMILY",
                "WEAPONS_FAMILY",
                "ARMOR_FAMILY",
                "FOOD_FAMILY",
                "NETHER_FAMILY",
                "END_FAMILY",
                "SULFUR_CAVE_FAMILY"
        );

        List<String> orderedCategories = new ArrayList<>();

        for (String category : preferredOrder) {
            if (loadedCategories.contains(category)) {
                orderedCategories.add(category);
            }
        }

        // Leftover categories are appended in the set's iteration order, and the contains check
        // keeps preferred ones from being added twice.
        for (String category : loadedCategories) {
            if (!orderedCategories.contains(category)) {
                orderedCategories.add(category);
            }
        }

        return orderedCategories;
    }

    /**
     * Builds a sound id from the lowercased language code and learning unit id; for example, EN
     * and OAK_LOG give minelingo:en/oak_log.
     */
    private static String getPronunciationSoundId(String languageCode, String learningUnitId) {
        return "minelingo:" + languageCode.toLowerCase() + "/" + learningUnitId.toLowerCase();
    }

    /**
     * Takes the first of the question's item ids; a question with none gets an empty string
     * instead of failing on get(0).
     */
    private static String getPrimaryItemId(QuizQuestion question) {
        List<String> itemIds = question.getItemIds();

        if (itemIds.isEmpty()) {
            return "";
        }

        return itemIds.get(0);
    }
}
