/*
 * Exercises the per-player quiz queue, both through `QuizManager` and on a bare `QuizQueue`. The
 * tests check four things: an item waits or is active at most once, a quiz that is picked or
 * paused goes back in front of the others, a quiz that cannot be built does not block the next
 * one, and removing a learning unit hands back its items. Each test uses a fresh random UUID, so
 * queues kept by `QuizManager` do not carry over between tests.
 */
package com.example.minelingo.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.data.LocalizedText;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.manager.QuizSessionManager;
import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.QuizQuestion;
import com.example.minelingo.quiz.QuizQueue;
import com.example.minelingo.quiz.QuizRequest;
import com.example.minelingo.quiz.QuizTriggerService;
import com.example.minelingo.quiz.TriggerSource;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** The quiz queue: one entry per item, waiting order, pausing and removal by learning unit. */
class QuizQueueTest {

    /**
     * The question id is derived from the item id, so item "a" gives "a_question". Every request
     * is marked as a pickup.
     */
    private static QuizRequest request(UUID player, String itemId, String unit) {
        return new QuizRequest(player, itemId, unit, itemId + "_question", TriggerSource.PICKUP);
    }

    @Test
    void keepsEachItemOnceAndPutsInterruptedQuizzesAtTheFront() {
        UUID player = UUID.randomUUID();
        // This queue is read directly later on, so the test expects `QuizManager` to work on this
        // same queue instance for the player.
        QuizQueue queue = QuizManager.getOrCreateQueue(player);
        assertTrue(QuizManager.addQuizRequest(request(player, "a", "A")));
        assertTrue(QuizManager.addQuizRequest(request(player, "b", "B")));
        assertTrue(QuizManager.addQuizRequest(request(player, "c", "C")));
        // "b" is still waiting, so a second request for it is refused.
        assertFalse(QuizManager.addQuizRequest(request(player, "b", "B")), "waiting item added twice");

        assertEquals("a", QuizManager.activateNextQuiz(player).getItemId());
        // The active item counts as present, so re-adding "a" is refused even though it is no
        // longer waiting.
        assertFalse(QuizManager.addQuizRequest(request(player, "a", "A")), "active item added again");
        // While a quiz is active, `activateNextQuiz` hands back that quiz again instead of moving
        // on to "b".
        assertEquals("a", QuizManager.activateNextQuiz(player).getItemId(), "next replaced the active quiz");

        // Picking c in the hub: the active a waits again, first in line.
        assertEquals("c", QuizManager.activateQuizByItemId(player, "c").getItemId());
        // "c" leaves the waiting list, and the displaced "a" goes ahead of "b".
        assertEquals(List.of("a", "b"), queue.getQueuedItemIds());
        // An item that is not queued gives null and leaves "c" active, as the next line checks.
        assertNull(QuizManager.activateQuizByItemId(player, "unknown"));
        assertEquals("c", QuizManager.getActiveQuiz(player).getItemId());

        // A wrong answer pauses the active quiz to the front of the waiting list.
        queue.pauseActiveQuiz();
        assertNull(QuizManager.getActiveQuiz(player));
        // The paused "c" is put back in front of the waiting "a" and "b".
        assertEquals(List.of("c", "a", "b"), queue.getUnresolvedItemIds());

        // The same item is accepted for another player, because each player has a separate queue.
        assertTrue(QuizManager.addQuizRequest(request(UUID.randomUUID(), "a", "A")), "queues are per player");
    }

    @Test
    void aQuizThatCannotBeBuiltWaitsInsteadOfBlockingTheNext() {
        new Play();
        // Takes the first player on the singleplayer server, so constructing `Play` must leave at
        // least one player there.
        ServerPlayer player = Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayers().get(0);
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        LocalizedText answer = new LocalizedText();
        answer.put("jp", "土");
        // The question has a Japanese answer only, with no prerequisites and no wrong answers.
        QuestionRegistry.registerQuestion(new QuizQuestion("dirt", "DIRT", 1, "ITEM_CATEGORY", "", List.of(),
                List.of("minecraft:dirt"), new LocalizedText(), answer, List.of(), false));

        // No Chinese answer: the picked-up item's quiz cannot be built and goes back to waiting.
        profile.setLearningLanguage(LanguageCode.ZH_TW);
        // The call returns true because the request is accepted, even though no session is built
        // for it. The next two lines check that the quiz is neither active nor in a session.
        assertTrue(QuizTriggerService.tryCreateQuizForItem(player, "minecraft:dirt", TriggerSource.PICKUP));
        assertNull(QuizManager.getActiveQuiz(player.getUUID()));
        assertFalse(QuizSessionManager.hasActiveSession(player.getUUID()));

        profile.setLearningLanguage(LanguageCode.JP);
        assertTrue(QuizTriggerService.tryCreateQuizForItem(player, "minecraft:stone", TriggerSource.USAGE));
        // The waiting dirt quiz is built first, ahead of the newly triggered stone item, once
        // Japanese makes its answer available.
        assertEquals("minecraft:dirt", QuizSessionManager.getActiveSession(player.getUUID()).getItemId());
    }

    @Test
    void removingALearningUnitReturnsItsItemsActiveFirst() {
        UUID player = UUID.randomUUID();
        QuizQueue queue = new QuizQueue();
        queue.addRequest(request(player, "oak_planks", "PLANKS"));
        queue.addRequest(request(player, "stone", "STONE"));
        queue.addRequest(request(player, "birch_planks", "PLANKS"));
        queue.addRequest(request(player, "spruce_planks", "PLANKS"));
        queue.activateByItemId("birch_planks");

        // The active item comes first, followed by the waiting "PLANKS" items in their queued
        // order. The "STONE" item is left in place.
        assertEquals(List.of("birch_planks", "oak_planks", "spruce_planks"), queue.removeByLearningUnitId("PLANKS"));
        assertFalse(queue.hasActiveQuiz());
        assertEquals(List.of("stone"), queue.getUnresolvedItemIds());

        // A second removal of the same unit finds nothing and returns an empty list rather than
        // failing.
        assertEquals(List.of(), queue.removeByLearningUnitId("PLANKS"));
        assertEquals(List.of("stone"), queue.getUnresolvedItemIds());
    }
}
