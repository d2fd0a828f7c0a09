/*
 * Registers a fixed set of questions and unlock requirements once for the whole class, then checks
 * four areas against them. These are how a quiz session picks its text and answer options by
 * language, what a right or wrong answer unlocks, which question is chosen when prerequisites are
 * unmet, and when usage or crafting is blocked. The registrations are shared, so every test uses
 * fresh random UUIDs to keep the player profiles of different tests apart.
 */
package com.example.minelingo.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.data.LocalizedText;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.lock.ItemLockService;
import com.example.minelingo.lock.ItemUnlockRequirement;
import com.example.minelingo.lock.ItemUnlockRequirementRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.QuizAnswerService;
import com.example.minelingo.quiz.QuizQuestion;
import com.example.minelingo.quiz.QuizRequest;
import com.example.minelingo.quiz.QuizSession;
import com.example.minelingo.quiz.QuizSessionFactory;
import com.example.minelingo.quiz.QuizTriggerService;
import com.example.minelingo.quiz.TriggerSource;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Building a quiz, answering it, choosing the question by prerequisites, and the item locks. */
class QuizRulesTest {

    /**
     * Reads the arguments as language/text pairs, so `text("jp", "土")` gives one entry. An odd
     * number of arguments throws `ArrayIndexOutOfBoundsException` on the last `i + 1`.
     */
    private static LocalizedText text(String... languageAndText) {
        LocalizedText text = new LocalizedText();
        for (int i = 0; i < languageAndText.length; i += 2) {
            text.put(languageAndText[i], languageAndText[i + 1]);
        }
        return text;
    }

    /**
     * Every question gets the same question text, with a `{language}` placeholder in English and
     * Japanese, the category "ITEM_CATEGORY" and an empty string in the fifth position.
     */
    private static void register(String id, String unit, int stage, List<String> prerequisites,
            List<String> itemIds, LocalizedText answer, List<LocalizedText> wrongAnswers, boolean groupUnlock) {
        QuestionRegistry.registerQuestion(new QuizQuestion(id, unit, stage, "ITEM_CATEGORY", "", prerequisites,
                itemIds, text("en", "Name it in {language}.", "jp", "{language}で何と言う？"), answer, wrongAnswers, groupUnlock));
    }

    @BeforeAll
    static void registerQuestions() {
        // The apple's wrong answers include a duplicate, the right answer itself, and one answer
        // with English text only. The session test relies on all three being filtered out.
        register("apple", "APPLE", 1, List.of(), List.of("test:apple"), text("en", "Apple", "jp", "りんご"),
                List.of(text("jp", "みかん"), text("jp", "みかん"), text("jp", "りんご"), text("en", "Pear"),
                        text("jp", "ぶどう"), text("jp", "もも"), text("jp", "かき")), false);
        // "tools" unlocks its whole group while "gems" does not, and the answer test compares the
        // two.
        register("tools", "TOOLS", 1, List.of(), List.of("test:axe", "test:hoe"), text("jp", "道具"),
                List.of(text("jp", "武器")), true);
        register("gems", "GEMS", 1, List.of(), List.of("test:ruby", "test:opal"), text("jp", "宝石"),
                List.of(text("jp", "石")), false);
        // Both questions are for "test:cake". The stage-2 one needs the "SUGAR" unit, so which of
        // them is chosen depends on the player's progress.
        register("cake_plus", "CAKE_PLUS", 2, List.of("SUGAR"), List.of("test:cake"), text("jp", "ケーキ2"), List.of(), false);
        register("cake", "CAKE", 1, List.of(), List.of("test:cake"), text("jp", "ケーキ"), List.of(), false);
        register("pick", "PICK", 1, List.of(), List.of("test:pick"), text("jp", "つるはし"), List.of(), false);
        // Two requirement lists for the same item. The crafting test expects either list, when
        // fully met, to allow crafting, so the second registration adds an alternative.
        ItemUnlockRequirementRegistry.registerRequirement("test:pick", new ItemUnlockRequirement(List.of("IRON", "STICK")));
        ItemUnlockRequirementRegistry.registerRequirement("test:pick", new ItemUnlockRequirement(List.of("DIAMOND")));
    }

