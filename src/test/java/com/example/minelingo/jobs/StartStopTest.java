/*
 * Checks start-up and restart. Once Play is created, the question registry and the client strings
 * are already loaded. Quitting writes the profile file with the queue mode just set. After the
 * restart, the status command reports that mode again, which shows profiles are read back when the
 * game starts.
 */
package com.example.minelingo.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.client.ClientText;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.player.LanguageCode;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Job 1: the host loads the mod; data loads at server start; profiles are saved at stop and come back. */
class StartStopTest {

    @Test
    void loadsDataAndKeepsProfilesAcrossRestarts() throws Exception {
        Play play = new Play();
        assertTrue(QuestionRegistry.findQuestionForItem("minecraft:oak_log") != null);
        assertEquals("MineLingo Quiz", ClientText.get("quiz_title", LanguageCode.EN));

        play.run("give minecraft:oak_log 1", "/minelingo mode queue", "quit");
        String saved = Files.readString(play.world.resolve("minelingo/player_profiles.json"));
        assertTrue(saved.contains("QUEUE_ONLY"), saved);

        // The restart reads the file written by quit, so status must name Quiz Queue.
        play.restart();
        assertTrue(play.run("/minelingo status").contains("Quiz Queue"));
    }
}
