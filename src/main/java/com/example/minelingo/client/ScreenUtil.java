package com.example.minelingo.client;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

/**
 * Small drawing helpers shared by the screens.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * One line centred on centerX, with a shadow. Odd widths round the left edge to the right.
     */
    public static void drawCenteredText(GuiGraphicsExtractor context, Font font, Component text, int centerX, int y, int color) {
        context.text(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    /**
     * The same as drawCenteredText without the shadow, for dark text on the light card art.
     */
    public static void drawCenteredTextNoShadow(GuiGraphicsExtractor context, Font font, Component text, int centerX, int y, int color) {
        context.text(font, text, centerX - font.width(text) / 2, y, color, false);
    }

    /**
     * Splits the text to maxWidth and centres each line on centerX on its own, without shadow. The
     * first line starts at y and the others follow one font line apart.
     */
    public static void drawWrappedTextCentered(GuiGraphicsExtractor context, Font font, String text, int centerX, int y, int maxWidth, int color) {
        List<FormattedCharSequence> lines = font.split(Component.literal(text), maxWidth);
        int lineY = y;

        for (FormattedCharSequence line : lines) {
            context.text(font, line, centerX - font.width(line) / 2, lineY, color, false);
            lineY += font.lineHeight;
        }
    }

    /**
     * Draws the whole texture stretched to the given rectangle. Passing the rectangle size as the
     * texture size maps UV 0..1 onto it, whatever the image's real pixel size.
     */
    public static void blitFull(GuiGraphicsExtractor context, Identifier texture, int x, int y, int width, int height) {
        context.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, 0.0f, 0.0f, width, height, width, height);
    }
}
