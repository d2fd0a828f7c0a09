/*
 * Presses the two render-distance keys and checks the client option. Each press moves the value by
 * one and prints it. Presses past the option's maximum, or below 2, leave the value unchanged and
 * print nothing. The maximum is read from the option's integer range, so the test does not depend
 * on a fixed top value.
 */
package com.example.minelingo.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;

import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;

import org.junit.jupiter.api.Test;

/** Job 15: the two key mappings step the render distance by one between 2 and the option's maximum. */
class RenderDistanceKeysTest {

    private static final String UP = "key key.minelingo.increase_render_distance";
    private static final String DOWN = "key key.minelingo.decrease_render_distance";

    @Test
    void stepsRenderDistanceWithinItsRange() {
        Play play = new Play();
        // Starts from no open screen before the key presses.
        play.run("key escape");
        OptionInstance<Integer> option = Minecraft.getInstance().options.renderDistance();
        int start = option.get();
        int max = ((OptionInstance.IntRangeBase) option.values()).maxInclusive();

        assertTrue(play.run(UP).contains("[chat] [MineLingo] Render distance: " + (start + 1) + " chunks"));
        assertEquals(start + 1, option.get());
        assertTrue(play.run(DOWN).contains("[chat] [MineLingo] Render distance: " + start + " chunks"));

        // max + 5 presses reach the top from any start between 2 and max and leave extra presses
        // that must be ignored; start 12 with max 32 reaches 32 after 20 presses.
        play.run(Collections.nCopies(max + 5, UP).toArray(new String[0]));
        assertEquals(max, option.get());
        // At the limit a press sends no chat line at all.
        assertFalse(play.run(UP).contains("Render distance"));
        assertEquals(max, option.get());

        play.run(Collections.nCopies(max + 5, DOWN).toArray(new String[0]));
        assertEquals(2, option.get());
        assertFalse(play.run(DOWN).contains("Render distance"));
        assertEquals(2, option.get());
    }
}
