/*
 * Shows an intro page: a title and four text lines centred over a dimmed background, with a
 * continue button at the bottom. All text comes from ClientText in the interface language detected
 * when the screen is built. Pressing the button sends a settings request for that language. The
 * language is fixed for each instance, so a change in the game's language shows only on a newly
 * built intro screen.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MineLingoIntroScreen extends Screen {

    private final LanguageCode interfaceLanguage;

    public MineLingoIntroScreen() {
        super(Component.literal("MineLingo"));
        // Detected once here and reused for every frame and for the button's settings request.
        this.interfaceLanguage = MinecraftLanguageDetector.detectInterfaceLanguage();
    }

    @Override
    protected void init() {
        int buttonWidth = 120;
        int buttonHeight = 20;
        // The button is centred horizontally, 44 pixels above the bottom edge. Because init
        // rebuilds it, a resize moves it too.
        int buttonX = (this.width - buttonWidth) / 2;
        int buttonY = this.height - 44;

        addRenderableWidget(
                Button.builder(
                        Component.literal(ClientText.get("intro_continue", interfaceLanguage)),
                        button -> ClientSettingsRequestSender.requestSettings(interfaceLanguage)
                )
                        .bounds(buttonX, buttonY, buttonWidth, buttonHeight)
                        .build()
        );
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Translucent full-screen dim behind the text.
        context.fill(0, 0, this.width, this.height, 0xAA000000);

        int centerX = this.width / 2;
        // Title at 54, then the four lines at 88, 108, 128 and 148: a 34-pixel gap after the
        // title, then 20 pixels between lines.
        int startY = 54;

        ScreenUtil.drawCenteredText(
                context,
                this.font,
                Component.literal(ClientText.get("intro_title", interfaceLanguage)),
                centerX,
                startY,
                0xFFFFFFFF
        );

        ScreenUtil.drawCenteredText(
                context,
                this.font,
                Component.literal(ClientText.get("intro_line_1", interfaceLanguage)),
                centerX,
                startY + 34,
                0xFFE8D8A8
        );

        ScreenUtil.drawCenteredText(
                context,
                this.font,
                Component.literal(ClientText.get("intro_line_2", interfaceLanguage)),
                centerX,
                startY + 54,
                0xFFE8D8A8
        );

        ScreenUtil.drawCenteredText(
                context,
                this.font,
                Component.literal(ClientText.get("intro_line_3", interfaceLanguage)),
                centerX,
                startY + 74,
                0xFFE8D8A8
        );

        ScreenUtil.drawCenteredText(
                context,
                this.font,
                Component.literal(ClientText.get("intro_line_4", interfaceLanguage)),
                centerX,
                startY + 94,
                0xFFE8D8A8
        );

        // The base implementation runs last, after the custom text.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
