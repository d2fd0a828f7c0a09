/*
 * Draws a fixed, text-only progress panel with three learning units, STICK and IRON_INGOT under a
 * materials heading and PICKAXE under a tool heading, each marked by whether
 * ClientProgressTreeData reports it completed. Layout and labels are hard-coded except the back
 * button text, which uses the interface language captured at construction. The only interactive
 * part is the back button, which closes the screen.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Simple text-only progress tree GUI.
 */
public class ProgressTreeScreen extends Screen {
    private final ClientProgressTreeData progressData;
    private final LanguageCode interfaceLanguage;

    public ProgressTreeScreen(ClientProgressTreeData progressData) {
        // The title is a fixed English string, unlike the localized back button.
        super(Component.literal("MineLingo Progress Tree"));
        this.progressData = progressData;
        this.interfaceLanguage = progressData.getInterfaceLanguage();
    }

    @Override
    protected void init() {
        int buttonWidth = 90;
        int buttonHeight = 20;
        int x = (this.width - buttonWidth) / 2;
        // At y 240 the button lies inside the panel, which spans y 50 to 270.
        int y = 240;

        this.addRenderableWidget(Button.builder(Component.literal(ClientText.get("back", interfaceLanguage)), button -> {
            if (this.minecraft != null) {
                this.minecraft.setScreenAndShow(null);
            }
        }).bounds(x, y, buttonWidth, buttonHeight).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Same dimmed background and white-bordered panel as the pending-quiz screen, here 320 by
        // 220.
        context.fill(0, 0, this.width, this.height, 0xAA000000);

        int panelWidth = 320;
        int panelHeight = 220;
        int panelX = (this.width - panelWidth) / 2;
        int panelY = 50;

        context.fill(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xCC202020);
        context.fill(panelX, panelY, panelX + panelWidth, panelY + 1, 0xFFFFFFFF);
        context.fill(panelX, panelY + panelHeight - 1, panelX + panelWidth, panelY + panelHeight, 0xFFFFFFFF);
        context.fill(panelX, panelY, panelX + 1, panelY + panelHeight, 0xFFFFFFFF);
        context.fill(panelX + panelWidth - 1, panelY, panelX + panelWidth, panelY + panelHeight, 0xFFFFFFFF);

        int centerX = this.width / 2;

        ScreenUtil.drawCenteredText(context, this.font,
                Component.literal("MineLingo Progress Tree"),
                centerX, panelY + 16, 0xFFFFFFFF);

        ScreenUtil.drawCenteredText(context, this.font,
                Component.literal("Materials"),
                centerX, panelY + 50, 0xFFFFFFFF);

        // The material nodes sit 65 pixels either side of centre on one row; the pickaxe node is
        // centred below the Tool Concepts heading.
        ScreenUtil.drawCenteredText(context, this.font,
                Component.literal(getNodeLabel("STICK", "Stick")),
                centerX - 65, panelY + 75, getNodeColor("STICK"));

        ScreenUtil.drawCenteredText(context, this.font,
                Component.literal(getNodeLabel("IRON_INGOT", "Iron Ingot")),
                centerX + 65, panelY + 75, getNodeColor("IRON_INGOT"));

        ScreenUtil.drawCenteredText(context, this.font,
                Component.literal("Tool Concepts"),
                centerX, panelY + 115, 0xFFFFFFFF);

        ScreenUtil.drawCenteredText(context, this.font,
                Component.literal(getNodeLabel("PICKAXE", "Pickaxe")),
                centerX, panelY + 140, getNodeColor("PICKAXE"));

        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    private String getNodeLabel(String learningUnitId, String displayName) {
        // Completed units get a check mark prefix and the rest an empty box; getNodeColor applies
        // the same test, so the mark and the green or grey colour always agree.
        if (progressData.isCompleted(learningUnitId)) {
            return "✓ " + displayName;
        }

        return "□ " + displayName;
    }

    private int getNodeColor(String learningUnitId) {
        if (progressData.isCompleted(learningUnitId)) {
            return 0xFF55FF55;
        }

        return 0xFFAAAAAA;
    }

    @Override
    public boolean isPauseScreen() {
        // Opening this screen does not pause a single-player game.
        return false;
    }
}