    private static QuizSession session(UUID player, String itemId, String unit, String questionId) {
        return QuizSessionFactory.createSession(new QuizRequest(player, itemId, unit, questionId, TriggerSource.PICKUP));
    }

    @Test
    void sessionHoldsTheAnswerAmongDistinctOptionsInTheRightLanguages() {
        UUID player = UUID.randomUUID();
        QuizSession session = session(player, "test:apple", "APPLE", "apple");
        List<String> options = session.getAnswerOptions();
        // The Japanese answer is "りんご". The distinct Japanese wrong answers are "みかん", "ぶどう", "もも"
        // and "かき", after the duplicate, the answer itself and the English-only "Pear" are
        // removed. That leaves more than the three wrong slots, and the test expects four options
        // with no repeats and no empty strings.
        assertTrue(options.contains("りんご"), options.toString());
        assertEquals(4, options.size(), options.toString());
        assertEquals(options.size(), new HashSet<>(options).size(), options.toString());
        assertFalse(options.contains(""), options.toString());
        // A profile that was never set up gives English question text with "Japanese" filled in
        // for `{language}`.
        assertEquals("Name it in Japanese.", session.getQuestionText());

        // Learning English with a Japanese interface: wrong answers without English are left out.
        UUID english = UUID.randomUUID();
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(english);
        profile.setInterfaceLanguage(LanguageCode.JP);
        profile.setLearningLanguage(LanguageCode.EN);
        QuizSession englishSession = session(english, "test:apple", "APPLE", "apple");
        assertEquals("英語で何と言う？", englishSession.getQuestionText());
        // Only "Pear" has English text among the wrong answers, so the session holds just two
        // options rather than four.
        assertEquals(Set.of("Apple", "Pear"), new HashSet<>(englishSession.getAnswerOptions()));

        assertNull(session(player, "test:apple", "APPLE", "no_such_question"));
        UUID chinese = UUID.randomUUID();
        PlayerProfileManager.getOrCreateProfile(chinese).setLearningLanguage(LanguageCode.ZH_TW);
        // The apple question has no Traditional Chinese answer, so no session is built.
        assertNull(session(chinese, "test:apple", "APPLE", "apple"), "no answer in the learning language");
    }

    @Test
    void rightAnswerUnlocksTheItemOrItsGroupAndWrongAnswerChangesNothing() {
        UUID player = UUID.randomUUID();
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player);
        QuizSession tools = session(player, "test:axe", "TOOLS", "tools");
        // The wrong answer must leave both the unlocked items and the completed units empty.
        assertFalse(QuizAnswerService.submitAnswer(tools, "武器"));
        assertEquals(Set.of(), profile.getUnlockedItems());
        assertEquals(Set.of(), profile.getCompletedLearningUnits());

        assertTrue(QuizAnswerService.submitAnswer(tools, "道具"));
        // `groupUnlock` is true for "tools", so answering from "test:axe" also unlocks "test:hoe"
        // and completes the "TOOLS" unit.
        assertEquals(Set.of("test:axe", "test:hoe"), profile.getUnlockedItems());
        assertTrue(profile.isLearningUnitCompleted("TOOLS"));

