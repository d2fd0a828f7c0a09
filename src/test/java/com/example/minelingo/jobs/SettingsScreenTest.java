/*
 * Walks the settings screen with clicks and checks each change in the in-memory profile and in the
 * saved file. After onboarding in queue mode, the screen shows the two languages, the mode and a
 * ticked checkbox. Clicks then set the learning language, the interface language and the gameplay
 * mode through their pickers, and a checkbox click turns MineLingo off. While it is off, a give
 * and a use produce no MineLingo output. Turning it back on makes the next give open a quiz.
 */
package com.example.minelingo.jobs;

import static com.example.minelingo.Play.PLAYER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.player.PlayerProfile;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Job 3: the settings screen shows the profile, its pickers and checkbox change it, and it is saved. */
class SettingsScreenTest {


    @Test
    void pickersAndCheckboxChangeTheSavedProfile() throws Exception {
        Play play = new Play();
        play.run("/minelingo onboard", "/minelingo mode queue");

        String shown = play.run("/minelingo settings", "screen");
        assertTrue(shown.contains("[screen] DictionarySettingsScreen"), shown);
        assertTrue(shown.contains("text \"English\" at 205,130"), shown);
        assertTrue(shown.contains("text \"日本語\" at 217,175"), shown);
        assertTrue(shown.contains("text \"Quiz Queue ✓\""), shown);
        assertTrue(shown.contains("checkbox_checked.png at 136,281"), shown);

        // This click opens the picker whose choice then sets the learning language.
        assertTrue(play.run("click 200 170").contains("[screen] LanguagePickerScreen"));
        play.run("click 320 200");
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(PLAYER);
        assertEquals(LanguageCode.ZH_CN, profile.getLearningLanguage());

        play.run("click 200 130");
        // The title text switching to Japanese shows that the interface language applies to the
        // open screen at once.
        String picked = play.run("click 320 180", "screen");
        assertTrue(picked.contains("text \"MineLingo 設定\""), picked);
        assertEquals(LanguageCode.JP, profile.getInterfaceLanguage());

        assertTrue(play.run("click 400 130").contains("[screen] GameplayModePickerScreen"));
        play.run("click 320 170");
        assertEquals(GameplayMode.LIVE_QUIZ, profile.getGameplayMode());

        String off = play.run("click 150 290", "screen");
        assertTrue(off.contains("checkbox_unchecked.png at 136,281"), off);
        assertFalse(profile.isMineLingoEnabled());
        // The file is read while the game still runs and already holds all four changes.
        String saved = Files.readString(play.world.resolve("minelingo/player_profiles.json"));
        assertTrue(saved.contains("\"interfaceLanguage\": \"JP\""), saved);
        assertTrue(saved.contains("\"learningLanguage\": \"ZH_CN\""), saved);
        assertTrue(saved.contains("\"gameplayMode\": \"LIVE_QUIZ\""), saved);
        assertTrue(saved.contains("\"mineLingoEnabled\": false"), saved);

        // The use still completes while MineLingo is off, and no MineLingo line appears.
        String disabled = play.run("key escape", "give minecraft:oak_log", "use minecraft:stone");
        assertFalse(disabled.contains("[MineLingo]"), disabled);
        assertTrue(disabled.contains("[use] minecraft:stone: done"), disabled);

        play.run("/minelingo settings", "click 150 290");
        assertTrue(profile.isMineLingoEnabled());
        // After re-enabling, a give opens a QuizScreen without any further command.
        String enabled = play.run("give minecraft:stick");
        assertTrue(enabled.contains("[screen] QuizScreen"), enabled);
    }
}
