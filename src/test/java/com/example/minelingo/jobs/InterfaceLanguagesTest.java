/*
 * Runs the same tour once for each interface language: English, then Simplified and Traditional
 * Chinese while learning Japanese, then Japanese while learning English. Each pass checks that
 * chat, quiz, missing-learning screen, HUD and help text appear in that language. Each pass also
 * checks that no raw translation key or unfilled {placeholder} leaks through.
 */
package com.example.minelingo.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Job 16: screens and messages follow the interface language; quiz answers are in the learning language. */
class InterfaceLanguagesTest {

    /**
     * Built per test instance, so the world and mod state start fresh for the one test below.
     */
    private final Play play = new Play();

    /** Picks a language row (English, Japanese, Simplified, Traditional) in the settings screen's interface or learning picker. */
    private void pick(boolean interfaceLanguage, int row) {
        // Row y is 156 + 22 * row: row 2 (Simplified) is clicked at y 200. The picker is opened at
        // y 130 for the interface language or y 175 for the learning language.
        play.run("/minelingo settings", "click 220 " + (interfaceLanguage ? 130 : 175), "click 300 " + (156 + 22 * row), "key escape");
    }

    /** A quiz with a wrong answer, the missing-requirements chat and HUD, the help screen; all it printed. */
    private String tour(String stone) {
        String quiz = play.run("give minecraft:stone", "screen");
        Matcher right = Pattern.compile("button \"(\\d)\\. " + Pattern.quote(stone) + "\"").matcher(quiz);
        assertTrue(right.find(), quiz);
        // The wrong answer is (n % 4) + 1 for right button n. After it, the queue is cleared and
        // the pickaxe craft shows the missing learning. The dictionary's help button at 505,50 is
        // then opened, and every output is concatenated.
        return quiz + play.run("/minelingo answer " + (Integer.parseInt(right.group(1)) % 4 + 1), "key escape", "/minelingo clear",
                "craft minecraft:iron_pickaxe", "screen", "/minelingo dictionary", "click 505 50", "screen", "key escape");
    }

    private static void check(String out, String... expected) {
        for (String text : expected) {
            assertTrue(out.contains(text), text + " missing in\n" + out);
        }
        // Namespaced ids such as minecraft:stone or minelingo:jp/stone are removed first, so only
        // leftover snake_case keys or {name} placeholders fail the check.
        String words = out.replaceAll("[a-z0-9_]+:[a-z0-9_/.]+", "");
        assertFalse(Pattern.compile("\\b[a-z]+_[a-z_]+\\b|\\{[a-z]+}").matcher(words).find(), out);
    }

    @Test
    void everyLanguageShowsItsOwnTexts() {
        play.run("key escape");
        check(tour("石"), "A new quiz has been added to your queue.", "in\" at", "Japanese?", "Wrong answer. Try again.",
                "Your quiz queue has been cleared.", "Required learning is still locked.", "\"Missing learning\"", "\"Iron Ingot\"",
                "How MineLingo Works");

        pick(true, 2);
        check(tour("石"), "新的测验已加入队列。", "这个物品用日语怎么说？", "回答错误，请再试一次。", "测验队列已清空。",
                "所需学习内容尚未解锁。", "\"缺少的学习\"", "\"铁锭\"", "MineLingo 玩法说明", "\"最小化\"");

        pick(true, 3);
        check(tour("石"), "新的測驗已加入佇列。", "這個物品用日語怎麼說？", "答錯了，請再試一次。", "測驗佇列已清空。",
                "所需學習內容尚未解鎖。", "\"缺少的學習\"", "\"鐵錠\"", "MineLingo 玩法說明");

        // The learning language switches to English before the interface switches to Japanese, so
        // the right answer becomes "Stone".
        pick(false, 0);
        pick(true, 1);
        check(tour("Stone"), "新しいクイズがキューに追加されました。", "このアイテムは英語で何と言いますか？", "不正解です。もう一度挑戦しましょう。",
                "クイズキューを空にしました。", "必要な学習がまだ未習得です。", "\"未習得の学習\"", "\"鉄インゴット\"", "MineLingo の遊び方");
    }
}
