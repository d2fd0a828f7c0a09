/*
 * Crafting a result that needs units not yet learnt is refused and lists those units instead of
 * asking for a quiz. A result whose own unit is locked but has no unmet requirement is refused and
 * opens its quiz. Once that quiz is answered, the item crafts. When MineLingo is switched off in
 * settings, crafting is no longer checked.
 */
package com.example.minelingo.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.player.PlayerProfile;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Job 9: locked crafting results are refused and ask for a quiz; unmet requirements are listed instead. */
class CraftingLockTest {

    /**
     * Finds the single-digit button whose label is exactly label: with 'button "3. 棒"' on screen,
     * the result is "/minelingo answer 3".
     */
    static String answer(String screen, String label) {
        Matcher m = Pattern.compile("button \"(\\d)\\. " + Pattern.quote(label) + "\"").matcher(screen);
        assertTrue(m.find(), screen);
        return "/minelingo answer " + m.group(1);
    }

    @Test
    void lockedResultsAreRefusedUntilLearnt() {
        Play play = new Play();
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(
                Play.PLAYER);
        play.run("key escape");

        // The pickaxe needs both Iron Ingot and Stick. Neither is learnt, so no quiz is queued and
        // no session opens.
        String missing = play.run("craft minecraft:iron_pickaxe", "screen");
        assertTrue(missing.contains("[chat] [MineLingo] Required learning is still locked."), missing);
        assertTrue(missing.contains("[craft] 1 minecraft:iron_pickaxe stays in the result slot"), missing);
        assertFalse(missing.contains("QuizScreen"), missing);
        assertTrue(missing.contains("text \"Missing learning\""), missing);
        assertTrue(missing.contains("text \"Iron Ingot\""), missing);
        assertTrue(missing.contains("text \"Stick\""), missing);
        assertTrue(profile.getPendingQuizItemIds().isEmpty());
        assertTrue(play.run("/minelingo status").contains("- Active session: false"));
        // Picking the item up is blocked too: its quiz screen shows the requirement heading
        // instead of answers.
        String blockedQuiz = play.run("give minecraft:iron_pickaxe", "screen");
        assertTrue(blockedQuiz.contains("text \"Required first\""), blockedQuiz);
        play.run("key escape");

        // Stick has no unmet requirement, so crafting it queues and opens its own quiz while the
        // result stays in the slot.
        String locked = play.run("craft minecraft:stick");
        assertTrue(locked.contains("[chat] [MineLingo] This item is still locked. Answer the quiz to craft it."), locked);
        assertTrue(locked.contains("[screen] QuizScreen"), locked);
        assertTrue(locked.contains("[craft] 1 minecraft:stick stays in the result slot"), locked);
        assertTrue(profile.getPendingQuizItemIds().contains("minecraft:stick"));

        // The answer number is read from the buttons printed by "screen", because the option order
        // is shuffled.
        play.run(answer(play.run("screen"), "棒"), "key escape");
        assertTrue(play.run("craft minecraft:stick 4").contains("[craft] took 4 minecraft:stick"));

        // Learning Stick removes only that entry from the missing list. Iron Ingot stays.
        String stillMissing = play.run("craft minecraft:iron_pickaxe", "screen");
        assertTrue(stillMissing.contains("text \"Iron Ingot\""), stillMissing);
        assertFalse(stillMissing.contains("text \"Stick\""), stillMissing);

        // The click in settings turns MineLingo off, as the next assertion shows.
        play.run("/minelingo settings", "click 150 294", "key escape");
        assertFalse(profile.isMineLingoEnabled());
        // oak_log was never learnt, yet it crafts without a quiz once the mod is off.
        String off = play.run("craft minecraft:oak_log");
        assertTrue(off.contains("[craft] took 1 minecraft:oak_log"), off);
        assertFalse(off.contains("QuizScreen"), off);
    }
}
