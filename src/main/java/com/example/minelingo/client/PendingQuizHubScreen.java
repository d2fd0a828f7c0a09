/*
 * Shows the pending quiz item ids as a paged grid of item icons, ten per page in two rows of five,
 * and sends the clicked item's id as the chosen quiz before closing the screen. Rendering and
 * click handling each reread the pending list from ClientQuizData and compute the same panel
 * origin and slot grid, so a click is tested against what was drawn. currentPage is the shared
 * state: the arrow buttons move it, and rendering clamps it to the list's current size and
 * refreshes the arrows' visibility and enabled state. The back button and a successful selection
 * both close the screen with setScreenAndShow(null).
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Inventory GUI for unresolved quizzes.
 *
 * Each unresolved target item is shown as an icon and can be clicked to
 * select that item's quiz.
 */
public class PendingQuizHubScreen extends Screen {
    /**
     * Page size used by getVisibleItemIds, getTotalPages, clampCurrentPage and the click index
     * math; the five-column, two-row grid holds exactly ten slots.
     */
    private static final int ITEMS_PER_PAGE = 10;

    private final ClientQuizData quizData;
    private final LanguageCode interfaceLanguage;
    /**
     * Zero-based page index, clamped against the live list size in extractRenderState before each
     * draw.
     */
    private int currentPage;

    /**
     * Assigned in init; until then both are null, which updatePageButtonState checks for.
     */
    private Button previousPageButton;
    private Button nextPageButton;

    public PendingQuizHubScreen(ClientQuizData quizData) {
        // The title is the localized pending-quiz heading, looked up once at construction in the
        // quiz data's interface language.
        super(Component.literal(ClientText.get("quiz_pending_title", quizData.getInterfaceLanguage())));
        this.quizData = quizData;
        this.interfaceLanguage = quizData.getInterfaceLanguage();
        this.currentPage = 0;
    }

