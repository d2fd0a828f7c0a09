/*
 * Opens the progress tree before and after learning Stick through its quiz. Each unit is drawn
 * with □ until learnt and ✓ after. Learning Stick changes only its own mark, while Iron Ingot and
 * Pickaxe stay open.
 */
package com.example.minelingo.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Job 12: /minelingo progress shows the learnt units as a tree. */
class ProgressTreeTest {

    @Test
    void showsLearntUnitsInTheTree() {
        Play play = new Play();
        play.run("key escape");
        String before = play.run("/minelingo progress", "screen");
        assertTrue(before.contains("[screen] ProgressTreeScreen"), before);
        assertTrue(before.contains("text \"□ Stick\"") && before.contains("text \"□ Iron Ingot\""), before);
        // A click at 300,250 closes the tree screen.
        assertTrue(play.run("click 300 250").contains("[screen] closed"));

        play.run("give minecraft:stick");
        Matcher right = Pattern.compile("button \"(\\d)\\. 棒\"").matcher(play.run("screen"));
        assertTrue(right.find());
        // The answer number is read from the printed buttons, since options are shuffled, and
        // escape closes what follows.
        play.run("/minelingo answer " + right.group(1), "key escape");

        String after = play.run("/minelingo progress", "screen");
        assertTrue(after.contains("text \"✓ Stick\""), after);
        assertTrue(after.contains("text \"□ Iron Ingot\""), after);
        assertTrue(after.contains("text \"□ Pickaxe\""), after);
    }
}
