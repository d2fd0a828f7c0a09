/*
 * Handles answers to repeat quizzes, which are one-shot. The session is taken and cleared before
 * the answer is checked, so any single submission ends it. A correct answer raises the player's
 * streak for the item and saves. It then either applies the buff for the reached tier or only
 * encourages, with wording chosen per interface language. A wrong answer sends a message and
 * nothing else.
 */
package com.example.minelingo.network;

import com.example.minelingo.MineLingo;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.message.PlayerMessageService;
import com.example.minelingo.network.payload.SubmitRepeatQuizAnswerPayload;
import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.QuizQuestion;
import com.example.minelingo.quiz.RepeatBuffService;
import com.example.minelingo.quiz.RepeatQuizSession;
import com.example.minelingo.quiz.RepeatQuizSessionManager;
import com.example.minelingo.quiz.RepeatQuizTriggerService;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerRepeatQuizAnswerReceiver {
    private ServerRepeatQuizAnswerReceiver() {
    }

    public static void initialize() {
        ServerPlayNetworking.registerGlobalReceiver(
                SubmitRepeatQuizAnswerPayload.TYPE,
                (payload, context) -> context.server().execute(() ->
                        handleAnswer(context.player(), payload.answerNumber())
                )
        );

        MineLingo.LOGGER.info("[MineLingo] ServerRepeatQuizAnswerReceiver initialized.");
    }

    private static void handleAnswer(ServerPlayer player, int answerNumber) {
        // Answers that arrive with no repeat session are dropped without any message.
        if (!RepeatQuizSessionManager.hasSession(player.getUUID())) {
            return;
        }

        RepeatQuizSession session = RepeatQuizSessionManager.getSession(player.getUUID());
        // Because the session is cleared before validation, a second submission for the same quiz
        // finds no session and is dropped.
        RepeatQuizSessionManager.clearSession(player.getUUID());

        int answerIndex = answerNumber - 1;
        // An out-of-range number returns with no message, and since the session is already gone,
        // that question cannot be retried.
        if (answerIndex < 0 || answerIndex >= session.getAnswerOptions().size()) {
            return;
        }

        String selectedAnswer = session.getAnswerOptions().get(answerIndex);
        boolean correct = session.isCorrectAnswer(selectedAnswer);

        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        LanguageCode lang = profile.getInterfaceLanguage();

        String itemId = session.getItemId();
        // The category comes from the question registered under the session's question id, or is
        // empty when none is found. It feeds the streak message and the buff calls.
        String category = getCategoryForSession(session);

        if (correct) {
            profile.incrementItemStreak(itemId);
            int newStreak = profile.getItemStreak(itemId);
            // The tier is computed from the streak after the increment, so the answer just given
            // counts toward it.
            int buffTier = RepeatBuffService.getBuffTier(newStreak);

            // The new streak is saved before any buff is applied or message sent.
            PlayerProfileManager.saveToWorld(player.level().getServer());

            String nextMsg = RepeatQuizTriggerService.buildStreakMessage(
                    newStreak, category, lang
            );

            // A tier of zero or less applies no buff and sends only the encouragement text.
            if (buffTier > 0) {
                RepeatBuffService.applyBuff(player, category, buffTier);

                int durationSeconds = RepeatBuffService.getBuffDurationSeconds(buffTier);
                String buffName = RepeatBuffService.getBuffName(category, lang);

                // JP, ZH_CN and ZH_TW have their own wording; every other language code gets the
                // English default.
                String msg = switch (lang) {
                    case JP ->
                            "[MineLingo] 正解！" + buffName + " " + durationSeconds + "秒獲得！ " + nextMsg;
                    case ZH_CN ->
                            "[MineLingo] 正确！获得" + buffName + " " + durationSeconds + "秒！ " + nextMsg;
                    case ZH_TW ->
                            "[MineLingo] 正確！獲得" + buffName + " " + durationSeconds + "秒！ " + nextMsg;
                    default ->
                            "[MineLingo] Correct! " + buffName + " for " + durationSeconds + "s! " + nextMsg;
                };
                PlayerMessageService.sendSystemMessage(player, msg);
            } else {
                String msg = switch (lang) {
                    case JP -> "[MineLingo] 正解！続けましょう！ " + nextMsg;
                    case ZH_CN -> "[MineLingo] 正确！继续加油！ " + nextMsg;
                    case ZH_TW -> "[MineLingo] 正確！繼續加油！ " + nextMsg;
                    default -> "[MineLingo] Correct! Keep it up! " + nextMsg;
                };
                PlayerMessageService.sendSystemMessage(player, msg);
            }
        } else {
            // A wrong answer leaves the streak unchanged and triggers no save.
            String msg = switch (lang) {
                case JP -> "[MineLingo] 残念！ペナルティなし。また次回頑張ろう！";
                case ZH_CN -> "[MineLingo] 不对哦！无惩罚，下次继续加油！";
                case ZH_TW -> "[MineLingo] 不對喔！無懲罰，下次繼續加油！";
                default -> "[MineLingo] Not quite! No penalty — try again next time!";
            };
            PlayerMessageService.sendSystemMessage(player, msg);
        }
    }

    private static String getCategoryForSession(RepeatQuizSession session) {
        QuizQuestion question = QuestionRegistry.findQuestionById(session.getQuestionId());
        return question != null ? question.getCategory() : "";
    }
}