    @Override
    protected void init() {
        // The arrows sit at y 214 mirrored about the centre: "<" spans centerX - 58 to centerX -
        // 34 and ">" spans centerX + 34 to centerX + 58.
        int centerX = this.width / 2;

        previousPageButton = this.addRenderableWidget(Button.builder(
                        Component.literal("<"),
                        button -> {
                            // No bounds check here; the active flag set by updatePageButtonState
                            // keeps presses within 0 to totalPages - 1.
                            currentPage--;
                            updatePageButtonState();
                        })
                .bounds(centerX - 58, 214, 24, 20)
                .build());

        nextPageButton = this.addRenderableWidget(Button.builder(
                        Component.literal(">"),
                        button -> {
                            currentPage++;
                            updatePageButtonState();
                        })
                .bounds(centerX + 34, 214, 24, 20)
                .build());

        int buttonWidth = 90;
        int buttonHeight = 20;
        int x = (this.width - buttonWidth) / 2;
        int y = 255;

        this.addRenderableWidget(Button.builder(Component.literal(ClientText.get("back", interfaceLanguage)), button -> {
            if (this.minecraft != null) {
                this.minecraft.setScreenAndShow(null);
            }
        }).bounds(x, y, buttonWidth, buttonHeight).build());

        // Applies visibility and active state at once, so a single-page list never shows the
        // arrows, even before the first render.
        updatePageButtonState();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();

        // Only icons on the current page are hit-tested; a click outside every slot, or any click
        // while the list is empty, falls through to the default handling so the buttons still
        // respond.
        List<String> unresolvedItemIds = quizData.getPendingItemIds();

        if (!unresolvedItemIds.isEmpty()) {
            int panelWidth = 320;
            int panelX = (this.width - panelWidth) / 2;
            int panelY = 50;
            // These offsets must match the origin passed to renderPendingIcons (panelX + 36,
            // panelY + 72), or clicks would select a different slot than the one drawn under the
            // cursor.
            int startX = panelX + 36;
            int startY = panelY + 72;

            int clickedIndexOnPage = getClickedIconIndex(getVisibleItemIds(unresolvedItemIds), startX, startY, mouseX, mouseY);
            if (clickedIndexOnPage >= 0) {
                // Maps the on-page index back to the full list, e.g. page 1, third icon (index 2)
                // gives 1 * 10 + 2 = 12.
                int actualIndex = currentPage * ITEMS_PER_PAGE + clickedIndexOnPage;
                String itemId = unresolvedItemIds.get(actualIndex);
                // The selection is sent before the screen closes, and returning true consumes the
                // click.
                ClientPendingQuizSelectionSender.selectPendingQuiz(itemId);

                if (this.minecraft != null) {
                    this.minecraft.setScreenAndShow(null);
                }

                return true;
            }
        }

        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Dims the whole screen, then draws a 320 by 240 panel whose one-pixel white border is
        // four thin fills: top, bottom, left, right.
        context.fill(0, 0, this.width, this.height, 0xAA000000);

        int panelWidth = 320;
        int panelHeight = 240;
        int panelX = (this.width - panelWidth) / 2;
        int panelY = 50;

        context.fill(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xCC202020);
        context.fill(panelX, panelY, panelX + panelWidth, panelY + 1, 0xFFFFFFFF);
        context.fill(panelX, panelY + panelHeight - 1, panelX + panelWidth, panelY + panelHeight, 0xFFFFFFFF);
        context.fill(panelX, panelY, panelX + 1, panelY + panelHeight, 0xFFFFFFFF);
        context.fill(panelX + panelWidth - 1, panelY, panelX + panelWidth, panelY + panelHeight, 0xFFFFFFFF);

        int centerX = this.width / 2;

        ScreenUtil.drawCenteredText(context, this.font,
                Component.literal(ClientText.get("quiz_pending_title", interfaceLanguage)),
                centerX, panelY + 16, 0xFFFFFFFF);

        List<String> unresolvedItemIds = quizData.getPendingItemIds();

        // With nothing pending, only the empty message is drawn; page clamping and icon layout are
        // skipped, and super still renders the widgets.
        if (unresolvedItemIds.isEmpty()) {
            ScreenUtil.drawCenteredText(context, this.font,
                    Component.literal(ClientText.get("quiz_pending_empty", interfaceLanguage)),
                    centerX, panelY + 85, 0xFFAAAAAA);

            super.extractRenderState(context, mouseX, mouseY, delta);
            return;
        }

        // Clamping first keeps getVisibleItemIds from receiving a start index past the end of a
        // list that shrank while the screen was open, e.g. 11 items on page 1 dropping to 10 moves
        // back to page 0.
        clampCurrentPage(unresolvedItemIds.size());
        updatePageButtonState();

        int totalPages = getTotalPages(unresolvedItemIds.size());

        ScreenUtil.drawCenteredText(context, this.font,
                Component.literal(ClientText.getWithCount(
                        "quiz_unanswered_count",
                        interfaceLanguage,
                        unresolvedItemIds.size())),
                centerX, panelY + 38, 0xFFAAAAAA);

        ScreenUtil.drawCenteredText(context, this.font,
                Component.literal(ClientText.get("quiz_pending_select_icon", interfaceLanguage)),
                centerX, panelY + 58, 0xFFCCCCCC);

        // The page label appears only with more than one page and shows a one-based number.
        if (totalPages > 1) {
            ScreenUtil.drawCenteredText(context, this.font,
                    Component.literal(ClientText.getWithPage(
                            "quiz_pending_page",
                            interfaceLanguage,
                            currentPage + 1,
                            totalPages)),
                    centerX, panelY + 184, 0xFFAAAAAA);
        }

        renderPendingIcons(context, getVisibleItemIds(unresolvedItemIds), panelX + 36, panelY + 72, mouseX, mouseY);

        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    /**
     * Recomputes from the live pending list: the arrows are hidden when everything fits on one
     * page, and each is disabled at its end, e.g. with 25 items (3 pages) only ">" is active on
     * page 0.
     */
    private void updatePageButtonState() {
        if (previousPageButton == null || nextPageButton == null) {
            return;
        }

        int itemCount = quizData.getPendingItemIds().size();
        int totalPages = getTotalPages(itemCount);
        boolean hasMultiplePages = totalPages > 1;

        previousPageButton.visible = hasMultiplePages;
        nextPageButton.visible = hasMultiplePages;

        previousPageButton.active = hasMultiplePages && currentPage > 0;
        nextPageButton.active = hasMultiplePages && currentPage < totalPages - 1;
    }

    /**
     * Returns a subList view for the current page, e.g. page 2 of 25 items covers indices 20 to
     * 25, five ids; currentPage must not start past the list size or subList throws.
     */
    private List<String> getVisibleItemIds(List<String> unresolvedItemIds) {
        int startIndex = currentPage * ITEMS_PER_PAGE;
        int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, unresolvedItemIds.size());

        return unresolvedItemIds.subList(startIndex, endIndex);
    }

