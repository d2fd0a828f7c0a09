/*
 * Checks repeat quizzes and per-item streaks in one played session held in the play field. learn
 * gives an item and answers its first quiz by command. pickUpUntilRepeatQuiz gives the item count
 * times and expects a RepeatQuizScreen only after the last give. Three right diamond answers raise
 * that item's streak to 3 and bring the strength effect. A wrong gold ingot answer gives no effect
 * and leaves that streak at 0.
 */
package com.example.minelingo.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.player.PlayerProfile;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Job 10: repeat quizzes after enough pickups of an unlocked item; streaks from 3 on give the category buff. */
class RepeatQuizStreakTest {

    private final Play play = new Play();

    /** The click (or answer command) on the button whose label ends with the given text. */
    private static String choose(String screen, String label, boolean click) {
        // Group 1 is the option number before ". ", groups 2 and 3 the position. A click adds 5 to
        // both: "button \"2. ダイヤモンド\" at 200,90" gives "click 205 95", and without click it gives
        // "/minelingo answer 2".
        Matcher m = Pattern.compile("button \"(\\d)\\. " + Pattern.quote(label) + "\" at (\\d+),(\\d+)").matcher(screen);
        assertTrue(m.find(), screen);
        return click ? "click " + (Integer.parseInt(m.group(2)) + 5) + " " + (Integer.parseInt(m.group(3)) + 5)
                : "/minelingo answer " + m.group(1);
    }

    private void learn(String item, String answer) {
        play.run("give " + item);
        // The answer command is built from the current dump, then escape closes whatever the
        // answer left open.
        play.run(choose(play.run("screen"), answer, false), "key escape");
    }

    /** Picks the item up count - 1 times without a quiz, then once more, which opens the repeat quiz. */
    private String pickUpUntilRepeatQuiz(String item, int count) {
        // All count - 1 gives go in one run; for count 10, nine gives must show no repeat quiz and
        // the tenth must open one.
        String before = play.run(Collections.nCopies(count - 1, "give " + item).toArray(new String[0]));
        assertFalse(before.contains("RepeatQuizScreen"), before);
        String opened = play.run("give " + item, "screen");
        assertTrue(opened.contains("[screen] RepeatQuizScreen"), opened);
        return opened;
    }

    @Test
    void rightAnswersBuildTheStreakAndGiveTheBuff() {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(
                Play.PLAYER);
        play.run("key escape");
        learn("minecraft:diamond", "ダイヤモンド");

        String first = play.run(choose(pickUpUntilRepeatQuiz("minecraft:diamond", 10), "ダイヤモンド", true));
        assertTrue(first.contains("[chat] [MineLingo] Correct! Keep it up! Streak: 1 | 2 more for Tier 1 buff!"), first);
        assertFalse(first.contains("[effect]"), first);

        // The second repeat quiz raises the streak to 2, so the third reaches the buff threshold
        // named in the first message.
        play.run(choose(pickUpUntilRepeatQuiz("minecraft:diamond", 10), "ダイヤモンド", true));
        String third = play.run(choose(pickUpUntilRepeatQuiz("minecraft:diamond", 10), "ダイヤモンド", true));
        // 600 ticks is 30 seconds at 20 ticks per second, matching the "30s" in the chat text.
        assertTrue(third.contains("[effect] minecraft:strength 600 ticks, amplifier 0"), third);
        assertTrue(third.contains("[chat] [MineLingo] Correct! Strength for 30s! Streak: 3 | 3 more for Tier 2 buff!"), third);
        assertEquals(3, profile.getItemStreak("minecraft:diamond"));

        learn("minecraft:gold_ingot", "金インゴット");
        // Choosing the iron ingot label for a gold ingot quiz takes the wrong-answer path.
        String wrong = play.run(choose(pickUpUntilRepeatQuiz("minecraft:gold_ingot", 100), "鉄インゴット", true));
        assertTrue(wrong.contains("[chat] [MineLingo] Not quite! No penalty — try again next time!"), wrong);
        assertFalse(wrong.contains("[effect]"), wrong);
        assertEquals(0, profile.getItemStreak("minecraft:gold_ingot"));
    }
}
