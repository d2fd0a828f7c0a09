/*
 * Draws a two-page dictionary book on the client. The left page is a scrollable list of categories
 * with completed/total counts, and the right page is a three-column grid of vocabulary cards for
 * the selected category. Data is read from ClientDictionaryStore on every frame and every event.
 * The book is drawn inside a pose scaled about the screen center by uiScale, so each mouse handler
 * first maps the cursor back into unscaled book coordinates with scaledMX and scaledMY before hit
 * testing. The selected category id and the two scroll offsets are the only state kept between
 * frames and events.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.quiz.ItemRarity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

// Shows the client-side dictionary.
public class DictionaryScreen extends Screen {
    /**
     * Blitted at its full 644x392 size, so texture pixels map one to one onto unscaled book
     * pixels.
     */
    private static final Identifier SPRITE_BG = Identifier.fromNamespaceAndPath("minelingo", "textures/gui/dictionary_book.png");
    
    /**
     * Card size in unscaled pixels; adding the gap gives the grid cell pitch of 47 by 62 used by
     * rendering, scrolling and hit testing alike.
     */
    private static final int CARD_W   = 44;
    private static final int CARD_H   = 59;
    private static final int CARD_GAP = 3;

    // Subregion v-ranges within each card texture (0.0-1.0)
    private static final float CARD_TOP_Y1 = 0.04f;  // top of label
    private static final float CARD_TOP_Y2 = 0.35f;  // bottom of icon region
    private static final float CARD_BOT_Y1 = 0.41f;  // start of name region

    /**
     * Book size in unscaled pixels; it is the divisor in uiScale and the rectangle mouseClicked
     * treats as inside the book.
     */
    private static final int BOOK_W = 644;
    private static final int BOOK_H = 392;

    private static final int GRID_X_OFFSET = 365;  // Fixed X offset from bookX for consistent grid position
    /**
     * Offsets from bookX: LEFT_X is the left edge of the category clip, and RIGHT_X2 bounds the
     * right page for scrolling and anchors the two buttons.
     */
    private static final int LEFT_X = 90, RIGHT_X2 = 552;
    /**
     * Offsets from bookY: every row on both pages hangs from PAGE_Y1, and PAGE_Y2 minus 26 is the
     * bottom of the category clip.
     */
    private static final int PAGE_Y1 = 48, PAGE_Y2 = 332;
    private static final int CAT_X_INDENT = 40;
    private final LanguageCode interfaceLanguage;

    /**
     * Empty means no category is chosen: the grid shows a prompt, the scroll hint is hidden, and
     * hovering and right-page scrolling do nothing.
     */
    private String selectedCategoryId = "";
    /**
     * Unscaled pixels, clamped in mouseScrolled to 0..maxScroll and reset to 0 whenever a category
     * row is clicked.
     */
    private int entryScrollPixels = 0;  // Scroll amount for entry grid
    private int categoryScrollPixels = 0;  // Scroll amount for category list

    /**
     * Reads the interface language once, at construction; the field is final, so a language change
     * only shows up in a newly opened screen.
     */
    public DictionaryScreen() {
        this(ClientDictionaryStore.getDictionaryData().getInterfaceLanguage());
    }

    public DictionaryScreen(LanguageCode interfaceLanguage) {
        super(Component.literal("MineLingo Dictionary"));
        this.interfaceLanguage = interfaceLanguage;
    }

    /**
     * May be negative when the window is smaller than the book: at width 480 bookX is -82, and
     * scaling by 0.745 about x 240 puts the book's left edge at 240 + (-322 * 0.745) = 0.
     */
    private int bookX() { return (this.width - BOOK_W) / 2; }
    private int bookY() { return (this.height - BOOK_H) / 2; }

    /**
     * Shrinks the book to fit but never enlarges it. For example, 480x270 gives min(0.745, 0.689)
     * = 0.689, while any window of at least 644x392 gives 1.0.
     */
    private float uiScale() {
        return Math.min(1.0f, Math.min(this.width / (float) BOOK_W, this.height / (float) BOOK_H));
    }

    /**
     * Inverts the render transform (translate to center, scale, translate back). With width 480
     * and s 0.5, screen x 100 maps to (100 - 240) / 0.5 + 240 = -40 in book coordinates.
     */
    private double scaledMX(double sx) {
        float s = uiScale();
        return (sx - this.width * 0.5) / s + this.width * 0.5;
    }
    private double scaledMY(double sy) {
        float s = uiScale();
        return (sy - this.height * 0.5) / s + this.height * 0.5;
    }

    /**
     * Widgets are drawn outside the scaled pose, so their corners are converted to screen
     * coordinates here. Since init runs again when the window is resized, the buttons follow the
     * new scale.
     */
    protected void init() {
        int bookX = (this.width - BOOK_W) / 2;
        // The book is drawn scaled about the screen center, so the buttons' corners are scaled
        // the same way to stay on its page.
        float s = uiScale();
        int buttonY = (int) (this.height / 2f + (bookY() + PAGE_Y1 - this.height / 2f) * s);

        // '?' button — open help screen
        this.addRenderableWidget(Button.builder(Component.literal("?"), b -> {
            if (this.minecraft != null) {
                // The help screen replaces this one and is given the same interface language.
                this.minecraft.setScreenAndShow(new DictionaryHelpScreen(this.interfaceLanguage));
            }
        }).tooltip(Tooltip.create(Component.literal(ClientText.get("tooltip_help", this.interfaceLanguage))))
          .bounds((int) (this.width / 2f + (bookX + RIGHT_X2 - 32 - this.width / 2f) * s), buttonY, 18, 18)
          .build());

        // '⚙' button — request the settings screen
        this.addRenderableWidget(Button.builder(Component.literal("\u2699"), b ->
                    ClientSettingsRequestSender.requestSettings(this.interfaceLanguage))
            .tooltip(Tooltip.create(Component.literal(ClientText.get("tooltip_settings", this.interfaceLanguage))))
            .bounds((int) (this.width / 2f + (bookX + RIGHT_X2 - 54 - this.width / 2f) * s), buttonY, 18, 18)
            .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Dims the whole window before the pose is pushed, so the dimming covers every pixel
        // regardless of scale.
        context.fill(0, 0, this.width, this.height, 0xAA000000);

        // Cursor in book coordinates, for hover hit testing. The raw mouseX and mouseY are still
        // needed for placing the tooltip, which is drawn after the pose is popped.
        int smx = (int) scaledMX(mouseX);
        int smy = (int) scaledMY(mouseY);
        float uiS = uiScale();

        // Scale about the screen center: every draw until popMatrix uses unscaled book coordinates
        // and shrinks toward the middle of the window.
        context.pose().pushMatrix();
        context.pose().translate(this.width / 2f, this.height / 2f);
        context.pose().scale(uiS, uiS);
        context.pose().translate(-this.width / 2f, -this.height / 2f);

        int bookX = this.bookX(); int bookY = this.bookY();
        context.blit(RenderPipelines.GUI_TEXTURED, SPRITE_BG, bookX, bookY, 0, 0, BOOK_W, BOOK_H, BOOK_W, BOOK_H);

        // Title
        drawCenteredTextSharp(context, Component.literal("MineLingo Dictionary"), bookX + 227, bookY + PAGE_Y1 + 4, 0xFF3A2410);
        
        // Column headers
        context.text(this.font, Component.literal("Categories"), bookX + LEFT_X + CAT_X_INDENT, bookY + PAGE_Y1 + 22, 0xFF5A3A1A, false);
        context.fill(bookX + LEFT_X + CAT_X_INDENT, bookY + PAGE_Y1 + 32, bookX + LEFT_X + CAT_X_INDENT + 154, bookY + PAGE_Y1 + 33, 0x665A3A1A);

        context.text(this.font, Component.literal("Vocabulary"), bookX + GRID_X_OFFSET, bookY + PAGE_Y1 + 22, 0xFF5A3A1A, false);
        context.fill(bookX + GRID_X_OFFSET, bookY + PAGE_Y1 + 32, bookX + RIGHT_X2 - 50, bookY + PAGE_Y1 + 33, 0x665A3A1A);

        // Scroll hint when in entry view
        if (!selectedCategoryId.isEmpty()) {
            // Shown only while a category is selected, since the right page scrolls only then.
            context.text(this.font, Component.literal("\u2191\u2193 scroll"), bookX + RIGHT_X2 - 68, bookY + PAGE_Y1 + 22, 0x885A3A1A, false);
        }
        
        // Dismiss hint (localized)
        String dismissHint = switch (this.interfaceLanguage) {
            case ZH_TW -> "點擊書本外側關閉";
            case ZH_CN -> "点击书本外侧关闭";
            case JP -> "本の外側をクリックして閉じる";
            default -> "Click outside the book to close";
        };
        ScreenUtil.drawCenteredText(context, this.font, Component.literal(dismissHint), this.width / 2, bookY + BOOK_H + 8, 0xFF888888);
        
        // Category rows start at PAGE_Y1 + 46, and the grid title at PAGE_Y1 + 42 with cards 38
        // below it, at PAGE_Y1 + 80; getHoveredEntry and mouseClicked repeat these offsets for hit
        // testing.
        renderCategories(context, bookX + LEFT_X + CAT_X_INDENT, bookY + PAGE_Y1 + 46);
        renderSelectedCategoryPreview(context, bookX + GRID_X_OFFSET, bookY + PAGE_Y1 + 42);

        context.pose().popMatrix();
        
        // super draws the registered widgets unscaled after the pop. The tooltip comes last so it
        // lies over both the book and the buttons.
        super.extractRenderState(context, mouseX, mouseY, delta);
        renderHoveredEntryTooltip(context, mouseX, mouseY, smx, smy);
    }

    private void playPageTurnSound() {
        if (this.minecraft == null) {
            return;
        }

        // forUI plays a non-positional sound at pitch 1.0, so it is heard at the same volume
        // wherever the player stands.
        this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.BOOK_PAGE_TURN, 1.0F));
    }

    /**
     * Rows are 11 px apart and shifted up by categoryScrollPixels. Rows above the clip are
     * skipped, and the loop stops at the first row whose bottom passes clipY2. The visible window
     * is therefore (PAGE_Y2 - 26) - (PAGE_Y1 + 46) = 212 px, the figure mouseScrolled clamps
     * against.
     */
    private void renderCategories(GuiGraphicsExtractor context, int x, int y) {
        List<DictionaryCategoryData> categories = ClientDictionaryStore.getDictionaryData().getCategories();
        int clipY1 = bookY() + PAGE_Y1 + 46;
        int clipY2 = bookY() + PAGE_Y2 - 26;
        int bookX = (this.width - BOOK_W) / 2;
        int clipX1 = bookX + LEFT_X;
        int clipX2 = bookX + GRID_X_OFFSET - 10;
        
        // The scissor also trims the selection highlight, which spans x - 4 to x + 185.
        context.enableScissor(clipX1, clipY1, clipX2, clipY2);
        int rowY = y - categoryScrollPixels;
        for (DictionaryCategoryData category : categories) {
            if (rowY + 11 > clipY2) break;
            if (rowY >= clipY1) {
                boolean selected = category.getCategoryId().equals(this.selectedCategoryId);
                if (selected) context.fill(x - 4, rowY - 2, x + 185, rowY + 11, 0x33A07030);
                // A selected category with 3 of 12 done reads as the arrow, the name, then 3/12.
                // Unselected rows get two spaces in place of the arrow, so names stay aligned.
                context.text(this.font, Component.literal((selected ? "\u25BA " : "  ") + getCategoryDisplayName(category.getCategoryId()) + "  " + category.getCompletedCount() + "/" + category.getTotalCount()),
                    x, rowY, selected ? 0xFF2F1A08 : 0xFF3A2410, false);
            }
            rowY += 11;
        }
        context.disableScissor();
    }

    /**
     * Entries are fetched here only to choose between the empty message and the grid;
     * renderSelectedCategoryEntries fetches them again.
     */
    private void renderSelectedCategoryPreview(GuiGraphicsExtractor context, int x, int y) {
        if (this.selectedCategoryId.isEmpty()) {
            context.text(this.font, Component.literal("Select a category"), x, y, 0xFF5A3A1A, false);
            return;
        }

        context.text(this.font, Component.literal(getCategoryDisplayName(this.selectedCategoryId)), x, y, 0xFF3A2410, false);
        List<DictionaryEntryData> entries = ClientDictionaryStore.getDictionaryData().getEntriesForCategory(this.selectedCategoryId);
        if (entries.isEmpty()) {
            context.text(this.font, Component.literal("No vocabulary entries"), x, y + 18, 0xFF7A6A55, false);
            return;
        }

        renderSelectedCategoryEntries(context, x, y + 38);
    }

    /**
     * Lays cards out three per row in list order. For example, index 7 gives col 1 and row 2, so
     * cellX = x + 47 and cellY = y + 124 - entryScrollPixels.
     */
    private void renderSelectedCategoryEntries(GuiGraphicsExtractor context, int x, int y) {
        List<DictionaryEntryData> entries = ClientDictionaryStore.getDictionaryData().getEntriesForCategory(this.selectedCategoryId);
        int columns = 3;
        int cellW = CARD_W + CARD_GAP;
        int cellH = CARD_H + CARD_GAP;
        int bookX = (this.width - BOOK_W) / 2;
        int clipX1 = bookX + GRID_X_OFFSET;
        int clipY1 = bookY() + PAGE_Y1 + 62;
        int fullW = 187; // Full visible width
        int fullH = 216; // Full visible height
        // The clip is 80% of 187x216, giving 149 by 172 px. Three columns fit, since the last card
        // ends 2 * 47 + 44 = 138 px from the left.
        int clipX2 = clipX1 + (int)(fullW * 0.8f);
        int clipY2 = clipY1 + (int)(fullH * 0.8f);
        
        context.enableScissor(clipX1, clipY1, clipX2, clipY2);
        for (int index = 0; index < entries.size(); index++) {
            DictionaryEntryData entry = entries.get(index);
            int col = index % columns;
            int row = index / columns;
            int cellX = x + col * cellW;
            int cellY = y + row * cellH - entryScrollPixels;
            // Only render entries that are visible in the clip region
            if (cellY + CARD_H >= clipY1 && cellY <= clipY2) {
                renderDictionaryEntryCell(context, entry, cellX, cellY);
            }
        }
        context.disableScissor();
    }

    /**
     * Only the right page scrolls the grid, and only with a category selected; the left page
     * scrolls the list. Each wheel step moves 20 px, and a negative scrollY (wheel down) raises
     * the offset. Anywhere else, super receives the already converted coordinates.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        mouseX = scaledMX(mouseX); mouseY = scaledMY(mouseY);
        int bookX = this.bookX();
        
        // Left page = categories, Right page = vocabulary
        boolean onLeftPage = mouseX >= bookX + LEFT_X && mouseX < bookX + GRID_X_OFFSET;
        boolean onRightPage = mouseX >= bookX + GRID_X_OFFSET && mouseX <= bookX + RIGHT_X2;
        
        if (onRightPage && !this.selectedCategoryId.isEmpty()) {
            List<DictionaryEntryData> entries = ClientDictionaryStore.getDictionaryData().getEntriesForCategory(this.selectedCategoryId);
            // The grid height is rows times 62, against 80% of 196 = 156 px. For example, 10
            // entries give 4 rows, 248 px, and a maximum scroll of 92.
            int totalRows = (int) Math.ceil(entries.size() / 3.0);
            int contentH = totalRows * (CARD_H + CARD_GAP);
            int fullH = 196; // Full visible height before scaling
            int visibleH = (int)(fullH * 0.8f); // Scaled visible height
            int maxScroll = Math.max(0, contentH - visibleH);
            entryScrollPixels -= (int) (scrollY * 20);
            entryScrollPixels = Math.max(0, Math.min(entryScrollPixels, maxScroll));
            return true;
        } else if (onLeftPage) {
            List<DictionaryCategoryData> categories = ClientDictionaryStore.getDictionaryData().getCategories();
            int contentH = categories.size() * 11;
            // 212 equals the category clip height, so for example 25 categories give 275 - 212 =
            // 63 px of scroll, and 19 or fewer give none.
            int visibleH = 212; // Category list visible height before scaling
            int maxScroll = Math.max(0, contentH - visibleH);
            categoryScrollPixels -= (int) (scrollY * 20);
            categoryScrollPixels = Math.max(0, Math.min(categoryScrollPixels, maxScroll));
            // Only the category page plays the page-turn sound on scroll.
            this.playPageTurnSound();
            return true;
        }
        
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * Locked cards always use the C frame, whatever rarity the entry carries, and are covered by a
     * dark overlay with "?" placeholders. Unlocked cards get the entry's rarity frame and badge,
     * the item icon and the wrapped learning-language name.
     */
    private void renderDictionaryEntryCell(GuiGraphicsExtractor context, DictionaryEntryData entry, int x, int y) {
        ItemRarity rarity = entry.isCompleted() ? ItemRarity.fromString(entry.getRarity()) : ItemRarity.C;
        context.blit(RenderPipelines.GUI_TEXTURED, rarity.getTextureId(), x, y, 0, 0, CARD_W, CARD_H, CARD_W, CARD_H);
        if (entry.isCompleted()) {
            // Icon sits centered in the card's top region
            int topY1 = y + (int)(CARD_H * CARD_TOP_Y1);
            int topH = (int)(CARD_H * CARD_TOP_Y2) - (int)(CARD_H * CARD_TOP_Y1);
            renderEntryIconScaled(context, entry.getItemId(), x + CARD_W / 2, topY1 + topH / 2, 0.9f);
            context.blit(RenderPipelines.GUI_TEXTURED, ItemRarity.fromString(entry.getRarity()).getBadgeTextureId(), x + 2, y + 2, 0, 0, 12, 12, 12, 12);
            // botY is y + 24. Names wrap at CARD_W - 8 = 36 px and start at y + 30 with a 9 px
            // pitch, so three lines end at y + 57 within the 59 px card.
            int botY = y + (int)(CARD_H * CARD_BOT_Y1);
            int centerX = x + CARD_W / 2;
            List<FormattedCharSequence> nameLines = this.font.split(Component.literal(entry.getLearningName()), CARD_W - 8);
            int lineY = botY + 6;
            for (FormattedCharSequence line : nameLines) {
                int lineW = this.font.width(line);
                // Always black text
                context.text(this.font, line, centerX - lineW / 2, lineY, 0xFF000000, false);
                lineY += 9;
            }
        } else {
            context.fill(x, y, x + CARD_W, y + CARD_H, 0xBB000000);
            // Equals y + 2 + 5 = y + 7. The placeholder name below sits at botY + 10 = y + 34.
            int topMidY = y + (int)(CARD_H * CARD_TOP_Y1) + 9 - 4;
            drawCenteredTextSharp(context, Component.literal("?"), x + CARD_W / 2, topMidY, 0xFF666666);
            int botY = y + (int)(CARD_H * CARD_BOT_Y1);
            drawCenteredTextSharp(context, Component.literal("?????"), x + CARD_W / 2, botY + 10, 0xFF444444);
        }
    }

    // Render icon at (centerX, centerY) scaled by the given factor
    private void renderEntryIconScaled(GuiGraphicsExtractor context, String itemId, int centerX, int centerY, float scale) {
        // An empty id draws nothing, and an id missing from the registry draws AIR. A string that
        // Identifier.parse rejects throws, and the catch lets the rest of the frame draw.
        if (itemId.isEmpty()) return;
        try {
            Identifier identifier = Identifier.parse(itemId);
            Item item = BuiltInRegistries.ITEM.get(identifier).map(Holder::value).orElse(Items.AIR);
            context.pose().pushMatrix();
            context.pose().translate(centerX, centerY);
            context.pose().scale(scale, scale);
            // Items render 16 px square, so offsetting by -8 centers the item on the translated
            // point; at scale 0.9 it covers about 14 px.
            context.item(new ItemStack(item), -8, -8);
            context.pose().popMatrix();
        } catch (Exception ignored) {}
    }

    /**
     * Builds a variable-range event straight from the entry's sound id. If the id fails to parse,
     * the button click plays instead, so every click on a card still makes a sound.
     */
    private void playPronunciationSound(DictionaryEntryData entry) {
        if (this.minecraft == null) return;
        try {
            Identifier identifier = Identifier.parse(entry.getPronunciationSoundId());
            SoundEvent soundEvent = SoundEvent.createVariableRangeEvent(identifier);
            this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(soundEvent, 1.0F));
        } catch (Exception ex) {
            this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        }
    }

    /**
     * Hit testing uses the frame (book) coordinates, while the box is placed with the screen
     * coordinates, because this runs after the pose is popped. Only completed entries get a
     * tooltip.
     */
    private void renderHoveredEntryTooltip(GuiGraphicsExtractor context, int screenMX, int screenMY, int frameMX, int frameMY) {
        DictionaryEntryData hoveredEntry = getHoveredEntry(frameMX, frameMY);
        if (hoveredEntry == null || !hoveredEntry.isCompleted()) return;

        List<Component> tooltipLines = new ArrayList<>();
        // The interface-language block comes first, then the learning-language block; blank parts
        // are dropped, so an entry with only names gives two lines.
        addLanguageTooltipBlock(tooltipLines, hoveredEntry.getInterfaceName(), hoveredEntry.getInterfaceReading(), hoveredEntry.getInterfaceRomaji());
        addLanguageTooltipBlock(tooltipLines, hoveredEntry.getLearningName(), hoveredEntry.getLearningReading(), hoveredEntry.getLearningRomaji());
        
        if (!tooltipLines.isEmpty()) {
            int tooltipWidth = tooltipLines.stream().mapToInt(l -> this.font.width(l)).max().orElse(0);
            int tx = screenMX + 8, ty = screenMY;
            // Lines have a 10 px pitch plus 4 px padding; 4 lines give 44 px. If the box would
            // pass the right edge of the window, it flips to the left of the cursor.
            int tooltipHeight = tooltipLines.size() * 10 + 4;
            // Keep tooltip on screen
            if (tx + tooltipWidth + 8 > this.width) tx = screenMX - tooltipWidth - 12;
            
            context.fill(tx - 4, ty - 4, tx + tooltipWidth + 4, ty + tooltipHeight, 0xE0000000);
            int lineY = ty;
            for (Component line : tooltipLines) {
                context.text(this.font, line, tx, lineY, 0xFFFFFFFF, true);
                lineY += 10;
            }
        }
    }

    private void addLanguageTooltipBlock(List<Component> tooltipLines, String word, String reading, String romaji) {
        if (!word.isBlank()) tooltipLines.add(Component.literal(word));
        if (!reading.isBlank()) tooltipLines.add(Component.literal(reading));
        if (!romaji.isBlank()) tooltipLines.add(Component.literal(romaji));
    }

    /**
     * Mirrors the grid layout in book coordinates, with cards starting at PAGE_Y1 + 80. A card
     * counts only if it overlaps a 156 px window (80% of 196) and ends within 149 px horizontally,
     * and the cursor must lie inside the 172 px scissor height. The hit box is the whole 47x62
     * cell, gap included, and edges are inclusive, so on a shared border the lower index is
     * returned.
     */
    private DictionaryEntryData getHoveredEntry(int mouseX, int mouseY) {
        if (this.selectedCategoryId.isEmpty()) return null;
        
        // Use fixed grid position
        int bookX = (this.width - BOOK_W) / 2;
        int gridX = bookX + GRID_X_OFFSET;
        int gridY = bookY() + PAGE_Y1 + 80;
        int clipY1 = bookY() + PAGE_Y1 + 62;
        int fullH = 196; // Full visible height before scaling
        int clipY2 = clipY1 + (int)(fullH * 0.8f); // Scaled visible height
        int clipX2 = gridX + 149; // Scaled visible width
        
        int cellW = CARD_W + CARD_GAP, cellH = CARD_H + CARD_GAP;

        List<DictionaryEntryData> entries = ClientDictionaryStore.getDictionaryData().getEntriesForCategory(this.selectedCategoryId);
        for (int index = 0; index < entries.size(); index++) {
            int col = index % 3, row = index / 3;
            int cellX = gridX + col * cellW;
            int cellY = gridY + row * cellH - this.entryScrollPixels;
            
            // The cursor must also be inside the grid's scissor (216 * 0.8 = 172 px tall), where
            // the card is drawn.
            if (cellY + CARD_H >= clipY1 && cellY <= clipY2 && cellX + CARD_W <= clipX2
                    && mouseY >= clipY1 && mouseY <= clipY1 + (int) (216 * 0.8f)) {
                if (mouseX >= cellX && mouseX <= cellX + cellW && mouseY >= cellY && mouseY <= cellY + cellH) return entries.get(index);
            }
        }
        return null;
    }

    /**
     * Ids without a case are passed to ClientText unchanged, as the text key itself.
     */
    private String getCategoryDisplayName(String categoryId) {
        String textKey = switch (categoryId) {
            case "OVERWORLD_WOOD_FAMILY"     -> "category_overworld_wood";
            case "COMPONENT_FAMILY"          -> "category_wood_components";
            case "WORKSTATION_FAMILY"        -> "workstation_family";
            case "NATURAL_STONE_FAMILY"      -> "natural_stone_family";
            case "PROCESSED_STONE_FAMILY"    -> "processed_stone_family";
            case "TOOL_FAMILY"               -> "tool_family";
            case "WEAPONS_FAMILY"            -> "weapons_family";
            case "ARMOR_FAMILY"              -> "armor_family";
            case "BASIC_MATERIAL_FAMILY"     -> "basic_material_family";
            case "METAL_MATERIAL_FAMILY"     -> "metal_material_family";
            case "MINERAL_MATERIAL_FAMILY"   -> "mineral_material_family";
            case "SPECIAL_MATERIAL_FAMILY"   -> "special_material_family";
            case "MOB_DROP_FAMILY"           -> "mob_drop_family";
            case "NETHER_FAMILY"             -> "nether_family";
            case "END_FAMILY"                -> "end_family";
            case "FOOD_FAMILY"               -> "food_family";
            case "SULFUR_CAVE_FAMILY"        -> "sulfur_cave_family";
            default -> categoryId;
        };
        return ClientText.get(textKey, this.interfaceLanguage);
    }

    /**
     * Centers by subtracting half the rendered width, which rounds down for odd widths, and draws
     * without a shadow.
     */
    private void drawCenteredTextSharp(GuiGraphicsExtractor context, Component component, int centerX, int y, int color) {
        context.text(this.font, component, centerX - this.font.width(component) / 2, y, color, false);
    }

    /**
     * Checks are made in this order: a click outside the book closes the screen, then a card is
     * tested, then category rows; anything left goes to super. All tests use book coordinates.
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = scaledMX(event.x()); double mouseY = scaledMY(event.y());
        
        int bookX = this.bookX();
        // The book rectangle is inclusive on every edge. Outside it, setScreenAndShow(null) closes
        // the screen and the click is consumed.
        if (mouseX < bookX || mouseX > bookX + BOOK_W || mouseY < bookY() || mouseY > bookY() + BOOK_H) {
            if (this.minecraft != null) this.minecraft.setScreenAndShow(null);
            return true;
        }

        DictionaryEntryData clickedEntry = getHoveredEntry((int) mouseX, (int) mouseY);
        if (clickedEntry != null && clickedEntry.isCompleted()) {
            playPronunciationSound(clickedEntry);
            if (this.minecraft != null) {
                // The pronunciation is started before the switch. This screen is passed as the
                // last argument.
                this.minecraft.setScreenAndShow(new CardUnlockScreen(this.interfaceLanguage,
                    clickedEntry.getItemId(),
                    clickedEntry.getInterfaceName(),
                    clickedEntry.getLearningName(),
                    clickedEntry.getLearningReading(),
                    clickedEntry.getLearningRomaji(),
                    ItemRarity.fromString(clickedEntry.getRarity()),
                    false,
                    this));
            }
            return true;
        }

        int listX = bookX + LEFT_X + CAT_X_INDENT, listY = bookY() + PAGE_Y1 + 46;
        List<DictionaryCategoryData> categories = ClientDictionaryStore.getDictionaryData().getCategories();
        for (int index = 0; index < categories.size(); index++) {
            int rowY = listY + index * 11 - this.categoryScrollPixels;
            // Rows that renderCategories leaves out above or below the list's clip match nothing.
            boolean shown = rowY >= listY && rowY + 11 <= bookY() + PAGE_Y2 - 26;
            // Each row's hit box is 225 px wide from the text start and spans rowY to rowY + 10,
            // within the 11 px row pitch.
            if (shown && mouseX >= listX && mouseX <= listX + 225 && mouseY >= rowY && mouseY <= rowY + 10) {
                this.selectedCategoryId = categories.get(index).getCategoryId();
                // The grid scroll returns to the top on every row click, including a click on the
                // category already selected, which also plays the sound again.
                this.entryScrollPixels = 0; this.playPageTurnSound();
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    /**
     * Returning false keeps the game running in single player while the book is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
