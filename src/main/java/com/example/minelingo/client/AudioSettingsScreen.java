/*
 * A non-pausing, read-only audio settings page. It dims the world and draws four lines of text
 * looked up by key in the interface language, and its single back button opens the dictionary
 * screen. No control on this page changes a setting.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AudioSettingsScreen extends Screen {
    /**
     * Used only to choose the language of the strings on this screen.
     */
    private final LanguageCode interfaceLanguage;

    public AudioSettingsScreen(LanguageCode interfaceLanguage) {
        super(Component.literal("MineLingo Audio Settings"));
        this.interfaceLanguage = interfaceLanguage;
    }

    @Override
    protected void init() {
        // The back button is 120×20, centred horizontally and 40 px above the bottom edge; for
        // example, on a 480-wide screen x = (480 - 120) / 2 = 180. It opens a new DictionaryScreen
        // rather than returning to an earlier instance.
        this.addRenderableWidget(Button.builder(Component.literal(ClientText.get("settings_back", interfaceLanguage)), button -> {
            if (this.minecraft != null) {
                this.minecraft.setScreenAndShow(new DictionaryScreen());
            }
        }).bounds((width - 120) / 2, height - 40, 120, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // 0xAA000000 is black at alpha 170 of 255, which darkens the view by about two thirds.
        context.fill(0, 0, width, height, 0xAA000000);

        int centerX = width / 2;

        // The four lines sit at y 50, 82, 102 and 122: the title in white, the next two in pale
        // gold and the last in grey.
        ScreenUtil.drawCenteredText(context, font, Component.literal(ClientText.get("audio_settings_title", interfaceLanguage)), centerX, 50, 0xFFFFFFFF);
        ScreenUtil.drawCenteredText(context, font, Component.literal(ClientText.get("audio_settings_active", interfaceLanguage)), centerX, 82, 0xFFE8D8A8);
        ScreenUtil.drawCenteredText(context, font, Component.literal(ClientText.get("audio_settings_future", interfaceLanguage)), centerX, 102, 0xFFE8D8A8);
        ScreenUtil.drawCenteredText(context, font, Component.literal(ClientText.get("audio_settings_master_volume", interfaceLanguage)), centerX, 122, 0xFFAAAAAA);

        // super draws the widgets after the text, so the button is painted over anything beneath
        // it.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player game running while this screen is open.
        return false;
    }
}
