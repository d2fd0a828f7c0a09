package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.quiz.ItemRarity;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Full-screen card unlock reveal.
 *
 * Top section   : item icon
 * Bottom section: learning name → Reading (if present) → Romaji (if present) → interface name
 * Footer        : "Click anywhere to continue" (localised)
 * Header        : shown only when {@code showUnlockHeader} is true
 *
 * The whole card is scaled about the screen centre so it never exceeds full
 * size and always fits on small screens.
 */
public class CardUnlockScreen extends Screen {

    // CARD_W/CARD_H are the full-size (scale = 1.0) dimensions.
    private static final int   CARD_W       = 232;
    private static final int   CARD_H       = 310;

    // Section positions as fractions of the card height.
    private static final float TOP_Y1       = 0.04f;
    /**
     * The top section spans 4% to 35% of the card height. On a 310 px card that is 12 px to 108
     * px, about 96 px tall.
     */
    private static final float TOP_Y2       = 0.35f;
    /**
     * The text section starts at 41% of the card height, (int)(310 * 0.41) = 127 px below the card
     * top.
     */
    private static final float BOT_Y1       = 0.41f;

    /**
     * Items render at 16×16, so a scale of 2.5 gives a 40×40 px icon.
     */
    private static final float ITEM_SCALE   = 2.5f;

    private final LanguageCode interfaceLanguage;
    private final String       itemId;
    private final String       interfaceName;
    private final String       learningName;
    private final String       reading;
    private final String       romaji;
    private final ItemRarity   rarity;

    /** Whether to show the "NEW CARD UNLOCKED!" header above the card. */
    private final boolean showUnlockHeader;

    /** The screen to return to when the player clicks out of the card. */
    private final Screen parentScreen;

    /**
     * Computes a scale factor that keeps the full card visible regardless of
     * screen size. Never scales up beyond 1.0. Clamps down on small screens
     * so nothing is clipped.
     */
    private float uiScale() {
        // Example: a 400×240 screen gives min(1, 400/232 ≈ 1.72, 240/310 ≈ 0.77) = 0.77. A
        // 1920×1080 screen clamps to 1.0.
        return Math.min(1f, Math.min(width / (float) CARD_W, height / (float) CARD_H));
    }

    // Defaults to showing the header.
    public CardUnlockScreen(LanguageCode interfaceLanguage,
                            String itemId,
                            String interfaceName,
                            String learningName,
                            String reading,
                            String romaji,
                            ItemRarity rarity) {
        // With no parent screen, a click closes the card back to the game world.
        this(interfaceLanguage, itemId, interfaceName, learningName, reading, romaji, rarity, true, null);
    }

    /** Caller controls whether the header is shown. */
    public CardUnlockScreen(LanguageCode interfaceLanguage,
                            String itemId,
                            String interfaceName,
                            String learningName,
                            String reading,
                            String romaji,
                            ItemRarity rarity,
                            boolean showUnlockHeader) {
        this(interfaceLanguage, itemId, interfaceName, learningName, reading, romaji, rarity, showUnlockHeader, null);
    }

    public CardUnlockScreen(LanguageCode interfaceLanguage,
                            String itemId,
                            String interfaceName,
                            String learningName,
                            String reading,
                            String romaji,
                            ItemRarity rarity,
                            boolean showUnlockHeader,
                            Screen parentScreen) {
        super(Component.literal("Card Unlock"));

        this.interfaceLanguage = interfaceLanguage;
        this.itemId            = itemId;
        this.interfaceName     = interfaceName;
        this.learningName      = learningName;
        this.reading           = reading;
        this.romaji            = romaji;
        this.rarity            = rarity;
        this.showUnlockHeader  = showUnlockHeader;
        this.parentScreen      = parentScreen;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        context.fill(0, 0, width, height, 0xCC000000);

        // Uniform scale driven by both axes — uses the smaller of the two
        // available ratios so the card always fits, clamped to 1.0 so it
        // never exceeds full size on large screens.
        float uiS = uiScale();
        // The scale is applied about the screen centre (translate to the centre, scale, translate
        // back). Card coordinates below can then stay in unscaled screen space. This push must be
        // matched by the popMatrix further down.
        context.pose().pushMatrix();
        context.pose().translate(width / 2f, height / 2f);
        context.pose().scale(uiS, uiS);
        context.pose().translate(-width / 2f, -height / 2f);

        int cardX   = (width  - CARD_W) / 2;
        // The card is shifted up 14 px to make room for the footer hint, drawn 10 px below the
        // card.
        int cardY   = (height - CARD_H) / 2 - 14;
        int centerX = width / 2;

        // Card frame — always renders at its natural 232×310 size.
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                rarity.getTextureId(),
                cardX, cardY,
                0f, 0f,
                CARD_W, CARD_H,
                CARD_W, CARD_H
        );

