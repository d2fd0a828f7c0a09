/*
 * Until settings are saved, each join prints the welcome and shows the intro screen, in the client
 * language current at that join. A pending quiz queued before a restart comes back from the saved
 * profile. Continue leads to settings. Saving there completes onboarding, writes it to
 * player_profiles.json, and leaves the mode at LIVE_QUIZ. After that, a join shows neither welcome
 * nor screen, but the pending queue still survives.
 */
package com.example.minelingo.jobs;

import static com.example.minelingo.Play.PLAYER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.player.PlayerProfile;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Job 2: welcome and intro screen until settings are saved; pending quizzes come back on join. */
class FirstJoinTest {


    @Test
    void introLeadsToSettingsAndSavingEndsOnboarding() throws Exception {
        Play play = new Play();
        assertTrue(play.joined.contains("[chat] [MineLingo] Welcome to MineLingo!"), play.joined);
        assertTrue(play.joined.contains("[screen] MineLingoIntroScreen"), play.joined);
        assertTrue(play.run("screen").contains("button \"Continue\" at 260,316 120x20"));

        // Queue mode queues the stick quiz without opening it, so it is still pending at the
        // restart.
        play.run("/minelingo mode queue", "give minecraft:stick");
        play.run("lang ja_jp");
        // Onboarding is still incomplete here, so the welcome repeats, and the queued stick is
        // restored from disk.
        String joined = play.restart();
        assertTrue(joined.contains("[chat] [MineLingo] Welcome to MineLingo!"), joined);
        assertTrue(joined.contains("[chat] [MineLingo] Restored 1 pending quiz(es)."), joined);
        assertEquals(List.of("minecraft:stick"), QuizManager.getOrCreateQueue(PLAYER).getUnresolvedItemIds());

        String intro = play.run("screen");
        assertTrue(intro.contains("text \"MineLingo へようこそ\""), intro);
        assertTrue(intro.contains("button \"続ける\" at 260,316 120x20"), intro);

        // 270,320 is inside the Continue button at 260,316 (120x20). It opens settings but does
        // not yet complete onboarding.
        String settings = play.run("click 270 320", "screen");
        assertTrue(settings.contains("[screen] DictionarySettingsScreen"), settings);
        assertTrue(settings.contains("MineLingo 設定"), settings);
        assertFalse(PlayerProfileManager.getOrCreateProfile(PLAYER).isOnboardingComplete());

        // The confirmation uses the Japanese client language chosen earlier. The saved mode is
        // LIVE_QUIZ even though queue was set before.
        String saved = play.run("click 400 130", "click 320 170");
        assertTrue(saved.contains("[chat] [MineLingo] 設定が完了しました。学習を楽しんでください！"), saved);
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(PLAYER);
        assertTrue(profile.isOnboardingComplete());
        assertEquals("LIVE_QUIZ", profile.getGameplayMode().name());
        assertTrue(Files.readString(play.world.resolve("minelingo/player_profiles.json")).contains("\"onboardingComplete\": true"));

        // With onboarding complete, a restart prints no welcome and opens no screen, yet the queue
        // is kept.
        joined = play.restart();
        assertFalse(joined.contains("Welcome"), joined);
        assertFalse(joined.contains("[screen]"), joined);
        assertEquals(List.of("minecraft:stick"), QuizManager.getOrCreateQueue(PLAYER).getUnresolvedItemIds());
    }
}
