/*
 * Using a locked item, in the air or against a block, is cancelled; its quiz is queued and opened.
 * Each use appends to the queue in order. Items with no question, like dirt, are never locked.
 * After the first queued quiz is answered correctly, both kinds of use of that item succeed.
 */
package com.example.minelingo.jobs;

import static com.example.minelingo.Play.PLAYER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.manager.QuizSessionManager;
import com.example.minelingo.quiz.QuizSession;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Job 8: using a locked item, in the air or on a block, is cancelled and asks for its quiz. */
class LockedItemUseTest {

    private static final String LOCKED = "[chat] [MineLingo] This item is locked. Answer its quiz to unlock it.";

    @Test
    void lockedUseIsCancelledAndAsksForTheQuiz() {
        Play play = new Play();
        play.run("/minelingo onboard");

        // In the air, the use is cancelled and the quiz for that same item opens at once.
        String air = play.run("use minecraft:oak_log", "screen");
        assertTrue(air.contains(LOCKED), air);
        assertTrue(air.contains("[use] minecraft:oak_log: cancelled"), air);
        assertTrue(air.contains("[screen] QuizScreen"), air);
        assertTrue(air.contains("item minecraft:oak_log"), air);

        // Use on a block is cancelled too. The queue keeps use order: oak_log first, then stone.
        String block = play.run("key escape", "use minecraft:stone block");
        assertTrue(block.contains(LOCKED), block);
        assertTrue(block.contains("[use] minecraft:stone on a block: cancelled"), block);
        assertEquals(List.of("minecraft:oak_log", "minecraft:stone"), QuizManager.getOrCreateQueue(PLAYER).getUnresolvedItemIds());

        // Dirt has no question, so nothing is locked and neither use is cancelled.
        String free = play.run("use minecraft:dirt", "use minecraft:dirt block");
        assertFalse(free.contains(LOCKED), free);
        assertTrue(free.contains("[use] minecraft:dirt: done"), free);
        assertTrue(free.contains("[use] minecraft:dirt on a block: done"), free);

        // The active session is still oak_log's. Its right number comes from the position of the
        // correct answer, and the click dismisses the screen shown afterwards.
        QuizSession session = QuizSessionManager.getActiveSession(PLAYER);
        play.run("/minelingo answer " + (session.getAnswerOptions().indexOf(session.getCorrectAnswer()) + 1), "click 300 300");
        String unlocked = play.run("use minecraft:oak_log", "use minecraft:oak_log block");
        assertFalse(unlocked.contains(LOCKED), unlocked);
        assertTrue(unlocked.contains("[use] minecraft:oak_log: done"), unlocked);
        assertTrue(unlocked.contains("[use] minecraft:oak_log on a block: done"), unlocked);
    }
}
