/*
 * Checks that resetting progress clears the profile's unlocks, learnt units and pending items, the
 * server queue and the active session. It tries both routes: the settings screen's confirm dialog
 * and the resetprogress command. Before each reset the test unlocks an item with a right answer
 * and leaves a stick quiz waiting, so there is state to clear. assertCleared holds the checks both
 * rounds share. The first round also reads the saved profile file to check that the cleared lists
 * were written.
 */
package com.example.minelingo.jobs;

import static com.example.minelingo.Play.PLAYER;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.manager.QuizSessionManager;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.QuizSession;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Job 4: reset from the settings screen's confirm screen and by command clears unlocks, queue and quiz. */
class ResetProgressTest {


    /**
     * Returns the 1-based number the answer command takes: the correct answer's index in the
     * options plus one. Options [A, B, C] with correct answer B give 2. If the answer were absent,
     * indexOf's -1 would give 0.
     */
    private static int correctOption() {
        QuizSession session = QuizSessionManager.getActiveSession(PLAYER);
        return session.getAnswerOptions().indexOf(session.getCorrectAnswer()) + 1;
    }

    /**
     * Checks the profile and both managers together, since a reset is expected to empty all of
     * them.
     */
    private static void assertCleared(PlayerProfile profile) {
        assertTrue(profile.getUnlockedItems().isEmpty());
        assertTrue(profile.getCompletedLearningUnits().isEmpty());
        assertTrue(profile.getPendingQuizItemIds().isEmpty());
        assertTrue(QuizManager.getOrCreateQueue(PLAYER).getUnresolvedItemIds().isEmpty());
        assertFalse(QuizSessionManager.hasActiveSession(PLAYER));
    }

    @Test
    void resetClearsProgressQueueAndClientQuiz() throws Exception {
        Play play = new Play();
        play.run("/minelingo onboard", "give minecraft:oak_log");
        play.run("/minelingo answer " + correctOption(), "click 300 300");
        // Leaves a stick quiz waiting, so the HUD shows Pending Quizzes before the reset.
        play.run("give minecraft:stick", "click 250 266");
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(PLAYER);
        assertTrue(profile.isItemUnlocked("minecraft:oak_log"));
        assertTrue(play.run("screen").contains("Pending Quizzes"));

        String confirm = play.run("/minelingo settings", "click 400 280", "screen");
        assertTrue(confirm.contains("[screen] ResetProgressConfirmScreen"), confirm);
        // The Reset button spans x 230 to 410 and y 120 to 140, so the later click at 300,130
        // falls inside it.
        assertTrue(confirm.contains("button \"Reset\" at 230,120 180x20"), confirm);
        assertTrue(confirm.contains("text \"All unlocked items and learnt words will be cleared.\"")
                && confirm.contains("text \"This cannot be undone.\""), confirm);
        String reset = play.run("click 300 130", "screen");
        assertTrue(reset.contains("[screen] closed"), reset);
        assertFalse(reset.contains("Pending Quizzes"), reset);
        assertCleared(profile);
        // The file is read right after the reset, while the game still runs, and already holds the
        // empty lists.
        String saved = Files.readString(play.world.resolve("minelingo/player_profiles.json"));
        assertTrue(saved.contains("\"unlockedItems\": []"), saved);
        assertTrue(saved.contains("\"completedLearningUnits\": []"), saved);

        // The second round rebuilds an unlock and a waiting quiz before the command reset.
        play.run("give minecraft:stone");
        play.run("/minelingo answer " + correctOption());
        play.run("give minecraft:stick", "click 250 266");
        assertTrue(profile.isItemUnlocked("minecraft:stone"));
        String command = play.run("/minelingo resetprogress", "screen");
        assertTrue(command.contains("[chat] [MineLingo] Your progress has been reset."), command);
        assertFalse(command.contains("Pending Quizzes"), command);
        // The same profile object is checked again, so the command reset clears it in place.
        assertCleared(profile);
    }
}
