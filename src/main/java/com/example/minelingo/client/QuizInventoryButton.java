/*
 * A 20 by 18 pixel texture button that runs a supplied callback when pressed and shows its text as
 * a hover tooltip. It swaps between two purple textures depending on whether the cursor is over
 * it, and uses the default button narration.
 */
package com.example.minelingo.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class QuizInventoryButton extends AbstractButton {
    private static final Identifier NORMAL_TEXTURE =
            Identifier.parse("minelingo:textures/gui/button_purple.png");

    private static final Identifier HIGHLIGHTED_TEXTURE =
            Identifier.parse("minelingo:textures/gui/button_highlighted_purple.png");

    private final Runnable onPress;

    public QuizInventoryButton(int x, int y, Runnable onPress, Component tooltipText) {
        // The size is fixed at 20 by 18 to match the textures; the component serves as both the
        // button message and the tooltip.
        super(x, y, 20, 18, tooltipText);
        this.onPress = onPress;
        setTooltip(Tooltip.create(tooltipText));
    }

    @Override
    public void onPress(InputWithModifiers input) {
        onPress.run();
    }

    @Override
    public void extractContents(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Highlighting depends only on the cursor position passed in for this frame, so keyboard
        // focus alone does not switch the texture.
        Identifier texture = isMouseOver(mouseX, mouseY)
                ? HIGHLIGHTED_TEXTURE
                : NORMAL_TEXTURE;

        // Treats the image as exactly 20 by 18 and draws it whole, mapping it pixel for pixel onto
        // the button.
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                texture,
                getX(),
                getY(),
                0.0f,
                0.0f,
                20,
                18,
                20,
                18
        );
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        defaultButtonNarrationText(narrationElementOutput);
    }
}
