/*
 * Holds the loaded quiz questions in a static list, in the order QuestionJsonLoader registers them
 * after initialize clears it. Lookups by item, id and category scan the whole list linearly.
 * Category listing puts a fixed preferred order first, and completion counts check a PlayerProfile
 * against each question's learning unit.
 */
package com.example.minelingo.data;

import com.example.minelingo.MineLingo;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.QuizQuestion;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class QuestionRegistry {

    /**
     * Registration order matters: single-result item and id lookups return the first match in this
     * list.
     */
    private static final List<QuizQuestion> QUESTIONS = new ArrayList<>();

    private QuestionRegistry() {}

    public static void initialize() {
        QUESTIONS.clear();

        MineLingo.LOGGER.info("[MineLingo] QuestionRegistry initialized.");
    }

    public static void registerQuestion(QuizQuestion question) {
        QUESTIONS.add(question);

        MineLingo.LOGGER.info(
                "[MineLingo] Registered quiz question: {}",
                question.getId()
        );
    }

    /**
     * When several questions contain the item, the earliest registered one wins, whatever its
     * stage.
     */
    public static QuizQuestion findQuestionForItem(String itemId) {
        for (QuizQuestion question : QUESTIONS) {
            if (question.containsItem(itemId)) {
                return question;
            }
        }

        return null;
    }

    public static QuizQuestion getQuestionByItem(String itemId) {
        return findQuestionForItem(itemId);
    }

    public static QuizQuestion findQuestionById(String questionId) {
        for (QuizQuestion question : QUESTIONS) {
            if (question.getId().equals(questionId)) {
                return question;
            }
        }

        return null;
    }

    /**
     * List.sort is stable, so questions with equal stage keep their registration order; for
     * example, stages 2, 1, 1 become 1, 1, 2 with the two stage-1 questions in their original
     * order.
     */
    public static List<QuizQuestion> findQuestionsForItem(String itemId) {
        List<QuizQuestion> matches = new ArrayList<>();

        for (QuizQuestion question : QUESTIONS) {
            if (question.containsItem(itemId)) {
                matches.add(question);
            }
        }

        matches.sort((first, second) -> Integer.compare(
                first.getStage(),
                second.getStage()
        ));

        return matches;
    }

        public static List<QuizQuestion> findQuestionsByCategory(String category) {
        List<QuizQuestion> matches = new ArrayList<>();

        // A null or empty category returns an empty list, so questions stored with category "" can
        // never be listed by category.
        if (category == null || category.isEmpty()) {
            return matches;
        }

        for (QuizQuestion question : QUESTIONS) {
            if (category.equals(question.getCategory())) {
                matches.add(question);
            }
        }

        return matches;
    }

    /**
     * The LinkedHashSet keeps insertion order and drops duplicates. Preferred categories that have
     * at least one question come first in their fixed order, then any other categories follow in
     * the order they first appear among the questions.
     */
    public static Set<String> getAllCategories() {
        Set<String> discoveredCategories = new LinkedHashSet<>();

        for (String orderedCategory : getPreferredCategoryOrder()) {
            if (hasCategory(orderedCategory)) {
                discoveredCategories.add(orderedCategory);
            }
        }

        for (QuizQuestion question : QUESTIONS) {
            // Empty categories, the loader's fallback when none is given, are left out of the
            // listing.
            if (!question.getCategory().isEmpty()) {
                discoveredCategories.add(question.getCategory());
            }
        }

        return discoveredCategories;
    }

    /**
     * A fresh list is built on each call, so callers cannot alter the preferred order.
     */
    private static List<String> getPreferredCategoryOrder() {
        List<String> categories = new ArrayList<>();

        categories.add("OVERWORLD_WOOD_FAMILY");
        categories.add("WOOD_COMPONENT_FAMILY");
        categories.add("OVERWORLD_STONE_FAMILY");
        categories.add("ORE_FAMILY");
        categories.add("OVERWORLD_MATERIAL_FAMILY");
        categories.add("TOOL_FAMILY");
        categories.add("WEAPONS_FAMILY");
        categories.add("ARMOR_FAMILY");
        categories.add("FOOD_FAMILY");
        categories.add("NETHER_STONE_FAMILY");
        categories.add("NETHER_WOOD_FAMILY");
        categories.add("END_FAMILY");
        categories.add("SULFUR_CAVE_FAMILY");

        return categories;
    }

        private static boolean hasCategory(String category) {
        for (QuizQuestion question : QUESTIONS) {
            if (category.equals(question.getCategory())) {
                return true;
            }
        }

        return false;
    }

    public static int getCategoryTotalCount(String category) {
        return findQuestionsByCategory(category).size();
    }

        /**
         * Counts questions, not distinct learning units, so two questions sharing one completed
         * learning unit add 2.
         */
        public static int getCategoryCompletedCount(
                String category,
                PlayerProfile profile
        ) {
            int completedCount = 0;

            for (QuizQuestion question : findQuestionsByCategory(category)) {
                if (profile.isLearningUnitCompleted(question.getLearningUnitId())) {
                    completedCount++;
                }
            }

            return completedCount;
        }

    public static boolean hasQuestionForItem(String itemId) {
        return findQuestionForItem(itemId) != null;
    }

    // ★全取得
    public static List<QuizQuestion> getAllQuestions() {
        // Returns a copy, so callers can modify the result without changing the registry.
        return new ArrayList<>(QUESTIONS);
    }

    public static int getQuestionCount() {
        return QUESTIONS.size();
    }
}