        // Rarity badge — natural 42×42, pinned to top-left of card.
        context.blit(
                RenderPipelines.GUI_TEXTURED,
                rarity.getBadgeTextureId(),
                cardX + 6, cardY + 5,
                0f, 0f,
                42, 42,
                42, 42
        );

        // Optional header — only drawn when requested.
        if (showUnlockHeader) {
            // Any language not listed here falls back to English.
            String header = switch (interfaceLanguage) {
                case JP      -> "新しいカードが解放されました！";
                case ZH_CN   -> "新的卡片已解锁！";
                case ZH_TW   -> "新的卡片已解鎖！";
                default      -> "NEW CARD UNLOCKED!";
            };
            ScreenUtil.drawCenteredText(context, font,
                    Component.literal(header), centerX, cardY - 16, 0xFFFFFF00);
        }

        // ── Top section: Item icon ────────────────────────────────────────
        int topFrameY1 = cardY + (int)(CARD_H * TOP_Y1);
        int topFrameH  = (int)(CARD_H * (TOP_Y2 - TOP_Y1));
        int topCenterX = cardX + CARD_W / 2;
        // At scale 1.0 the icon centre is cardY + 12 + 96/2 = cardY + 60.
        int topCenterY = topFrameY1 + topFrameH / 2;

        renderItemIconScaled(context, topCenterX, topCenterY);

        // ── Bottom section: Text ──────────────────────────────────────────
        int botY = cardY + (int)(CARD_H * BOT_Y1);

        // Learning-language text
        ScreenUtil.drawCenteredTextNoShadow(context, font,
                Component.literal(learningName), centerX, botY + 55, 0xFF000000);

        // Reading (only if present)
        if (!reading.isBlank()) {
            ScreenUtil.drawCenteredTextNoShadow(context, font,
                    Component.literal(reading), centerX, botY + 70, 0xFF222244);
        }

        // Romaji (only if present)
        if (!romaji.isBlank()) {
            ScreenUtil.drawCenteredTextNoShadow(context, font,
                    Component.literal(romaji), centerX, botY + 85, 0xFF333355);
        }

        // Interface-language name
        ScreenUtil.drawCenteredTextNoShadow(context, font,
                Component.literal(interfaceName), centerX, botY + 100, 0xFF333333);

        // Footer — localised prompt
        String hint = switch (interfaceLanguage) {
            case JP      -> "クリックして続ける";
            case ZH_CN   -> "点击任意处继续";
            case ZH_TW   -> "點擊任意處繼續";
            default      -> "Click anywhere to continue";
        };
        ScreenUtil.drawCenteredText(context, font,
                Component.literal(hint), centerX, cardY + CARD_H + 10, 0xFF888888);

        // The card-scale matrix is popped before super draws the widgets, so widgets are not
        // scaled with the card.
        context.pose().popMatrix();

        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    /**
     * Renders the item icon scaled at ITEM_SCALE, centred at (centerX, centerY).
     */
    private void renderItemIconScaled(GuiGraphicsExtractor context, int centerX, int centerY) {
        try {
            // parse throws on a malformed id. The catch below lets the card text still render
            // without an icon.
            Identifier id = Identifier.parse(itemId);

            // A well-formed but unknown id resolves to AIR, which draws nothing.
            Item item = BuiltInRegistries.ITEM
                    .get(id)
                    .map(r -> r.value())
                    .orElse(Items.AIR);

            context.pose().pushMatrix();
            context.pose().translate(centerX, centerY);
            context.pose().scale(ITEM_SCALE, ITEM_SCALE);
            // The -8 offset centres the 16×16 item on the translated, scaled origin.
            context.item(new ItemStack(item), -8, -8);
            context.pose().popMatrix();
        } catch (Exception ignored) {
            // Invalid item id — card still shows text fields
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Click anywhere — return to the parent screen (null → returns to the game world).
        minecraft.setScreenAndShow(parentScreen);
        return true;
    }

    @Override
    public boolean isPauseScreen() { return false; }
}
