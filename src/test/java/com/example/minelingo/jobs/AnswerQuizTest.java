/*
 * Checks the answer flow end to end on a fresh world. A wrong answer keeps the quiz open and the
 * item locked. Out-of-range numbers are refused by the command's argument check. One right answer
 * unlocks both plank items of the PLANKS unit, clears the pending lists, ends the session and
 * saves the unit to player_profiles.json.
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
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.QuizSession;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Job 6: answering a quiz from its buttons or by command. */
class AnswerQuizTest {


    @Test
    void wrongAnswerRepeatsOutOfRangeIsRefusedRightAnswerUnlocksTheGroup() throws Exception {
        Play play = new Play();
        // Both plank items belong to PLANKS, as the later assertions show, and the open session is
        // expected to be the birch one.
        play.run("/minelingo onboard", "give minecraft:oak_planks", "give minecraft:birch_planks");
        QuizSession session = QuizSessionManager.getActiveSession(PLAYER);
        assertEquals("minecraft:birch_planks", session.getItemId());
        int right = session.getAnswerOptions().indexOf(session.getCorrectAnswer()) + 1;
        // This maps 1..4 to a different number in 1..4: right 4 gives wrong 1, and right 2 gives
        // wrong 3.
        int wrong = right % 4 + 1;
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(PLAYER);

        // Option n's button is 155x14 at 242,(200 + 15 * (n - 1)).
        String wrongOut = play.run("click 250 " + (205 + 15 * (wrong - 1)));
        assertTrue(wrongOut.contains("[chat] [MineLingo] Wrong answer. Try again."), wrongOut);
        // The last thing printed is the quiz screen again, so after a wrong answer the same quiz
        // stays open.
        assertTrue(wrongOut.trim().endsWith("[screen] QuizScreen"), wrongOut);
        assertFalse(profile.isItemUnlocked("minecraft:birch_planks"));
        assertTrue(profile.hasPendingQuizItem("minecraft:birch_planks"));
        assertTrue(QuizSessionManager.hasActiveSession(PLAYER));

        // 0 and 5 sit just outside 1..4. The parser refuses both before the answer logic runs, so
        // the session must survive.
        for (String bad : List.of("0", "5")) {
            String refused = play.run("/minelingo answer " + bad);
            assertTrue(refused.contains("Integer must be between 1 and 4"), refused);
        }
        assertTrue(QuizSessionManager.hasActiveSession(PLAYER));
        assertFalse(profile.isItemUnlocked("minecraft:birch_planks"));

        // The trailing "screen" prints the screen that is open after the right answer, which is
        // the unlock card.
        String rightOut = play.run("/minelingo answer " + right, "screen");
        assertTrue(rightOut.contains("[chat] [MineLingo] Correct! The item is unlocked."), rightOut);
        assertTrue(rightOut.contains("[screen] CardUnlockScreen"), rightOut);
        assertTrue(rightOut.contains("text \"木材\""), rightOut);
        // One correct answer for birch also covers oak, because the whole learning unit is
        // unlocked.
        assertEquals(Set.of("minecraft:oak_planks", "minecraft:birch_planks"), profile.getUnlockedItems());
        assertTrue(profile.isLearningUnitCompleted("PLANKS"));
        assertTrue(profile.getPendingQuizItemIds().isEmpty());
        assertTrue(QuizManager.getOrCreateQueue(PLAYER).getUnresolvedItemIds().isEmpty());
        assertFalse(QuizSessionManager.hasActiveSession(PLAYER));
        assertTrue(Files.readString(play.world.resolve("minelingo/player_profiles.json")).contains("\"PLANKS\""));

        // Once the session has ended, the same command only reports that no quiz is active.
        String none = play.run("/minelingo answer 1");
        assertTrue(none.contains("[chat] [MineLingo] You have no active quiz."), none);
    }
}