        assertTrue(QuizAnswerService.submitAnswer(session(player, "test:ruby", "GEMS", "gems"), "宝石"));
        assertTrue(profile.isItemUnlocked("test:ruby"));
        assertFalse(profile.isItemUnlocked("test:opal"), "single-item question unlocked its whole group");
    }

    @Test
    void questionWithUnlearntPrerequisitesIsSkipped() {
        UUID fresh = UUID.randomUUID();
        assertTrue(QuizTriggerService.tryCreateQuizForItem(fresh, "test:cake", TriggerSource.PICKUP));
        // The fresh player has not learnt "SUGAR", so "cake_plus" is not eligible and the stage-1
        // "cake" question is queued.
        assertEquals("cake", QuizManager.activateNextQuiz(fresh).getQuestionId(), "stage 1 comes first");

        UUID learntCake = UUID.randomUUID();
        PlayerProfileManager.getOrCreateProfile(learntCake).completeLearningUnit("CAKE");
        // "CAKE" is done and "SUGAR" is not, so no question fits. The call returns false and
        // nothing is queued.
        assertFalse(QuizTriggerService.tryCreateQuizForItem(learntCake, "test:cake", TriggerSource.PICKUP));
        assertNull(QuizManager.activateNextQuiz(learntCake));

        PlayerProfileManager.getOrCreateProfile(learntCake).completeLearningUnit("SUGAR");
        assertTrue(QuizTriggerService.tryCreateQuizForItem(learntCake, "test:cake", TriggerSource.PICKUP));
        // Once "SUGAR" is complete, the stage-2 question becomes eligible and is the one queued.
        assertEquals("cake_plus", QuizManager.activateNextQuiz(learntCake).getQuestionId());
    }

    @Test
    void usageIsBlockedOnlyForLockedItemsWithAQuestionWhileEnabled() {
        UUID player = UUID.randomUUID();
        // The apple item has a question and is not yet unlocked, so its use is blocked. An item
        // with no question is blocked for neither use nor crafting.
        assertTrue(ItemLockService.shouldBlockUsage(player, "test:apple"));
        assertFalse(ItemLockService.shouldBlockUsage(player, "test:no_question"));
        assertFalse(ItemLockService.shouldBlockCrafting(player, "test:no_question"));
        PlayerProfileManager.getOrCreateProfile(player).unlockItem("test:apple");
        assertFalse(ItemLockService.shouldBlockUsage(player, "test:apple"));
        assertFalse(ItemLockService.shouldBlockCrafting(player, "test:apple"));

        UUID disabled = UUID.randomUUID();
        PlayerProfileManager.getOrCreateProfile(disabled).setMineLingoEnabled(false);
        assertFalse(ItemLockService.shouldBlockUsage(disabled, "test:apple"));
        // With MineLingo turned off, even "test:pick", which has unmet requirements, is not
        // blocked from crafting.
        assertFalse(ItemLockService.shouldBlockCrafting(disabled, "test:pick"));
    }

    @Test
    void craftingNeedsOneFullRequirementAndReportsTheClosestMissingList() {
        UUID player = UUID.randomUUID();
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player);
        assertTrue(ItemLockService.shouldBlockCrafting(player, "test:pick"));
        profile.unlockItem("test:pick");
        // Unlocking the item is not enough for crafting. One whole requirement list must also be
        // complete.
        assertTrue(ItemLockService.shouldBlockCrafting(player, "test:pick"), "unlocked but requirements unmet");
        // Of the two lists, [IRON, STICK] lacks two units and [DIAMOND] lacks one, so the shorter
        // gap is the one reported.
        assertEquals(List.of("DIAMOND"), ItemLockService.getMissingLearningRequirements(player, "test:pick"));

        profile.completeLearningUnit("IRON");
        profile.completeLearningUnit("STICK");
        // Completing all of [IRON, STICK] satisfies one list, and that is enough to allow crafting
        // without "DIAMOND".
        assertFalse(ItemLockService.shouldBlockCrafting(player, "test:pick"));
        assertEquals(List.of(), ItemLockService.getMissingLearningRequirements(player, "test:pick"));
        // An item with no registered requirements reports an empty missing list.
        assertEquals(List.of(), ItemLockService.getMissingLearningRequirements(player, "test:apple"));
    }
}
