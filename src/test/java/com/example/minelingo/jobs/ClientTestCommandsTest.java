/*
 * Runs the two client test commands and checks what they open. One opens a sample quiz with
 * numbered answer buttons for oak_log. The other opens the pending-quiz hub with three unanswered
 * items.
 */
package com.example.minelingo.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;

import org.junit.jupiter.api.Test;

/** Job 14: the client test commands open the sample quiz and hub screens on the next tick. */
class ClientTestCommandsTest {

    @Test
    void openSampleQuizAndHub() {
        Play play = new Play();
        // Escape closes the intro screen shown on join, so the commands' screens are the only ones
        // printed.
        play.run("key escape");

        String quiz = play.run("/minelingoclienttest", "screen");
        // The screen opens on the following tick, after the chat line, so startsWith also checks
        // that order.
        assertTrue(quiz.startsWith("[chat] [MineLingo] Opening quiz test screen.\n[screen] QuizScreen\n"), quiz);
        assertTrue(quiz.contains("button \"1. 石\"") && quiz.contains("button \"2. 原木\""), quiz);
        assertTrue(quiz.contains("item minecraft:oak_log"), quiz);

        String hub = play.run("/minelingohubtest", "screen");
        assertTrue(hub.startsWith("[chat] [MineLingo] Opening pending quiz hub test screen.\n[screen] PendingQuizHubScreen\n"), hub);
        assertTrue(hub.contains("Unanswered: 3"), hub);
        assertTrue(hub.contains("item minecraft:oak_log") && hub.contains("item minecraft:stone")
                && hub.contains("item minecraft:oak_planks"), hub);
    }
}
