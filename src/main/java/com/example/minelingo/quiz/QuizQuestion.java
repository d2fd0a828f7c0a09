/*
 * Holds one quiz question: its ids, stage, type, category, prerequisite units, the items it
 * covers, localized question, answer, reading, romaji and wrong-answer texts, and a rarity. The
 * three shorter constructors delegate to the full one and fill in defaults for whatever they do
 * not take. List arguments are copied on construction, and the list getters return fresh copies,
 * so callers never share the stored lists. Each text getter resolves its LocalizedText for the
 * language passed in.
 */
package com.example.minelingo.quiz;

import com.example.minelingo.data.LocalizedText;
import com.example.minelingo.player.LanguageCode;

import java.util.ArrayList;
import java.util.List;

public class QuizQuestion {
    private final String id;
    private final String learningUnitId;
    private final int stage;
    private final String questionType;
    private final String category;
    /**
     * Learning unit ids that must be completed before this question is picked; an empty list means
     * none, which hasPrerequisites reports as false.
     */
    private final List<String> prerequisiteLearningUnitIds;
    /**
     * Items this question can be asked for; containsItem tests membership against this list.
     */
    private final List<String> itemIds;
    private final LocalizedText questionText;
    private final LocalizedText correctAnswer;
    /**
     * Reading and romaji forms of the answer; they are empty LocalizedText objects whenever a
     * shorter constructor was used.
     */
    private final LocalizedText answerReading;
    private final LocalizedText answerRomaji;
    private final List<LocalizedText> wrongAnswers;
    private final boolean groupUnlock;
    private final ItemRarity rarity;

    public QuizQuestion(
            String id,
            String learningUnitId,
            List<String> itemIds,
            LocalizedText questionText,
            LocalizedText correctAnswer,
            List<LocalizedText> wrongAnswers,
            boolean groupUnlock
    ) {
        // Defaults here are stage 1, type ITEM_CATEGORY, empty category and prerequisite list,
        // empty reading and romaji, and rarity C.
        this(
                id,
                learningUnitId,
                1,
                "ITEM_CATEGORY",
                "",
                new ArrayList<>(),
                itemIds,
                questionText,
                correctAnswer,
                new LocalizedText(),
                new LocalizedText(),
                wrongAnswers,
                groupUnlock,
                ItemRarity.C   // 默认稀有度 C
        );
    }

    public QuizQuestion(
            String id,
            String learningUnitId,
            int stage,
            String questionType,
            List<String> itemIds,
            LocalizedText questionText,
            LocalizedText correctAnswer,
            List<LocalizedText> wrongAnswers,
            boolean groupUnlock
    ) {
        // Same defaults as the simplest constructor, except that stage and type come from the
        // caller.
        this(
                id, learningUnitId, stage, questionType, "", new ArrayList<>(),
                itemIds, questionText, correctAnswer, new LocalizedText(),
                new LocalizedText(), wrongAnswers, groupUnlock, ItemRarity.C   // 默认 C
        );
    }

    public QuizQuestion(
            String id,
            String learningUnitId,
            int stage,
            String questionType,
            String category,
            List<String> prerequisiteLearningUnitIds,
            List<String> itemIds,
            LocalizedText questionText,
            LocalizedText correctAnswer,
            List<LocalizedText> wrongAnswers,
            boolean groupUnlock
    ) {
        // Only reading, romaji and rarity are defaulted here.
        this(id, learningUnitId, stage, questionType, category, prerequisiteLearningUnitIds,
                itemIds, questionText, correctAnswer, new LocalizedText(), new LocalizedText(),
                wrongAnswers, groupUnlock, ItemRarity.C);   // 默认 C
    }

    public QuizQuestion(
            String id,
            String learningUnitId,
            int stage,
            String questionType,
            String category,
            List<String> prerequisiteLearningUnitIds,
            List<String> itemIds,
            LocalizedText questionText,
            LocalizedText correctAnswer,
            LocalizedText answerReading,
            LocalizedText answerRomaji,
            List<LocalizedText> wrongAnswers,
            boolean groupUnlock,
            ItemRarity rarity
    ) {
        this.id = id;
        this.learningUnitId = learningUnitId;
        this.stage = stage;
        this.questionType = questionType;
        this.category = category;
        // Copying the lists keeps later changes to the caller's lists out of this question;
        // passing a null list throws NullPointerException here.
        this.prerequisiteLearningUnitIds = new ArrayList<>(prerequisiteLearningUnitIds);
        this.itemIds = new ArrayList<>(itemIds);
        this.questionText = questionText;
        this.correctAnswer = correctAnswer;
        this.answerReading = answerReading;
        this.answerRomaji = answerRomaji;
        this.wrongAnswers = new ArrayList<>(wrongAnswers);
        this.groupUnlock = groupUnlock;
        this.rarity = rarity;
    }

    public String getId() { return id; }
    public String getLearningUnitId() { return learningUnitId; }
    public int getStage() { return stage; }
    public String getQuestionType() { return questionType; }
    public String getCategory() { return category; }
    /**
     * Returns a new list on every call, so changing the result leaves the question unchanged.
     */
    public List<String> getPrerequisiteLearningUnitIds() { return new ArrayList<>(prerequisiteLearningUnitIds); }
    public boolean hasPrerequisites() { return !prerequisiteLearningUnitIds.isEmpty(); }
    public List<String> getItemIds() { return new ArrayList<>(itemIds); }
    public boolean containsItem(String itemId) { return itemIds.contains(itemId); }

    /**
     * Delegates to LocalizedText.get with the language given; answer, reading and romaji below
     * work the same way.
     */
    public String getQuestionText(LanguageCode interfaceLanguage) {
        return questionText.get(interfaceLanguage);
    }

    public String getCorrectAnswer(LanguageCode learningLanguage) {
        return correctAnswer.get(learningLanguage);
    }

    public String getAnswerReading(LanguageCode languageCode) {
        return answerReading.get(languageCode);
    }

    public String getAnswerRomaji(LanguageCode languageCode) {
        return answerRomaji.get(languageCode);
    }

    /**
     * Resolves each wrong answer for the language in stored order into a new list of the same
     * length; duplicates are kept.
     */
    public List<String> getWrongAnswers(LanguageCode learningLanguage) {
        List<String> translatedWrongAnswers = new ArrayList<>();

        for (LocalizedText wrongAnswer : wrongAnswers) {
            translatedWrongAnswers.add(wrongAnswer.get(learningLanguage));
        }

        return translatedWrongAnswers;
    }

    public boolean isGroupUnlock() { return groupUnlock; }
    public ItemRarity getRarity() { return rarity; }
}
