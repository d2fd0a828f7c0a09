/*
 * Runs the text commands against one profile and checks both their chat output and the state they
 * change. Queue mode plus two gives builds a queue of two, which status and debugqueue report in
 * give order. nextquiz moves the first item into an active session, and a right answer unlocks
 * only that item. onboard reports the settings and marks onboarding done. cleanupdevprofiles needs
 * permission and removes an extra stored profile but keeps the player's. mode accepts queue, smart
 * and live, and any other word is rejected without changing the mode.
 */
package com.example.minelingo.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.PlayerProfile;

import java.nio.file.Files;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** Job 13: status, debugqueue, unlockstatus, onboard, cleanupdevprofiles and mode commands. */
class StatusCommandsTest {

    @Test
    void reportsAndChangesThePlayersState() throws Exception {
        Play play = new Play();
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(
                Play.PLAYER);
        // Starts from no open screen before the commands.
        play.run("key escape");

        assertTrue(play.run("/minelingo mode queue").contains("[chat] [MineLingo] Gameplay mode set to: Quiz Queue"));
        assertEquals(GameplayMode.QUEUE_ONLY, profile.getGameplayMode());
        play.run("give minecraft:oak_log", "give minecraft:stone");

        String status = play.run("/minelingo status");
        assertTrue(status.contains("- Gameplay mode: Quiz Queue\n"), status);
        assertTrue(status.contains("- Active request: false\n"), status);
        assertTrue(status.contains("- Queued quizzes: 2\n"), status);
        assertTrue(status.contains("- Active session: false\n"), status);
        String queue = play.run("/minelingo debugqueue");
        assertTrue(queue.contains("- Active Quiz: none\n"), queue);
        // A multi-line reply shows as several chat lines, each beginning with [chat].
        assertTrue(queue.contains("  1. minecraft:oak_log\n[chat]   2. minecraft:stone\n"), queue);
        assertTrue(queue.contains("- Unresolved Count: 2\n"), queue);

        String opened = play.run("/minelingo nextquiz", "screen", "/minelingo status", "/minelingo debugqueue");
        // After nextquiz the queue drops from 2 to 1, since oak log became the active quiz.
        assertTrue(opened.contains("- Active request: true\n[chat] - Queued quizzes: 1\n[chat] - Active session: true\n"), opened);
        assertTrue(opened.contains("- Active Quiz: minecraft:oak_log\n"), opened);
        // The correct option's number is read from the dump rather than fixed.
        Matcher right = Pattern.compile("button \"(\\d)\\. オークの原木\"").matcher(opened);
        assertTrue(right.find(), opened);
        play.run("/minelingo answer " + right.group(1), "key escape");
        assertTrue(play.run("/minelingo unlockstatus minecraft:oak_log")
                .contains("[chat] [MineLingo] Unlock status for Oak Log (minecraft:oak_log): true"));
        assertTrue(play.run("/minelingo unlockstatus minecraft:stone")
                .contains("[chat] [MineLingo] Unlock status for Stone (minecraft:stone): false"));

        // Setting the mode earlier did not mark onboarding complete.
        assertFalse(profile.isOnboardingComplete());
        String onboard = play.run("/minelingo onboard");
        assertTrue(onboard.contains("- Interface Language: English\n[chat] - Learning Language: 日本語\n[chat] - Gameplay Mode: Quiz Queue"), onboard);
        assertTrue(onboard.contains("[chat] [MineLingo] Setup complete. Have fun learning!"), onboard);
        assertTrue(profile.isOnboardingComplete());

        // Creates a second profile under a fresh random id, which the cleanup must remove while
        // the player's stays.
        UUID devPlayer = UUID.randomUUID();
        PlayerProfileManager.getOrCreateProfile(devPlayer);
        ServerPlayer player = Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayers().get(0);
        // At permission level 0 the subcommand is not offered, so the reply is the game's
        // unknown-command message rather than a denial; 4 is the highest operator level.
        player.permissionLevel = 0;
        assertTrue(play.run("/minelingo cleanupdevprofiles").contains("[chat] Unknown or incomplete command"));
        player.permissionLevel = 4;
        assertTrue(play.run("/minelingo cleanupdevprofiles").contains("[chat] [MineLingo] Removed 1 old dev profile(s)."));
        // The file is checked right after cleanup, so the removal is saved as it happens.
        String saved = Files.readString(play.world.resolve("minelingo/player_profiles.json"));
        assertFalse(saved.contains(devPlayer.toString()), saved);
        assertTrue(saved.contains(profile.getPlayerId().toString()), saved);

        assertTrue(play.run("/minelingo mode smart").contains("Gameplay mode set to: Smart Queue"));
        assertEquals(GameplayMode.SMART_QUEUE, profile.getGameplayMode());
        assertTrue(play.run("/minelingo mode live").contains("Gameplay mode set to: Live Quiz"));
        assertEquals(GameplayMode.LIVE_QUIZ, profile.getGameplayMode());
        // An unknown mode word fails parsing and leaves LIVE_QUIZ in place.
        assertTrue(play.run("/minelingo mode fast").contains("[chat] Unknown or incomplete command"));
        assertEquals(GameplayMode.LIVE_QUIZ, profile.getGameplayMode());
    }
}