    private int getTotalPages(int itemCount) {
        // Ceiling division with a floor of one: 0 items gives 1 page, 10 gives 1, 11 gives 2.
        return Math.max(1, (itemCount + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE);
    }

    private void clampCurrentPage(int itemCount) {
        // Highest valid page index: (itemCount - 1) / 10 gives 0 for 1 to 10 items and 1 for 11 to
        // 20, and for 0 items Java truncates -1 / 10 to 0, with max holding it at zero regardless.
        int maxPage = Math.max(0, (itemCount - 1) / ITEMS_PER_PAGE);

        if (currentPage > maxPage) {
            currentPage = maxPage;
        }

        if (currentPage < 0) {
            currentPage = 0;
        }
    }

    private void renderPendingIcons(
            GuiGraphicsExtractor context,
            List<String> unresolvedItemIds,
            int startX,
            int startY,
            int mouseX,
            int mouseY
    ) {
        // Slots follow a 48-pixel pitch in rows of five, so index 7 lands at column 2, row 1, i.e.
        // startX + 96, startY + 48; each icon is inset 5 pixels inside its 26-pixel slot.
        int maxIcons = Math.min(unresolvedItemIds.size(), ITEMS_PER_PAGE);

        for (int index = 0; index < maxIcons; index++) {
            int slotX = startX + (index % 5) * 48;
            int slotY = startY + (index / 5) * 48;

            renderSlot(context, slotX, slotY, isMouseOverSlot(mouseX, mouseY, slotX, slotY));
            renderItemIcon(context, unresolvedItemIds.get(index), slotX + 5, slotY + 5);
        }
    }

    /**
     * Mirrors the renderPendingIcons layout and returns the first slot containing the point, or -1
     * when none does.
     */
    private int getClickedIconIndex(List<String> unresolvedItemIds, int startX, int startY, double mouseX, double mouseY) {
        int maxIcons = Math.min(unresolvedItemIds.size(), ITEMS_PER_PAGE);

        for (int index = 0; index < maxIcons; index++) {
            int slotX = startX + (index % 5) * 48;
            int slotY = startY + (index / 5) * 48;

            if (isMouseOverSlot(mouseX, mouseY, slotX, slotY)) {
                return index;
            }
        }

        return -1;
    }

    private void renderSlot(GuiGraphicsExtractor context, int x, int y, boolean hovered) {
        int slotSize = 26;

        // Hovered slots get a light translucent fill and a white border; the others get a dark
        // fill and a grey border.
        context.fill(x, y, x + slotSize, y + slotSize, hovered ? 0x88FFFFFF : 0x55202020);

        int borderColor = hovered ? 0xFFFFFFFF : 0xFFAAAAAA;
        context.fill(x, y, x + slotSize, y + 1, borderColor);
        context.fill(x, y + slotSize - 1, x + slotSize, y + slotSize, borderColor);
        context.fill(x, y, x + 1, y + slotSize, borderColor);
        context.fill(x + slotSize - 1, y, x + slotSize, y + slotSize, borderColor);
    }

    private boolean isMouseOverSlot(double mouseX, double mouseY, int slotX, int slotY) {
        int slotSize = 26;
        // Both edges are inclusive, so the hit box is 27 pixels across against the 26-pixel drawn
        // slot; with slots 48 apart, neighbouring hit boxes never overlap.
        return mouseX >= slotX
                && mouseX <= slotX + slotSize
                && mouseY >= slotY
                && mouseY <= slotY + slotSize;
    }

    private void renderItemIcon(GuiGraphicsExtractor context, String itemId, int x, int y) {
        try {
            // An id missing from the item registry falls back to air, and any exception from
            // parsing or drawing is swallowed, so the loop moves on to the next icon.
            Identifier identifier = Identifier.parse(itemId);
            Item item = BuiltInRegistries.ITEM.get(identifier)
                    .map(Holder.Reference::value)
                    .orElse(Items.AIR);

            ItemStack stack = new ItemStack(item);
            context.item(stack, x, y);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Opening this screen does not pause a single-player game.
        return false;
    }
}
