/*
 * Learns stone through its quiz, then walks the dictionary from the inventory button. It checks
 * the learnt/total count per category, the page-turn sound on category changes and scrolling,
 * "?????" for locked entries, and a learnt entry's card with sound, reading and English. It also
 * covers the help screen and the settings screen. Clicks are located from the printed screen dump,
 * not from fixed coordinates.
 */
package com.example.minelingo.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Job 11: the dictionary shows categories with counts, learnt and locked entries, cards, sounds, help and settings. */
class DictionaryTest {

    /** A click on the drawn text or button that starts with the given text. */
    private static String clickOn(String screen, String kind, String text) {
        // The label only has to start with text. For 'text "  Natural Stone  1/1" at 20,60' the
        // result is "click 26 62", which lands 6 and 2 pixels inside the element's top-left
        // corner.
        Matcher m = Pattern.compile(kind + " \"" + Pattern.quote(text) + "[^\"]*\" at (\\d+),(\\d+)").matcher(screen);
        assertTrue(m.find(), screen);
        return "click " + (Integer.parseInt(m.group(1)) + 6) + " " + (Integer.parseInt(m.group(2)) + 2);
    }

    @Test
    void browsesCategoriesCardsHelpAndSettings() {
        Play play = new Play();
        // Escape closes the intro. Giving stone then opens its quiz.
        play.run("key escape", "give minecraft:stone");
        Matcher right = Pattern.compile("button \"(\\d)\\. 石\"").matcher(play.run("screen"));
        assertTrue(right.find());
        play.run("/minelingo answer " + right.group(1), "key escape");

        String inventory = play.run("inventory", "screen");
        String opened = play.run(clickOn(inventory, "button", "MineLingo Dictionary"), "screen");
        assertTrue(opened.contains("[screen] DictionaryScreen"), opened);
        // The counts read learnt/total per category: stone is now 1 of 1, and both wood entries
        // are still locked.
        assertTrue(opened.contains("Natural Stone  1/1\""), opened);
        assertTrue(opened.contains("Wood Components  0/2\""), opened);

        // Selecting a category turns the page with a sound, marks it with ►, and hides locked
        // entries as "?????".
        String locked = play.run(clickOn(opened, "text", "  Wood Components"), "screen");
        assertTrue(locked.contains("[sound] minecraft:item.book.page_turn"), locked);
        assertTrue(locked.contains("► Wood Components"), locked);
        assertTrue(locked.contains("text \"?????\""), locked);
        assertTrue(play.run("scroll 150 120 -1").contains("[sound] minecraft:item.book.page_turn"));

        String learnt = play.run(clickOn(locked, "text", "  Natural Stone"), "screen");
        assertTrue(learnt.contains("item minecraft:stone"), learnt);
        assertFalse(learnt.contains("?????"), learnt);

        // Clicking a learnt entry plays its word sound and opens its card with the reading and the
        // English name.
        String card = play.run(clickOn(learnt, "text", "石"), "screen");
        assertTrue(card.contains("[sound] minelingo:jp/stone"), card);
        assertTrue(card.contains("[screen] CardUnlockScreen"), card);
        assertTrue(card.contains("text \"いし\"") && card.contains("text \"Stone\""), card);
        // The click at the top-left corner leads back from the card to the dictionary.
        String back = play.run("click 10 10", "screen");
        assertTrue(back.contains("[screen] DictionaryScreen"), back);

        String help = play.run(clickOn(back, "button", "?"), "screen");
        assertTrue(help.contains("[screen] DictionaryHelpScreen"), help);
        assertTrue(help.contains("How MineLingo Works"), help);
        assertTrue(play.run(clickOn(help, "button", "Back")).contains("[screen] DictionaryScreen"));

        // back is reused for the ⚙ position, since Back from help returns to the same dictionary
        // layout.
        String settings = play.run(clickOn(back, "button", "⚙"));
        assertTrue(settings.contains("[screen] DictionarySettingsScreen"), settings);
        // The first click acts in settings, and the corner click then closes the screen entirely.
        assertTrue(play.run("click 540 40", "click 5 5").contains("[screen] closed"));
    }
}
