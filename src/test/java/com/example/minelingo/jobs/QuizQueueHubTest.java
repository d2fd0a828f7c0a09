/*
 * Drives one played session through every route to a waiting quiz. After onboarding, two gives
 * leave two quizzes waiting. The test checks the HUD counter, opens the hub from the inventory's
 * quiz button and opens the oak log quiz from the hub. It then leaves that quiz, resumes it by
 * command and clears the queue, checking that the queue and the active session both end empty.
 * Last, in queue mode, pending and nextquiz open the first given item. Each step reads the text
 * dump of the screen, so the run calls must stay in this order.
 */
package com.example.minelingo.jobs;

import static com.example.minelingo.Play.PLAYER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.manager.QuizSessionManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Job 7: minimised quiz, HUD, inventory quiz button, hub, and the queue commands. */
class QuizQueueHubTest {


    /** Clicks inside the drawn thing: `screen` output must hold "<what> at x,y". */
    private static String clickOn(Play play, String screen, String what) {
        // Finds the first "<what> at x,y" in the dump and clicks 3 pixels right of and below that
        // position, so the click lands inside the element; "item minecraft:stick at 100,40" gives
        // "click 103 43". Pattern.quote keeps quotes and colons in the label literal.
        Matcher at = Pattern.compile(Pattern.quote(what) + " at (\\d+),(\\d+)").matcher(screen);
        assertTrue(at.find(), what + " not in " + screen);
        // Returns the click's own output, so callers can append a fresh screen dump to it.
        return play.run("click " + (Integer.parseInt(at.group(1)) + 3) + " " + (Integer.parseInt(at.group(2)) + 3));
    }

    /**
     * Reads the server-side session rather than the screen text, so a QuizScreen naming an item
     * must also be backed by a session for that item.
     */
    private static String activeItem() {
        return QuizSessionManager.getActiveSession(PLAYER).getItemId();
    }

    @Test
    void minimisedQuizIsReachedThroughHudInventoryAndHub() {
        Play play = new Play();
        play.run("/minelingo onboard", "give minecraft:oak_log", "give minecraft:stick");
        // After this click the dump reports no open screen, so the two waiting quizzes appear only
        // through the HUD counter.
        String hud = play.run("click 250 266", "screen");
        assertTrue(hud.contains("[screen] none; the HUD shows:"), hud);
        assertTrue(hud.contains("text \"Pending Quizzes\""), hud);
        assertTrue(hud.contains("text \"Unanswered: 2\""), hud);

        String inventory = play.run("inventory", "screen");
        // The hub text is the click output plus a fresh dump, so the next clickOn finds the hub's
        // item positions.
        String hub = clickOn(play, inventory, "button \"MineLingo Quiz\"") + play.run("screen");
        assertTrue(hub.contains("[screen] PendingQuizHubScreen"), hub);
        assertTrue(hub.contains("item minecraft:stick"), hub);
        assertTrue(hub.contains("text \"Click an item to answer its quiz\""), hub);
        String quiz = clickOn(play, hub, "item minecraft:oak_log") + play.run("screen");
        assertTrue(quiz.contains("[screen] QuizScreen"), quiz);
        assertTrue(quiz.contains("item minecraft:oak_log"), quiz);
        assertEquals("minecraft:oak_log", activeItem());

        // Escape leaves the quiz, and resume must reopen it with its chat notice.
        String resumed = play.run("key escape", "/minelingo resume");
        assertTrue(resumed.contains("[screen] QuizScreen"), resumed);
        assertTrue(resumed.contains("[chat] [MineLingo] Quiz resumed."), resumed);
        assertTrue(play.run("/minelingo hub").contains("[screen] PendingQuizHubScreen"));

        // After clear, both resume and pending report nothing, which shows clear also ended the
        // active session and not just the queue.
        String cleared = play.run("key escape", "/minelingo clear", "/minelingo resume", "/minelingo pending");
        assertTrue(cleared.contains("[chat] [MineLingo] Your quiz queue has been cleared."), cleared);
        assertTrue(cleared.contains("[chat] [MineLingo] You have no active quiz."), cleared);
        assertTrue(cleared.contains("[chat] [MineLingo] You have no pending quizzes."), cleared);
        assertTrue(QuizManager.getOrCreateQueue(PLAYER).getUnresolvedItemIds().isEmpty());
        assertFalse(QuizSessionManager.hasActiveSession(PLAYER));

        // Queue mode makes the new gives wait in the queue, so pending and nextquiz have items to
        // open.
        play.run("/minelingo mode queue", "give minecraft:stone", "give minecraft:iron_ingot");
        String pending = play.run("/minelingo pending", "screen");
        assertTrue(pending.contains("[chat] [MineLingo] Opened your next pending quiz."), pending);
        assertTrue(pending.contains("item minecraft:stone"), pending);
        String next = play.run("key escape", "/minelingo nextquiz", "screen");
        assertTrue(next.contains("[chat] [MineLingo] Quiz opened."), next);
        assertTrue(next.contains("item minecraft:stone"), next);
    }
}
