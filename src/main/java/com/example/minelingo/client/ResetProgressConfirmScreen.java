/*
 * A confirmation dialog for wiping the player's MineLingo progress, with every string fetched from
 * ClientText for the stored interface language. Confirming sends the reset request through
 * ClientResetProgressRequestSender and then dismisses the dialog. Cancelling opens a new
 * DictionaryScreen instead.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ResetProgressConfirmScreen extends Screen {

    /**
     * Used by init and by every render pass, so all strings match, and passed along with the reset
     * request.
     */
    private final LanguageCode interfaceLanguage;

    public ResetProgressConfirmScreen(LanguageCode interfaceLanguage) {
        super(Component.literal("Reset MineLingo Progress"));
        this.interfaceLanguage = interfaceLanguage;
    }

    @Override
    protected void init() {
        // Each button starts 90 left of center and is 180 wide, so it is centered; at y 120 and
        // 148 with height 20, the two sit 8 apart.
        int centerX = this.width / 2;

        this.addRenderableWidget(Button.builder(Component.literal(
                        ClientText.get("reset_progress_confirm", interfaceLanguage)
                ), button -> {
                    // The request is sent before the minecraft null check, so it goes out even
                    // when no screen change can happen.
                    ClientResetProgressRequestSender.requestResetProgress(interfaceLanguage);

                    if (this.minecraft != null) {
                        this.minecraft.setScreenAndShow(null);
                    }
                })
                .bounds(centerX - 90, 120, 180, 20)
                .build());

        this.addRenderableWidget(Button.builder(Component.literal(
                        ClientText.get("reset_progress_cancel", interfaceLanguage)
                ), button -> {
                    if (this.minecraft != null) {
                        this.minecraft.setScreenAndShow(new DictionaryScreen());
                    }
                })
                .bounds(centerX - 90, 148, 180, 20)
                .build());
    }

    @Override
    public void extractRenderState(
            GuiGraphicsExtractor context,
            int mouseX,
            int mouseY,
            float delta
    ) {
        // The translucent full-screen layer is drawn first, so the three text lines at y 52, 76
        // and 92 sit on a dimmed background.
        context.fill(0, 0, this.width, this.height, 0xAA000000);

        int centerX = this.width / 2;

        ScreenUtil.drawCenteredText(
                context,
                this.font,
                Component.literal(ClientText.get("reset_progress_title", interfaceLanguage)),
                centerX,
                52,
                0xFFFFFFFF
        );

        ScreenUtil.drawCenteredText(
                context,
                this.font,
                Component.literal(ClientText.get("reset_progress_warning", interfaceLanguage)),
                centerX,
                76,
                0xFFFFAAAA
        );

        ScreenUtil.drawCenteredText(
                context,
                this.font,
                Component.literal(ClientText.get("reset_progress_warning_final", interfaceLanguage)),
                centerX,
                92,
                0xFFFF6666
        );

        // The superclass call comes last, so the widgets added in init are drawn over the backdrop
        // and text.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player world running while the dialog is open.
        return false;
    }
}
