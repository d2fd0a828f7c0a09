/*
 * Draws a small heads-up panel in the top-left corner while a quiz is active but minimized,
 * showing the pending-quiz title, an unanswered count, and a hint followed by the purple quiz
 * button image. All state is read from ClientActiveQuizStore on each call, and nothing is drawn
 * when there is no player, no active quiz, or the quiz is not minimized. The class holds only
 * static helpers and cannot be instantiated.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class QuizPendingHud {
    private static final Identifier QUIZ_BUTTON_TEXTURE =
            Identifier.parse("minelingo:textures/gui/button_purple.png");

    private QuizPendingHud() {
    }

    public static void render(GuiGraphicsExtractor context) {
        Minecraft client = Minecraft.getInstance();

        // The checks run in this order, so getActiveQuiz is read only once an active quiz is known
        // to exist.
        if (client.player == null) {
            return;
        }

        if (!ClientActiveQuizStore.hasActiveQuiz()) {
            return;
        }

        if (!ClientActiveQuizStore.isMinimized()) {
            return;
        }

        ClientQuizData quizData = ClientActiveQuizStore.getActiveQuiz();
        LanguageCode interfaceLanguage = quizData.getInterfaceLanguage();
        List<String> unresolvedItemIds = quizData.getPendingItemIds();

        // With no pending item ids, the count is the queued quiz count plus one, e.g. 2 queued
        // gives 3; otherwise it is the number of pending ids.
        int unresolvedCount = unresolvedItemIds.isEmpty()
                ? quizData.getQueuedQuizCount() + 1
                : unresolvedItemIds.size();

        // Fixed 225 by 52 panel at (10, 10) with a one-pixel white border; the three text lines
        // sit at offsets 7, 21 and 35 from its top.
        int x = 10;
        int y = 10;
        int width = 225;
        int height = 52;

        context.fill(x, y, x + width, y + height, 0xAA202020);

        context.fill(x, y, x + width, y + 1, 0xFFFFFFFF);
        context.fill(x, y + height - 1, x + width, y + height, 0xFFFFFFFF);
        context.fill(x, y, x + 1, y + height, 0xFFFFFFFF);
        context.fill(x + width - 1, y, x + width, y + height, 0xFFFFFFFF);

        context.text(
                client.font,
                Component.literal(ClientText.get("quiz_pending_title", interfaceLanguage)),
                x + 8,
                y + 7,
                0xFFFFFFFF
        );

        context.text(
                client.font,
                Component.literal(ClientText.getWithCount(
                        "quiz_unanswered_count",
                        interfaceLanguage,
                        unresolvedCount
                )),
                x + 8,
                y + 21,
                0xFFAAAAAA
        );

        String inventoryHint = ClientText.get("quiz_pending_inventory", interfaceLanguage);
        int inventoryHintX = x + 8;
        int inventoryHintY = y + 35;

        context.text(
                client.font,
                Component.literal(inventoryHint),
                inventoryHintX,
                inventoryHintY,
                0xFFAAAAAA
        );

        // The badge is placed 6 pixels after the measured hint text and 4 pixels higher, so it
        // follows the localized hint whatever its length.
        int hintWidth = client.font.width(inventoryHint);
        renderQuizBookBadge(context, inventoryHintX + hintWidth + 6, inventoryHintY - 4);
    }

    private static void renderQuizBookBadge(GuiGraphicsExtractor context, int x, int y) {
        // Uses the same texture and full 20 by 18 draw as the inventory button's normal state, so
        // the badge matches that button's look.
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                QUIZ_BUTTON_TEXTURE,
                x,
                y,
                0.0f,
                0.0f,
                20,
                18,
                20,
                18
        );
    }
}
