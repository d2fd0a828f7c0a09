/*
 * Shows a quiz card for one item: the rarity card texture, a badge, the enlarged item icon, a
 * hint, and either the question or the learning units still required for that item. init builds
 * the answer buttons, or only a back button when the missing-requirement store holds data for this
 * quiz's item. extractRenderState draws the card under a pose scaled about the screen center. The
 * buttons are drawn after that pose is popped, so their bounds are converted with sX, sY and sSz
 * to line up with the scaled card. Answering or minimizing closes the screen.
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

public class QuizScreen extends Screen {

    // === Texture layout constants ===
    private static final int CARD_W = 232;
    /**
     * Card texture size in pixels; blit uses it both as the drawn region and as the texture size,
     * so the image is drawn 1:1 before the UI scale.
     */
    private static final int CARD_H = 310;
    /**
     * Top edge of the card in unscaled coordinates; the card is centered only horizontally.
     */
    private static final int CARD_Y = 10;
    // Separator positions (as fraction of card height)
    private static final float TOP_Y1 = 0.04f;
    private static final float TOP_Y2 = 0.35f;
    /**
     * With CARD_H 310, BOT_Y1 puts the lower area at 10 + round(127.1) = 137.
     */
    private static final float BOT_Y1 = 0.41f;
    private static final int INNER_X = 19;

    // 画面に収まるよう縮小率を計算（最大1倍）
    private float uiScale() {
        // Example: a 427x240 screen gives min(1, 1.84, 0.774) = 0.774, so the card shrinks to fit
        // the height; any screen at least 232x310 keeps scale 1.
        return Math.min(1f, Math.min((float) width / CARD_W, (float) height / CARD_H));
    }

    /**
     * Maps a card-space x to where it lands after the render pose scales about the screen center,
     * so unscaled widgets line up with the card. At scale 0.774 on width 427, sX(135) = 213.5 +
     * (135 - 213.5) * 0.774 ≈ 153.
     */
    private int sX(float cx) {
        float s = uiScale();
        return Math.round(width / 2f + (cx - width / 2f) * s);
    }

    /**
     * Same mapping as sX, for y around height / 2.
     */
    private int sY(float cy) {
        float s = uiScale();
        return Math.round(height / 2f + (cy - height / 2f) * s);
    }

    /**
     * Scales a width or height only, with no center offset; at 0.774, 155 becomes 120 and 14
     * becomes 11.
     */
    private int sSz(float sz) {
        return Math.round(sz * uiScale());
    }

    /**
     * Item icons are 16 pixels, so the top icon is drawn 40 pixels wide.
     */
    private static final float ITEM_SCALE = 2.5f;

    private final ClientQuizData quizData;
    private final LanguageCode interfaceLanguage;

    /**
     * The interface language is read once here and used for every label and hint while the screen
     * lives.
     */
    public QuizScreen(ClientQuizData quizData) {
        super(Component.literal(ClientText.get("quiz_title", quizData.getInterfaceLanguage())));
        this.quizData = quizData;
        this.interfaceLanguage = quizData.getInterfaceLanguage();
    }

    @Override
    protected void init() {
        // Must be read before the clear below, which would otherwise always make it false.
        boolean hasMissingRequirements = isMissingRequirementInfoForThisQuiz();

        int cardX = (this.width - CARD_W) / 2;
        // In card space the button column is 155 wide and starts at cardX + 38, centering it in
        // the 232-pixel card.
        int bwContent = 155;
        int bxContent = cardX + (CARD_W - bwContent) / 2;

        int botFrameY = CARD_Y + Math.round(BOT_Y1 * CARD_H);
        // 137 + 63 = 200, so in card space the first button starts 200 pixels from the top, below
        // the question text.
        int startYContent = botFrameY + 63;
        int buttonWidth = sSz(bwContent);
        int buttonHeight = sSz(14);
        // A slot one pixel taller than a button leaves a gap between rows, though each is rounded
        // separately after scaling.
        int buttonSlot = sSz(15);

        int buttonX = sX(bxContent);
        int startY = sY(startYContent);

        // When this item is blocked, only a back button is added and the store is left as is, so a
        // later call to init, as on a resize, still finds the data; the back button clears it on
        // exit.
        if (hasMissingRequirements) {
            this.addRenderableWidget(Button.builder(
                            Component.literal(ClientText.get("back", interfaceLanguage)),
                            button -> {
                                ClientMissingRequirementStore.clear();
                                if (this.minecraft != null) {
                                    this.minecraft.setScreenAndShow(null);
                                }
                            })
                    .bounds(buttonX, startY, buttonWidth, buttonHeight)
                    .build());
            return;
        }

        // No requirement data matches this quiz, so any left for another item is discarded; from
        // here on isMissingRequirementInfoForThisQuiz returns false and the render shows the
        // question.
        ClientMissingRequirementStore.clear();

        List<String> options = quizData.getAnswerOptions();
        for (int i = 0; i < options.size(); i++) {
            // Options are numbered from 1, both in the label and in the value passed to
            // submitAnswer.
            final int optionNumber = i + 1;
            final String optionText = options.get(i);

            this.addRenderableWidget(Button.builder(
                            Component.literal(optionNumber + ". " + optionText),
                            button -> {
                                ClientQuizAnswerHandler.submitAnswer(optionNumber);
                                this.minecraft.setScreenAndShow(null);
                            })
                    .bounds(buttonX, startY + i * buttonSlot, buttonWidth, buttonHeight)
                    .build());
        }

        // Placed one slot below the last option plus 2 pixels; minimizing marks the active quiz as
        // minimized instead of answering it.
        this.addRenderableWidget(Button.builder(
                        Component.literal(ClientText.get("quiz_minimize", interfaceLanguage)),
                        button -> {
                            ClientActiveQuizStore.setMinimized(true);
                            this.minecraft.setScreenAndShow(null);
                        })
                .bounds(buttonX, startY + options.size() * buttonSlot + 2, buttonWidth, buttonHeight)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Semi-transparent black (alpha 0xAA) dims the world over the whole unscaled screen.
        context.fill(0, 0, this.width, this.height, 0xAA000000);

        // UIスケール適用（画面に収まるよう縮小）
        float uiS = uiScale();
        // Translating to the center, scaling, then translating back scales everything up to
        // popMatrix about the screen center, which is the transform sX and sY reproduce for the
        // buttons.
        context.pose().pushMatrix();
        context.pose().translate(width / 2f, height / 2f);
        context.pose().scale(uiS, uiS);
        context.pose().translate(-width / 2f, -height / 2f);

        int cardX = (this.width - CARD_W) / 2;
        int centerX = this.width / 2;

        // カード全体テクスチャ描画（232x310）
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                quizData.getRarity().getTextureId(),
                cardX, CARD_Y, 0, 0, CARD_W, CARD_H, CARD_W, CARD_H
        );

        // レアリティバッジ（上部左）
        renderRarityBadgeImage(context, cardX + 6, CARD_Y + 5, 42);

        // === 上部エリア ===
        int topFrameY1 = CARD_Y + Math.round(TOP_Y1 * CARD_H);
        // topFrameY1 = 10 + round(12.4) = 22 and topFrameH = round(96.1) = 96, so the icon is
        // centered at y 70 and the hint lines fall at 96 and 108.
        int topFrameH = Math.round((TOP_Y2 - TOP_Y1) * CARD_H);

        // アイテムアイコン描画（拡大表示）
        int topCenterX = cardX + CARD_W / 2;
        int topCenterY = topFrameY1 + topFrameH / 2;
        renderItemIconScaled(context, topCenterX, topCenterY, ITEM_SCALE);

        // チュートリアル/アドバイス文
        String[] answerLaterHint;
        // Any language other than the three listed gets the English hint.
        switch (interfaceLanguage) {
            case JP -> answerLaterHint = new String[]{
                    "閉じると後で",
                    "「クイズ一覧」から回答できます"
            };
            case ZH_CN -> answerLaterHint = new String[]{
                    "关闭此界面",
                    "可从测验队列中稍后回答"
            };
            case ZH_TW -> answerLaterHint = new String[]{
                    "關閉此介面",
                    "可從測驗佇列中稍後回答"
            };
            default -> answerLaterHint = new String[]{
                    "Close this screen to answer",
                    "later from the Quiz Queue"
            };
        }

        ScreenUtil.drawCenteredTextNoShadow(context, font,
                Component.literal(answerLaterHint[0]),
                centerX, topCenterY + 26, 0xFF000000);
        ScreenUtil.drawCenteredTextNoShadow(context, font,
                Component.literal(answerLaterHint[1]),
                centerX, topCenterY + 38, 0xFF000000);


        int botY = CARD_Y + Math.round(BOT_Y1 * CARD_H);

        // The requirement list takes the place of the question: the list starts at y 162, while
        // the question starts at 155 and wraps at 182 pixels.
        if (isMissingRequirementInfoForThisQuiz()) {
            renderMissingRequirements(context, centerX, botY + 25);
        } else {
            ScreenUtil.drawWrappedTextCentered(
                    context,
                    font,
                    quizData.getQuestionText(),
                    centerX,
                    botY + 18,
                    182,
                    0xFF000000
            );
        }

        context.pose().popMatrix();
        // Called after popMatrix so the widgets draw at their pre-scaled bounds and are not scaled
        // a second time.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    /**
     * True only when the store lists at least one missing unit and its blocked item id equals this
     * quiz's item id.
     */
    private boolean isMissingRequirementInfoForThisQuiz() {
        if (ClientMissingRequirementStore.getMissingLearningUnitIds().isEmpty()) {
            return false;
        }

        return ClientMissingRequirementStore
                .getBlockedItemId()
                .equals(quizData.getItemId());
    }

    private void renderMissingRequirements(GuiGraphicsExtractor context, int centerX, int y) {
        List<String> missingRequirements =
                ClientMissingRequirementStore.getMissingLearningUnitIds();

        // When no units are listed nothing is drawn, not even the heading.
        if (missingRequirements.isEmpty()) {
            return;
        }

        ScreenUtil.drawCenteredTextNoShadow(context, font,
                Component.literal(getRequiredFirstText()),
                centerX, y, 0xFFFFCC66);

        // Each unit takes a 74-pixel column and the row is centered: three units give 222 pixels,
        // starting at centerX - 111 with columns at -111, -37 and 37.
        int totalWidth = missingRequirements.size() * 74;
        int startX = centerX - totalWidth / 2;

        for (int index = 0; index < missingRequirements.size(); index++) {
            String learningUnitId = missingRequirements.get(index);
            int itemX = startX + index * 74;
            int itemY = y + 16;

            // 個別アイコン
            renderRequirementIcon(context, learningUnitId, itemX, itemY - 4);

            // The name starts 20 pixels right of the column so it clears the 16-pixel icon drawn 4
            // pixels higher.
            context.text(font,
                    Component.literal(getLearningUnitDisplayName(learningUnitId)),
                    itemX + 20, itemY, 0xFFAAAAAA);
        }
    }

    private String getRequiredFirstText() {
        return switch (interfaceLanguage) {
            case JP -> "先に必要な学習";
            case ZH_CN -> "需要先学习";
            case ZH_TW -> "需要先學習";
            default -> "Required first";
        };
    }

    /**
     * Known unit ids get a name in JP, ZH_CN or ZH_TW, with English for any other language; an
     * unknown id is shown as the raw id in every language.
     */
    private String getLearningUnitDisplayName(String learningUnitId) {
        if (interfaceLanguage == LanguageCode.JP) {
            return switch (learningUnitId) {
                case "PLANKS" -> "木材";
                case "STONE" -> "石";
                case "IRON_INGOT" -> "鉄インゴット";
                case "GOLD_INGOT" -> "金インゴット";
                case "DIAMOND" -> "ダイヤモンド";
                case "NETHERITE_INGOT" -> "ネザライトインゴット";
                case "STICK" -> "棒";
                case "HOE" -> "クワ";
                case "SWORD" -> "剣";
                case "HELMET" -> "ヘルメット";
                case "CHESTPLATE" -> "チェストプレート";
                case "LEGGINGS" -> "レギンス";
                case "BOOTS" -> "ブーツ";
                default -> learningUnitId;
            };
        }

        if (interfaceLanguage == LanguageCode.ZH_CN) {
            return switch (learningUnitId) {
                case "PLANKS" -> "木板";
                case "STONE" -> "石头";
                case "IRON_INGOT" -> "铁锭";
                case "GOLD_INGOT" -> "金锭";
                case "DIAMOND" -> "钻石";
                case "NETHERITE_INGOT" -> "下界合金锭";
                case "STICK" -> "木棍";
                case "HOE" -> "锄";
                case "SWORD" -> "剑";
                case "HELMET" -> "头盔";
                case "CHESTPLATE" -> "胸甲";
                case "LEGGINGS" -> "护腿";
                case "BOOTS" -> "靴子";
                default -> learningUnitId;
            };
        }

        if (interfaceLanguage == LanguageCode.ZH_TW) {
            return switch (learningUnitId) {
                case "PLANKS" -> "木材";
                case "STONE" -> "石頭";
                case "IRON_INGOT" -> "鐵錠";
                case "GOLD_INGOT" -> "金錠";
                case "DIAMOND" -> "鑽石";
                case "NETHERITE_INGOT" -> "獄髓錠";
                case "STICK" -> "木棍";
                case "HOE" -> "鋤";
                case "SWORD" -> "劍";
                case "HELMET" -> "頭盔";
                case "CHESTPLATE" -> "胸甲";
                case "LEGGINGS" -> "護腿";
                case "BOOTS" -> "靴子";
                default -> learningUnitId;
            };
        }

        return switch (learningUnitId) {
            case "PLANKS" -> "Planks";
            case "STONE" -> "Stone";
            case "IRON_INGOT" -> "Iron Ingot";
            case "GOLD_INGOT" -> "Gold Ingot";
            case "DIAMOND" -> "Diamond";
            case "NETHERITE_INGOT" -> "Netherite Ingot";
            case "STICK" -> "Stick";
            case "HOE" -> "Hoe";
            case "SWORD" -> "Sword";
            case "HELMET" -> "Helmet";
            case "CHESTPLATE" -> "Chestplate";
            case "LEGGINGS" -> "Leggings";
            case "BOOTS" -> "Boots";
            default -> learningUnitId;
        };
    }

    private void renderRequirementIcon(GuiGraphicsExtractor context,
                                       String learningUnitId,
                                       int x,
                                       int y) {
        String itemId = MissingRequirementIconMapper.getItemId(learningUnitId);

        // An empty id from the mapper means no icon, and the name is drawn alone.
        if (itemId.isEmpty()) {
            return;
        }

        try {
            Identifier identifier = Identifier.parse(itemId);

            // An id not in the item registry becomes air, which draws nothing.
            Item item = BuiltInRegistries.ITEM
                    .get(identifier)
                    .map(Holder.Reference::value)
                    .orElse(Items.AIR);

            // Any exception, such as from an id Identifier.parse rejects, is dropped so the rest
            // of the list still renders.
            context.item(new ItemStack(item), x, y);
        } catch (Exception ignored) {
        }
    }

    private void renderItemIconScaled(GuiGraphicsExtractor context, int centerX, int centerY, float scale) {
        try {
            Identifier id = Identifier.parse(quizData.getItemId());
            Item item = BuiltInRegistries.ITEM.get(id)
                    .map(Holder.Reference::value)
                    .orElse(Items.AIR);

            context.pose().pushMatrix();
            // Moving the origin to the center and drawing the 16-pixel item at -8, -8 keeps it
            // centered on that point at any scale.
            context.pose().translate(centerX, centerY);
            context.pose().scale(scale, scale);
            context.item(new ItemStack(item), -8, -8);
            context.pose().popMatrix();
        } catch (Exception e) {
            // アイテム取得失敗は無視
        }
    }

    /**
     * Draws the whole badge texture into a size-by-size square; here 42 pixels, offset 6, 5 from
     * the card's top-left corner.
     */
    private void renderRarityBadgeImage(GuiGraphicsExtractor context, int x, int y, int size) {
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                quizData.getRarity().getBadgeTextureId(),
                x, y,
                0, 0,
                size, size,
                size, size
        );
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the quiz is open.
        return false;
    }
}
