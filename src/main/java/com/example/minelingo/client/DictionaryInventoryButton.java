/*
 * Draws a fixed 20 by 18 pixel textured button whose image switches while the mouse is over it,
 * and runs a supplied action when pressed. The same text serves as the button message for
 * narration and as its hover tooltip. It holds no state beyond the action and the inherited
 * position.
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

public class DictionaryInventoryButton extends AbstractButton {
    private static final Identifier NORMAL_TEXTURE =
            Identifier.parse("minelingo:textures/gui/button_blue.png");

    private static final Identifier HIGHLIGHTED_TEXTURE =
            Identifier.parse("minelingo:textures/gui/button_highlighted_blue.png");

    private final Runnable onPress;

    public DictionaryInventoryButton(int x, int y, Runnable onPress, Component tooltipText) {
        // The widget size is hardcoded to 20 by 18 to match the texture dimensions used when
        // drawing. Callers choose only the position.
        super(x, y, 20, 18, tooltipText);
        this.onPress = onPress;

        this.setTooltip(Tooltip.create(tooltipText));
    }

    @Override
    public void onPress(InputWithModifiers input) {
        this.onPress.run();
    }

    @Override
    public void extractContents(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // The texture is chosen again every frame from the current mouse position, so the
        // highlight follows the cursor without any stored hover state.
        Identifier texture = this.isMouseOver(mouseX, mouseY)
                ? HIGHLIGHTED_TEXTURE
                : NORMAL_TEXTURE;

        // With UV at 0,0, a drawn size of 20 by 18 and a texture size of 20 by 18, the whole image
        // is drawn once at full scale. Changing the widget size without changing these values
        // would crop or misalign it.
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                texture,
                this.getX(),
                this.getY(),
                0.0F,
                0.0F,
                20,
                18,
                20,
                18
        );
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        this.defaultButtonNarrationText(narrationElementOutput);
    }
}
