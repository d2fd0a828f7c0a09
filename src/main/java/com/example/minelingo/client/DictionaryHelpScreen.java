/*
 * Shows a help overlay with translated instruction lines over a dimmed background, and has one
 * back button that opens a new dictionary screen. All visible text comes from ClientText in the
 * interface language given to the constructor. The help screen keeps that language so it can hand
 * it back to the dictionary screen.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class DictionaryHelpScreen extends Screen {
    private final LanguageCode interfaceLanguage;

    public DictionaryHelpScreen(LanguageCode interfaceLanguage) {
        super(Component.literal("MineLingo Help"));
        this.interfaceLanguage = interfaceLanguage;
    }

    @Override
    protected void init() {
        this.addRenderableWidget(
                Button.builder(
                        Component.literal(ClientText.get("settings_back", interfaceLanguage)),
                        button -> {
                            if (this.minecraft != null) {
                                // This builds a fresh DictionaryScreen instead of returning to an
                                // earlier instance, so any state that screen held before help was
                                // opened is not carried over. The null check avoids a call when
                                // the screen has no client attached.
                                this.minecraft.setScreenAndShow(new DictionaryScreen(interfaceLanguage));
                            }
                        }
                )
                .bounds((this.width - 90) / 2, this.height - 40, 90, 20)
                .build()
        );
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // The alpha byte 0xAA draws a partly transparent black layer, so the world or previous
        // frame stays faintly visible behind the text.
        context.fill(0, 0, this.width, this.height, 0xAA000000);

        int centerX = this.width / 2;
        int startY = 50;

        ScreenUtil.drawCenteredText(
                context,
                this.font,
                Component.literal(ClientText.get("help_title", interfaceLanguage)),
                centerX,
                startY,
                0xFFFFFFFF
        );

        // Text lines share a left edge 120 pixels left of centre and are spaced 16 pixels apart.
        // Starting at 32 below the title, the first group sits at offsets 32, 48, 64 and 80.
        context.text(this.font, Component.literal(ClientText.get("help_find_items", interfaceLanguage)), centerX - 120, startY + 32, 0xFFE8D8A8, false);
        context.text(this.font, Component.literal(ClientText.get("help_correct_unlock", interfaceLanguage)), centerX - 120, startY + 48, 0xFFE8D8A8, false);
        context.text(this.font, Component.literal(ClientText.get("help_hover_words", interfaceLanguage)), centerX - 120, startY + 64, 0xFFE8D8A8, false);
        context.text(this.font, Component.literal(ClientText.get("help_click_audio", interfaceLanguage)), centerX - 120, startY + 80, 0xFFE8D8A8, false);

        // Skipping offset 96 leaves one blank row that separates the two book lines from the
        // instruction group above.
        context.text(this.font, Component.literal(ClientText.get("help_purple_book", interfaceLanguage)), centerX - 120, startY + 112, 0xFFE8D8A8, false);
        context.text(this.font, Component.literal(ClientText.get("help_blue_book", interfaceLanguage)), centerX - 120, startY + 128, 0xFFE8D8A8, false);

        // The superclass call comes last so the back button is drawn on top of the fill and text
        // rather than hidden under the dark overlay.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
