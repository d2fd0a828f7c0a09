/*
 * Decides when repeated interaction with an item opens a multiple-choice quiz, and sends that quiz
 * to the player. tryTrigger looks up the first question registered for the item and increments a
 * per-player, per-item counter. Only when the counter reaches the rarity's roll threshold does it
 * reset the counter and build answer options from questions in the same category. It then stores a
 * RepeatQuizSession under the player's UUID and sends it with a localized streak message. A false
 * return means no quiz was shown.
 */
package com.example.minelingo.quiz;

import com.example.minelingo.client.ClientText;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.network.ServerRepeatQuizScreenSender;
import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.player.PlayerProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public final class RepeatQuizTriggerService {
    public static final boolean ALPHA_ALWAYS_TRIGGER = false;

    private RepeatQuizTriggerService() {}

    public static boolean tryTrigger(ServerPlayer player, String itemId, TriggerSource source) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());

        QuizQuestion question = findQuestionForItem(itemId);

        // Returning here, before the counter is touched, means items with no registered question
        // never build up a count.
        if (question == null) {
            return false;
        }

        int interactionCount = RepeatInteractionCounter.incrementAndGet(player.getUUID(), itemId);

        ItemRarity rarity = question.getRarity();

        // Below the threshold the incremented count is kept for the next call; with a threshold of
        // 3, the first two calls return false and the third goes on to build a quiz.
        if (!shouldRoll(interactionCount, rarity)) {
            return false;
        }

        // The count is cleared as soon as the threshold is reached, before the session is built,
        // so the next quiz needs a full run of interactions again.
        RepeatInteractionCounter.reset(player.getUUID(), itemId);

        QuizSession baseSession = buildSession(player, question, itemId);

        if (baseSession == null) {
            return false;
        }

        // Only the answer and the shuffled options are taken from the base session; its prompt
        // text and learning unit id are not carried into the repeat session.
        RepeatQuizSession session = new RepeatQuizSession(
                player.getUUID(),
                itemId,
                question.getId(),
                baseSession.getCorrectAnswer(),
                baseSession.getAnswerOptions(),
                rarity
        );

        // The session is stored under the player's UUID before the screen is sent.
        RepeatQuizSessionManager.setSession(player.getUUID(), session);

        int streak = profile.getItemStreak(itemId);
        String streakMessage = buildStreakMessage(streak, question.getCategory(), profile.getInterfaceLanguage());
        ServerRepeatQuizScreenSender.send(player, session, streakMessage);

        return true;
    }

    /**
     * Using >= instead of == means a count that has already passed the threshold still rolls.
     */
    private static boolean shouldRoll(int interactionCount, ItemRarity rarity) {
        return interactionCount >= rarity.getRollThreshold();
    }

    /**
     * Only the first question registered for an item is ever used; an empty list gives null.
     */
    private static QuizQuestion findQuestionForItem(String itemId) {
        List<QuizQuestion> questions = QuestionRegistry.findQuestionsForItem(itemId);
        if (questions.isEmpty()) return null;
        return questions.get(0);
    }

    /**
     * The correct answer goes in first, followed by correct answers of other same-category
     * questions in the learning language, skipping duplicates and the correct one until four
     * options exist. A category with only two other distinct answers yields three options. The
     * prompt comes from the "quiz_item_name_prompt" client text in the interface language, with
     * the learning language also passed in.
     */
    private static QuizSession buildSession(ServerPlayer player, QuizQuestion question, String itemId) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        LanguageCode interfaceLang = profile.getInterfaceLanguage();
        LanguageCode learningLang = profile.getLearningLanguage();

        String questionText = ClientText.getWithLanguage("quiz_item_name_prompt", interfaceLang, learningLang);
        String correct = question.getCorrectAnswer(learningLang);

        List<String> options = new ArrayList<>();
        options.add(correct);

        List<QuizQuestion> categoryQuestions = QuestionRegistry.findQuestionsByCategory(question.getCategory());

        for (QuizQuestion other : categoryQuestions) {
            if (options.size() >= 4) break;
            String otherCorrect = other.getCorrectAnswer(learningLang);
            if (!otherCorrect.equals(correct) && !options.contains(otherCorrect)) {
                options.add(otherCorrect);
            }
        }

        // Without the shuffle the correct answer would always be the first option.
        Collections.shuffle(options);

        return new QuizSession(player.getUUID(), itemId, question.getId(), question.getLearningUnitId(), questionText, correct, options);
    }

    /**
     * Tiers: 10 or more reports tier 3 as active; 6 to 9 counts down to 10; 3 to 5 counts down to
     * 6; anything lower counts down to 3. For example, a streak of 7 gives "Streak: 7 | 3 more for
     * Tier 3 buff!". JP, ZH_CN and ZH_TW have their own text, and every other language gets
     * English.
     */
    public static String buildStreakMessage(int streak, String category, LanguageCode lang) {
        if (streak >= 10) {
            return switch (lang) {
                case JP    -> "ストリーク: " + streak + " ｜ 段階3バフ継続中！";
                case ZH_CN -> "连击: " + streak + " | 三级增益激活中！";
                case ZH_TW -> "連擊: " + streak + " | 三級增益啟動中！";
                default    -> "Streak: " + streak + " | Tier 3 buff active!";
            };
        }
        if (streak >= 6) {
            int toNext = 10 - streak;
            return switch (lang) {
                case JP    -> "ストリーク: " + streak + " ｜ あと" + toNext + "回で段階3バフ！";
                case ZH_CN -> "连击: " + streak + " | 再" + toNext + "次可获三级增益！";
                case ZH_TW -> "連擊: " + streak + " | 再" + toNext + "次可獲三級增益！";
                default    -> "Streak: " + streak + " | " + toNext + " more for Tier 3 buff!";
            };
        }
        if (streak >= 3) {
            int toNext = 6 - streak;
            return switch (lang) {
                case JP    -> "ストリーク: " + streak + " ｜ あと" + toNext + "回で段階2バフ！";
                case ZH_CN -> "连击: " + streak + " | 再" + toNext + "次可获二级增益！";
                case ZH_TW -> "連擊: " + streak + " | 再" + toNext + "次可獲二級增益！";
                default    -> "Streak: " + streak + " | " + toNext + " more for Tier 2 buff!";
            };
        }
        // For a streak of 0 this gives 3, so the message asks for three more.
        int toNext = 3 - streak;
        return switch (lang) {
            case JP    -> "ストリーク: " + streak + " ｜ あと" + toNext + "回で段階1バフ！";
            case ZH_CN -> "连击: " + streak + " | 再" + toNext + "次可获一级增益！";
            case ZH_TW -> "連擊: " + streak + " | 再" + toNext + "次可獲一級增益！";
            default    -> "Streak: " + streak + " | " + toNext + " more for Tier 1 buff!";
        };
    }
}
