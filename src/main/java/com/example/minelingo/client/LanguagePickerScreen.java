/*
 * Shows a centred, scrollable list of every LanguageCode value from which the player picks a
 * language. The chosen code is passed to onPick, and then the parent screen is shown again. The
 * excluded code is greyed out and cannot be picked; current is marked with a check and the
 * selected colour. init computes geometry and the starting scroll, and rendering and click
 * handling derive row rectangles from the same fields.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class LanguagePickerScreen extends Screen {
    private static final int ROW_H = 22;
    private static final int LIST_W = 280;
    private static final int MAX_VISIBLE = 10;
    private static final int PADDING = 16;
    private static final int TITLE_GAP = 24;

    private static final int COLOR_BG = 0xE0101010;
    private static final int COLOR_BORDER = 0xFF6B4F2A;
    private static final int COLOR_HOVER = 0x44FFFFFF;
    private static final int COLOR_SELECTED = 0xFFFFE080;
    private static final int COLOR_EXCLUDED = 0xFF555555;
    private static final int COLOR_NORMAL = 0xFFFFFFFF;
    private static final int COLOR_TITLE = 0xFFFFE8B0;

    /**
     * Enum declaration order sets the row order.
     */
    private final LanguageCode[] options = LanguageCode.values();
    private final LanguageCode current;
    /**
     * This code is drawn grey and refuses clicks. If it is null, no row matches it, so every row
     * can be picked.
     */
    private final LanguageCode excluded;
    /**
     * Sets both the title language and the language in which each option's name is shown.
     */
    private final LanguageCode interfaceLang;
    private final Consumer<LanguageCode> onPick;
    private final Screen parent;

    private int scrollOffset = 0;
    private int listX;
    private int listY;
    private int listH;
    private int visibleRows;

    public LanguagePickerScreen(LanguageCode current, LanguageCode excluded,
                                 LanguageCode interfaceLang,
                                 Consumer<LanguageCode> onPick, Screen parent) {
        super(Component.literal("Select Language"));
        this.current = current;
        this.excluded = excluded;
        this.interfaceLang = interfaceLang;
        this.onPick = onPick;
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Example: with 4 languages, visibleRows = 4 and listH = 88, so no scrolling and no dots.
        visibleRows = Math.min(MAX_VISIBLE, options.length);
        listH = visibleRows * ROW_H;
        listX = (width - LIST_W) / 2;
        listY = (height - listH) / 2 + 12;

        // Find current index to scroll to
        for (int i = 0; i < options.length; i++) {
            if (options[i] == current) {
                // Example: 12 options, 10 rows, current at index 11: 11 - 5 = 6, min(6, 2) = 2, so
                // rows 2 to 11 show. If current is not in the list, the offset keeps its previous
                // value.
                scrollOffset = Math.max(0, Math.min(i - visibleRows / 2, options.length - visibleRows));
                break;
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Dark overlay
        context.fill(0, 0, width, height, 0xBB000000);

        // Panel
        int panelX = listX - PADDING;
        // mouseClicked recomputes this same panel rectangle to detect outside clicks.
        int panelY = listY - TITLE_GAP - PADDING;
        int panelW = LIST_W + PADDING * 2;
        int panelH = listH + TITLE_GAP + PADDING * 2;

        context.fill(panelX, panelY, panelX + panelW, panelY + panelH, COLOR_BG);
        // Border
        context.fill(panelX, panelY, panelX + panelW, panelY + 1, COLOR_BORDER);
        context.fill(panelX, panelY + panelH - 1, panelX + panelW, panelY + panelH, COLOR_BORDER);
        context.fill(panelX, panelY, panelX + 1, panelY + panelH, COLOR_BORDER);
        context.fill(panelX + panelW - 1, panelY, panelX + panelW, panelY + panelH, COLOR_BORDER);

        // Title
        String title;
        // Any language without a case falls back to the English title.
        switch (interfaceLang) {
            case JP: title = "言語を選択"; break;
            case ZH_CN: title = "选择语言"; break;
            case ZH_TW: title = "選擇語言"; break;
            default: title = "Select Language"; break;
        }
        ScreenUtil.drawCenteredTextNoShadow(context, this.font,
                Component.literal(title),
                width / 2, listY - TITLE_GAP + 2, COLOR_TITLE);

        // Rows
        for (int i = scrollOffset; i < Math.min(options.length, scrollOffset + visibleRows); i++) {
            LanguageCode lang = options[i];
            // Example: listY 90, scrollOffset 2, i = 5 gives rowY = 90 + 3 * 22 = 156.
            int rowY = listY + (i - scrollOffset) * ROW_H;
            boolean isCurrent = (lang == current);
            boolean isExcluded = (lang == excluded);
            boolean hovered = mouseX >= listX && mouseX < listX + LIST_W
                    && mouseY >= rowY && mouseY < rowY + ROW_H;

            // The excluded row gets no hover highlight, which matches its refusal of clicks.
            if (hovered && !isExcluded) {
                context.fill(listX, rowY, listX + LIST_W, rowY + ROW_H, COLOR_HOVER);
            }

            // The language's name is shown in the interface language, not in its own language.
            String label = lang.getNameForInterface(interfaceLang);
            if (isCurrent) {
                label += " ✓";
            }

            // Grey takes precedence over the selected colour if current equals excluded.
            int color = isExcluded ? COLOR_EXCLUDED : (isCurrent ? COLOR_SELECTED : COLOR_NORMAL);
            ScreenUtil.drawCenteredTextNoShadow(context, this.font,
                    Component.literal(label),
                    listX + LIST_W / 2, rowY + (ROW_H - this.font.lineHeight) / 2, color);
        }

        // Scroll indicator
        if (options.length > visibleRows) {
            int dotX = listX + LIST_W + 6;
            for (int i = 0; i < options.length; i++) {
                // Dots are spread evenly over the list height. Example: listH 220, 12 options, i =
                // 6 gives 220 * 6 / 12 = 110.
                int dotY = listY + (listH * i / options.length);
                // Dots for rows in the visible window are white and the rest are dark grey.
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

        for (int i = scrollOffset; i < Math.min(options.length, scrollOffset + visibleRows); i++) {
            LanguageCode lang = options[i];
            int rowY = listY + (i - scrollOffset) * ROW_H;

            if (mx >= listX && mx < listX + LIST_W && my >= rowY && my < rowY + ROW_H) {
                // A click on the excluded row is consumed, but the screen stays open.
                if (lang != excluded) {
                    onPick.accept(lang);
                    if (minecraft != null) minecraft.setScreenAndShow(parent);
                }
                return true;
            }
        }

        // Click outside panel - close
        int panelX = listX - PADDING;
        int panelY = listY - TITLE_GAP - PADDING;
        int panelW = LIST_W + PADDING * 2;
        int panelH = listH + TITLE_GAP + PADDING * 2;
        if (mx < panelX || mx >= panelX + panelW || my < panelY || my >= panelY + panelH) {
            if (minecraft != null) minecraft.setScreenAndShow(parent);
            return true;
        }

        // A click inside the panel that hits no row is still reported as handled, and nothing
        // changes.
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int maxScroll = Math.max(0, options.length - visibleRows);
        // One row per wheel event. Wheel up, with positive scrollY, moves toward the top. The
        // offset is clamped to 0 to maxScroll.
        scrollOffset = Math.max(0, Math.min(scrollOffset - (int) Math.signum(scrollY), maxScroll));
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind the picker.
        return false;
    }
}
