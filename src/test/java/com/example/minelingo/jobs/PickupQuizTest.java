/*
 * Picking up an item that has a question queues its quiz. The gameplay mode decides whether it
 * opens: live opens it, queue only queues it, and smart opened it here. An item with no question
 * prints nothing. An item whose unit needs PLANKS gets no quiz at all until planks are learnt, and
 * then it queues and opens normally.
 */
package com.example.minelingo.jobs;

import static com.example.minelingo.Play.PLAYER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.manager.QuizSessionManager;
import com.example.minelingo.quiz.QuizSession;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Job 5: picking up an item with a question queues its quiz; the mode decides whether it opens. */
class PickupQuizTest {

    private static final String QUEUED = "[chat] [MineLingo] A new quiz has been added to your queue.";

    /**
     * Unanswered item ids in queue order, read straight from the queue.
     */
    private static List<String> unresolved() {
        return QuizManager.getOrCreateQueue(PLAYER).getUnresolvedItemIds();
    }

    @Test
    void pickupQueuesQuizAndOpensItByMode() {
        Play play = new Play();
        play.run("/minelingo onboard");

        // After onboarding the mode is live, so the pickup both queues the quiz and opens it.
        String live = play.run("give minecraft:oak_log", "screen");
        assertTrue(live.contains(QUEUED), live);
        assertTrue(live.contains("[screen] QuizScreen"), live);
        assertTrue(live.contains("item minecraft:oak_log"), live);
        assertTrue(PlayerProfileManager.getOrCreateProfile(PLAYER).hasPendingQuizItem("minecraft:oak_log"));

        // Dirt has no question, so no MineLingo message appears at all.
        String noQuestion = play.run("give minecraft:dirt");
        assertFalse(noQuestion.contains("[MineLingo]"), noQuestion);

        // In queue mode the stick is only queued. Escape closed the screen but kept oak_log's
        // session active.
        String queueOnly = play.run("key escape", "/minelingo mode queue", "give minecraft:stick");
        assertTrue(queueOnly.contains(QUEUED), queueOnly);
        assertFalse(queueOnly.contains("[screen] QuizScreen"), queueOnly);
        assertEquals(List.of("minecraft:oak_log", "minecraft:stick"), unresolved());
        assertEquals("minecraft:oak_log", QuizSessionManager.getActiveSession(PLAYER).getItemId());

        // Smart mode opened the stone quiz here, so the active session moves from oak_log to
        // stone.
        String smart = play.run("/minelingo mode smart", "give minecraft:stone", "screen");
        assertTrue(smart.contains(QUEUED), smart);
        assertTrue(smart.contains("item minecraft:stone"), smart);
        assertEquals("minecraft:stone", QuizSessionManager.getActiveSession(PLAYER).getItemId());

        // Crafting table needs PLANKS first: no quiz until planks are learnt.
        String blocked = play.run("key escape", "/minelingo mode live", "give minecraft:crafting_table");
        assertFalse(blocked.contains(QUEUED), blocked);
        assertFalse(unresolved().contains("minecraft:crafting_table"));

        // Answering the planks quiz correctly completes PLANKS, which meets the crafting table's
        // requirement.
        play.run("give minecraft:oak_planks");
        QuizSession planks = QuizSessionManager.getActiveSession(PLAYER);
        play.run("/minelingo answer " + (planks.getAnswerOptions().indexOf(planks.getCorrectAnswer()) + 1));
        String allowed = play.run("give minecraft:crafting_table", "screen");
        assertTrue(allowed.contains(QUEUED), allowed);
        assertTrue(allowed.contains("item minecraft:crafting_table"), allowed);
    }
}
