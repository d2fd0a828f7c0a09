/*
 * Shows a repeat quiz for an item on the same scaled card layout as QuizScreen, with a streak
 * message, a buff hint and the question. init adds one button per answer option plus a close
 * button. Choosing an option sends its 1-based number through ClientRepeatQuizNetworkSender and
 * closes the screen, while close only dismisses it. Rendering scales the card about the screen
 * center and then draws the widgets unscaled, so the button bounds are pre-converted with sX, sY
 * and sSz.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RepeatQuizScreen extends Screen {

    // === Texture layout constants ===
    private static final int CARD_W = 232;
    private static final int CARD_H = 310;
    private static final int CARD_Y = 10;
    private static final float TOP_Y1 = 0.04f;
    private static final float TOP_Y2 = 0.35f;
    private static final float BOT_Y1 = 0.41f;
    private static final int INNER_X = 19;

    // 画面に収まるよう縮小率を計算（最大1倍）
    private float uiScale() {
        // Scale never exceeds 1 and drops to the smaller of width / 232 and height / 310 on small
        // screens.
        return Math.min(1f, Math.min((float) width / CARD_W, (float) height / CARD_H));
    }

    /**
     * Maps a card-space x to its position after the render pose scales about the screen center; sY
     * does the same for y, and sSz scales sizes with no offset.
     */
    private int sX(float cx) {
        float s = uiScale();
        return Math.round(width / 2f + (cx - width / 2f) * s);
    }

    private int sY(float cy) {
        float s = uiScale();
        return Math.round(height / 2f + (cy - height / 2f) * s);
    }

    private int sSz(float sz) {
        return Math.round(sz * uiScale());
    }

    private static final float ITEM_SCALE = 2.5f;

    private final ClientRepeatQuizData quizData;
    private final LanguageCode interfaceLanguage;

    public RepeatQuizScreen(ClientRepeatQuizData quizData) {
        super(Component.literal("MineLingo Repeat Quiz"));
        this.quizData = quizData;
        this.interfaceLanguage = quizData.getInterfaceLanguage();
    }

    @Override
    protected void init() {
        List<String> options = quizData.getAnswerOptions();

        int cardX = (this.width - CARD_W) / 2;
        int bwContent = 155;
        int bxContent = cardX + (CARD_W - bwContent) / 2;
        int botFrameY = CARD_Y + Math.round(BOT_Y1 * CARD_H);
        // 10 + round(0.41 * 310) + 63 = 200, the top of the first button in card space.
        int startYContent = botFrameY + 63;

        int buttonWidth = sSz(bwContent);
        int buttonHeight = sSz(14);
        // Slots are one pixel taller than buttons so the rows do not touch.
        int buttonSlot = sSz(15);

        int buttonX = sX(bxContent);
        int startY = sY(startYContent);

        // There is no missing-requirement check here, so the options are always offered.
        for (int i = 0; i < options.size(); i++) {
            final int optionNumber = i + 1;
            final String optionText = options.get(i);

            this.addRenderableWidget(Button.builder(
                            Component.literal(optionNumber + ". " + optionText),
                            button -> {
                                ClientRepeatQuizNetworkSender.sendAnswer(optionNumber);
                                this.minecraft.setScreenAndShow(null);
                            })
                    .bounds(buttonX, startY + i * buttonSlot, buttonWidth, buttonHeight)
                    .build());
        }

        String closeLabel;
        switch (interfaceLanguage) {
            case JP -> closeLabel = "閉じる";
            case ZH_CN -> closeLabel = "关闭";
            case ZH_TW -> closeLabel = "關閉";
            default -> closeLabel = "Close";
        }

        // Sits one slot below the last option plus 2 pixels; it sends nothing, so no answer is
        // given.
        this.addRenderableWidget(Button.builder(
                        Component.literal(closeLabel),
                        button -> this.minecraft.setScreenAndShow(null))
                .bounds(buttonX, startY + options.size() * buttonSlot + 2, buttonWidth, buttonHeight)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Dims the whole unscaled screen with semi-transparent black before the card is drawn.
        context.fill(0, 0, this.width, this.height, 0xAA000000);

        float uiS = uiScale();
        // Scales everything up to popMatrix about the screen center, matching the sX and sY
        // conversion used for the buttons.
        context.pose().pushMatrix();
        context.pose().translate(width / 2f, height / 2f);
        context.pose().scale(uiS, uiS);
        context.pose().translate(-width / 2f, -height / 2f);

        int cardX = (this.width - CARD_W) / 2;
        int centerX = this.width / 2;

        context.blit(
                RenderPipelines.GUI_TEXTURED,
                quizData.getRarity().getTextureId(),
                cardX, CARD_Y, 0, 0, CARD_W, CARD_H, CARD_W, CARD_H
        );

        renderRarityBadgeImage(context, cardX + 6, CARD_Y + 5, 42);

        int topFrameY1 = CARD_Y + Math.round(TOP_Y1 * CARD_H);
        int topFrameH = Math.round((TOP_Y2 - TOP_Y1) * CARD_H);

        int topCenterX = cardX + CARD_W / 2;
        // Icon centered at y 22 + 48 = 70; the streak and hint lines follow at 96 and 108.
        int topCenterY = topFrameY1 + topFrameH / 2;
        renderItemIconScaled(context, topCenterX, topCenterY, ITEM_SCALE);

        ScreenUtil.drawCenteredTextNoShadow(context, font,
                Component.literal(quizData.getStreakMessage()),
                centerX, topCenterY + 26, 0xFF000000);
        String hint;
        // Languages other than the three listed get the English hint.
        switch (interfaceLanguage) {
            case JP    -> hint = "正解でバフをゲット！";
            case ZH_CN -> hint = "答对可获得增益效果！";
            case ZH_TW -> hint = "答對可獲得增益效果！";
            default    -> hint = "Answer correctly to earn a buff!";
        }
        ScreenUtil.drawCenteredTextNoShadow(context, font,
                Component.literal(hint),
                centerX, topCenterY + 38, 0xFF000000);

        int botY = CARD_Y + Math.round(BOT_Y1 * CARD_H);
        // The question is drawn as one centered line with no wrapping, at y 162.
        ScreenUtil.drawCenteredTextNoShadow(context, font,
                Component.literal(quizData.getQuestionText()),
                centerX, botY + 25, 0xFF000000);

        context.pose().popMatrix();
        // Drawn after popMatrix so the pre-scaled widget bounds are not scaled again.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    private void renderItemIconScaled(GuiGraphicsExtractor context, int centerX, int centerY, float scale) {
        try {
            Identifier id = Identifier.parse(quizData.getItemId());
            Item item = BuiltInRegistries.ITEM.get(id)
                    .map(Holder.Reference::value)
                    .orElse(Items.AIR);

            context.pose().pushMatrix();
            context.pose().translate(centerX, centerY);
            context.pose().scale(scale, scale);
            // At scale 2.5 the 16-pixel item, offset by -8, -8, becomes a 40-pixel icon centered
            // on the given point; an unknown id draws air, and exceptions are dropped.
            context.item(new ItemStack(item), -8, -8);
            context.pose().popMatrix();
        } catch (Exception e) {
            // アイテム取得失敗は無視
        }
    }

    private void renderRarityBadgeImage(GuiGraphicsExtractor context, int x, int y, int size) {
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                quizData.getRarity().getBadgeTextureId(),
                x, y, 0, 0, size, size, size, size
        );
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }
}
