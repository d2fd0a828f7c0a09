/*
 * Shows a centred, scrollable list of every GameplayMode value so the player can pick one. The
 * chosen mode goes to the onPick callback, and then the parent screen is shown again. init works
 * out the list geometry and an initial scroll that puts the current mode in view. Drawing and
 * click handling both build row rectangles from the same listX, listY, scrollOffset and
 * visibleRows fields, so what is clicked matches what is drawn. SMART_QUEUE is greyed out with an
 * extra label and ignores hover and clicks. A click outside the panel returns to the parent
 * without a pick.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.LanguageCode;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class GameplayModePickerScreen extends Screen {
    /**
     * Row height in pixels. Drawing and click hit-testing both use it, so rows stay aligned only
     * while both keep using this constant.
     */
    private static final int ROW_H = 22;
    private static final int LIST_W = 280;
    /**
     * At most this many rows are shown at once. With more modes the list scrolls and a dot
     * indicator appears beside it.
     */
    private static final int MAX_VISIBLE = 10;
    private static final int PADDING = 16;
    private static final int TITLE_GAP = 24;

    private static final int COLOR_BG = 0xE0101010;
    private static final int COLOR_BORDER = 0xFF6B4F2A;
    private static final int COLOR_HOVER = 0x44FFFFFF;
    private static final int COLOR_SELECTED = 0xFFFFE080;
    private static final int COLOR_DISABLED = 0xFF555555;
    private static final int COLOR_NORMAL = 0xFFFFFFFF;
    private static final int COLOR_TITLE = 0xFFFFE8B0;

    /**
     * The enum's declaration order sets the row order and the order of the scroll dots.
     */
    private static final GameplayMode[] OPTIONS = GameplayMode.values();

    /**
     * Mode drawn with a check mark and the selected colour. init also uses it to choose the
     * starting scroll position.
     */
    private final GameplayMode current;
    private final LanguageCode interfaceLang;
    private final Consumer<GameplayMode> onPick;
    private final Screen parent;

    /**
     * Index of the first visible option. init and mouseScrolled keep it in the range 0 to
     * OPTIONS.length - visibleRows.
     */
    private int scrollOffset = 0;
    private int listX;
    private int listY;
    private int listH;
    private int visibleRows;

    public GameplayModePickerScreen(GameplayMode current, LanguageCode interfaceLang, Consumer<GameplayMode> onPick, Screen parent) {
        super(Component.literal("Select Gameplay Mode"));
        this.current = current;
        this.interfaceLang = interfaceLang;
        this.onPick = onPick;
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Example: with 14 modes, visibleRows = 10 and listH = 220. With 4 modes, visibleRows = 4
        // and listH = 88.
        visibleRows = Math.min(MAX_VISIBLE, OPTIONS.length);
        listH = visibleRows * ROW_H;
        listX = (width - LIST_W) / 2;
        // Example: height 240 and listH 88 give (240 - 88) / 2 + 12 = 88.
        listY = (height - listH) / 2 + 12;

        for (int i = 0; i < OPTIONS.length; i++) {
            if (OPTIONS[i] == current) {
                // Centres the current mode in the window, clamped at both ends. Example: 14
                // options, 10 rows, current at index 12: 12 - 5 = 7, min(7, 4) = 4, so rows 4 to
                // 13 show. If current is not found, scrollOffset keeps its previous value.
                scrollOffset = Math.max(0, Math.min(i - visibleRows / 2, OPTIONS.length - visibleRows));
                break;
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        context.fill(0, 0, width, height, 0xBB000000);

        // The panel surrounds the list with PADDING on every side plus TITLE_GAP above for the
        // title. mouseClicked recomputes this same rectangle to detect outside clicks.
        int panelX = listX - PADDING;
        int panelY = listY - TITLE_GAP - PADDING;
        int panelW = LIST_W + PADDING * 2;
        int panelH = listH + TITLE_GAP + PADDING * 2;

        context.fill(panelX, panelY, panelX + panelW, panelY + panelH, COLOR_BG);
        // Four one-pixel fills draw the border: top, bottom, left, right.
        context.fill(panelX, panelY, panelX + panelW, panelY + 1, COLOR_BORDER);
        context.fill(panelX, panelY + panelH - 1, panelX + panelW, panelY + panelH, COLOR_BORDER);
        context.fill(panelX, panelY, panelX + 1, panelY + panelH, COLOR_BORDER);
        context.fill(panelX + panelW - 1, panelY, panelX + panelW, panelY + panelH, COLOR_BORDER);

        String titleStr;
        // Any interface language without its own case falls back to the English title.
        switch (interfaceLang) {
            case JP:
                titleStr = "\u30e2\u30fc\u30c9\u3092\u9078\u629e";
                break;
            case ZH_CN:
                titleStr = "\u9009\u62e9\u6e38\u620f\u6a21\u5f0f";
                break;
            case ZH_TW:
                titleStr = "\u9078\u64c7\u904a\u6232\u6a21\u5f0f";
                break;
            default:
                titleStr = "Select Gameplay Mode";
                break;
        }
        ScreenUtil.drawCenteredTextNoShadow(context, this.font,
                Component.literal(titleStr),
                width / 2, listY - TITLE_GAP + 2, COLOR_TITLE);

        // Only the visible window is drawn. The min stops the loop at the end of the array.
        for (int i = scrollOffset; i < Math.min(OPTIONS.length, scrollOffset + visibleRows); i++) {
            GameplayMode mode = OPTIONS[i];
            // Example: listY 88, scrollOffset 4, i = 6 gives rowY = 88 + 2 * 22 = 132.
            int rowY = listY + (i - scrollOffset) * ROW_H;
            boolean isCurrent = (mode == current);
            // SMART_QUEUE is never selectable, here or in mouseClicked.
            boolean isDisabled = (mode == GameplayMode.SMART_QUEUE);
            boolean hovered = mouseX >= listX && mouseX < listX + LIST_W
                    && mouseY >= rowY && mouseY < rowY + ROW_H;

            if (hovered && !isDisabled) {
                context.fill(listX, rowY, listX + LIST_W, rowY + ROW_H, COLOR_HOVER);
            }

            String label = mode.getDisplayName(interfaceLang);
            if (isCurrent) {
                label += " ✓";
            }
            if (isDisabled) {
                String comingSoon;
                switch (interfaceLang) {
                    case JP:
                        comingSoon = "\u8fd1\u65e5\u516c\u958b";
                        break;
                    case ZH_CN:
                        comingSoon = "\u5373\u5c06\u63a8\u51fa";
                        break;
                    case ZH_TW:
                        comingSoon = "\u5373\u5c07\u63a8\u51fa";
                        break;
                    default:
                        comingSoon = "Coming Soon";
                        break;
                }
                label += " (" + comingSoon + ")";
            }

            // Grey takes precedence, so a disabled mode that is also current is still drawn grey.
            int color = isDisabled ? COLOR_DISABLED : (isCurrent ? COLOR_SELECTED : COLOR_NORMAL);
            ScreenUtil.drawCenteredTextNoShadow(context, this.font,
                    Component.literal(label),
                    listX + LIST_W / 2, rowY + (ROW_H - this.font.lineHeight) / 2, color);
        }

        // Dots appear only when the list can scroll. There is one 3x3 dot per option, and dots for
        // the rows now visible are white.
        if (OPTIONS.length > visibleRows) {
            int dotX = listX + LIST_W + 6;
            for (int i = 0; i < OPTIONS.length; i++) {
                // Multiplying before dividing keeps integer precision. Example: listH 220, 14
                // options, i = 7 gives 220 * 7 / 14 = 110.
                int dotY = listY + (listH * i / OPTIONS.length);
                boolean isVisible = i >= scrollOffset && i < scrollOffset + visibleRows;
                context.fill(dotX, dotY, dotX + 3, dotY + 3, isVisible ? 0xFFFFFFFF : 0xFF444444);
            }
        }

        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mx = event.x();
        double my = event.y();

        // Rebuilds the same row rectangles that extractRenderState drew.
        for (int i = scrollOffset; i < Math.min(OPTIONS.length, scrollOffset + visibleRows); i++) {
            GameplayMode mode = OPTIONS[i];
            int rowY = listY + (i - scrollOffset) * ROW_H;

            if (mx >= listX && mx < listX + LIST_W && my >= rowY && my < rowY + ROW_H) {
                // A click on the disabled row is consumed, but the screen stays open and nothing
                // is picked.
                if (mode == GameplayMode.SMART_QUEUE) {
                    // Disabled - do nothing
                } else {
                    // onPick runs before the parent is shown again.
                    onPick.accept(mode);
                    if (minecraft != null) minecraft.setScreenAndShow(parent);
                }
                return true;
            }
        }

        int panelX = listX - PADDING;
        int panelY = listY - TITLE_GAP - PADDING;
        int panelW = LIST_W + PADDING * 2;
        int panelH = listH + TITLE_GAP + PADDING * 2;
        // Only clicks outside the panel close the screen. Clicks inside the panel that miss every
        // row fall through to the final return.
        if (mx < panelX || mx >= panelX + panelW || my < panelY || my >= panelY + panelH) {
            if (minecraft != null) minecraft.setScreenAndShow(parent);
            return true;
        }

        // Every click is reported as handled.
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int maxScroll = Math.max(0, OPTIONS.length - visibleRows);
        // signum moves exactly one row per wheel event, whatever the magnitude. Positive scrollY
        // lowers the offset. Example: offset 4 with scrollY 2.5 becomes 3, and at 0 it stays 0.
        // When all options fit, maxScroll is 0 and the offset stays 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset - (int) Math.signum(scrollY), maxScroll));
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game from pausing while the picker is open.
        return false;
    }
}
