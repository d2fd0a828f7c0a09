/*
 * Draws a scaled settings panel and turns clicks into changes of the interface language, learning
 * language, gameplay mode and on/off flag held in this screen's fields. Drawing and click handling
 * share one unscaled layout: extractRenderState shrinks the frame around the screen centre, and
 * scaledMX/scaledMY undo that on mouse coordinates so both test the same rectangles. The three
 * bars open picker screens whose callbacks write the chosen value back, send the full settings
 * through sendSettings and rebuild the button list, while the checkbox flips and sends at once.
 * init must run before drawing or clicking, since it fills the button list and the checkbox
 * position.
 */
package com.example.minelingo.client;

import com.example.minelingo.network.payload.ToggleMineLingoPayload;
import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.LanguageCode;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Keeps the edited settings in four mutable fields seeded by the constructor; the close button
 * opens a new DictionaryScreen rather than returning to any earlier screen.
 */
public class DictionarySettingsScreen extends Screen {

    private static final Identifier FRAME_TEX = Identifier.parse("minelingo:textures/gui/frame_large.png");
    private static final Identifier BTN_NORMAL = Identifier.parse("minelingo:textures/gui/button_normal.png");
    private static final Identifier BTN_HOVER = Identifier.parse("minelingo:textures/gui/button_hover.png");
    private static final Identifier CLOSE_NORMAL = Identifier.parse("minelingo:textures/gui/close_normal.png");
    private static final Identifier CLOSE_HOVER = Identifier.parse("minelingo:textures/gui/close_hover.png");
    private static final Identifier CB_UNCHECKED = Identifier.parse("minelingo:textures/gui/checkbox_unchecked.png");
    private static final Identifier CB_CHECKED = Identifier.parse("minelingo:textures/gui/checkbox_checked.png");
    private static final Identifier CB_HOVER = Identifier.parse("minelingo:textures/gui/checkbox_hover.png");
    private static final Identifier DD_NORMAL = Identifier.parse("minelingo:textures/gui/dropdown_normal.png");
    private static final Identifier DD_HOVER = Identifier.parse("minelingo:textures/gui/dropdown_hover.png");
    private static final Identifier DD_PRESSED = Identifier.parse("minelingo:textures/gui/dropdown_pressed.png");
    private static final Identifier DD_PANEL = Identifier.parse("minelingo:textures/gui/dropdown_panel.png");

    // ── ゲーム画面レイアウト定数（読み取り専用）──────────────────────────────────
    private static final int FRAME_W    = 540;
    private static final int FRAME_H    = 360;
    /**
     * With FRAME_W 540 this is exactly half, so anything centred on fx + COL_SPLIT sits in the
     * middle of the frame.
     */
    private static final int COL_SPLIT  = 270;   // 縦線のX座標
    /**
     * rebuildButtons places the bottom row at fy + 311 - 49 = fy + 262.
     */
    private static final int INSET_BOT  = 311;

    // 閉じるボタン
    private static final int CLOSE_H      = 59;
    private static final int CLOSE_W      = 88;
    private static final int CLOSE_X_INSET = 0;
    private static final int CLOSE_Y_INSET = 17;

    // ドロップダウン棒
    private static final int DD_BAR_W       = 165;
    private static final int DD_BAR_H       = 88;
    /**
     * Only a 30-pixel strip of the 88-pixel bar image, from 22 to 52 below its top, reacts to
     * hover and clicks.
     */
    private static final int DD_BAR_CLICK_Y = 22;   // 棒上端からクリック判定上端までのオフセット
    private static final int DD_BAR_CLICK_H = 30;   // クリック判定の高さ

    // ドロップダウンパネル
    private static final int DD_PANEL_W        = 191;
    private static final int DD_PANEL_OPT_H    = 90;
    private static final int DD_PANEL_X_OFFSET = -15;  // 棒の左端よりやや広め
    /**
     * For example a bar whose top is at y 100 puts the panel top at 100 + 88 - 98 = 90, slightly
     * above the bar.
     */
    private static final int DD_PANEL_Y_OFFSET = -98;  // パネル上端 = barTop + DD_BAR_H + offset
    private static final int DD_PANEL_FIRST_ROW_Y = 56; // パネル内の最初の行テキストY
    private static final int DD_PANEL_ROW_SPACING = 15; // 隣接行テキストY間の距離
    private static final int DD_PANEL_HIT_H       = 14; // 行の当たり判定の高さ
    // モード用ドロップダウンの位置補正
    private static final int MODE_DD_X_SHIFT    = -19; // モードバーを左にずらす（px）
    private static final int MODE_TITLE_X_SHIFT = -19; // 「ゲームプレイモード」タイトルも左にずらす（px）

    // チェックボックス・ボタン
    private static final int CB_SIZE = 27;
    private static final int BTN_W   = 120;
    private static final int BTN_H   = 11;

    /**
     * These four values are replaced by the picker callbacks and the checkbox, and sendSettings
     * always sends all of them together.
     */
    private LanguageCode interfaceLanguage;
    private LanguageCode learningLanguage;
    private GameplayMode gameplayMode;
    private boolean enabled;
    /**
     * Set in rebuildButtons and read by both drawing and click handling, so they stay zero until
     * init has run.
     */
    private int cbX, cbY;

    /**
     * A clickable rectangle with its label and action; inactive entries are drawn grey and ignored
     * by clicks.
     */
    private record BtnDef(int x, int y, int w, int h, String label, boolean active, Runnable action) {}
    private final List<BtnDef> buttons = new ArrayList<>();

    /**
     * Cached once; firstOtherThan walks it in declaration order.
     */
    private static final LanguageCode[] LANGUAGES = LanguageCode.values();

    // 左列中心の右方向補正
    private static final int LEFT_SHIFT = 22;

    public DictionarySettingsScreen(LanguageCode interfaceLanguage, LanguageCode learningLanguage,
                                    GameplayMode gameplayMode, boolean enabled) {
        super(Component.literal("MineLingo Settings"));
        this.interfaceLanguage = interfaceLanguage;
        this.learningLanguage = learningLanguage;
        this.gameplayMode = gameplayMode;
        this.enabled = enabled;
    }

    // ── レイアウト計算ヘルパー ────────────────────────────────────
    private int frameX()  { return (width  - FRAME_W) / 2; }
    /**
     * Centres the frame; with height 400 the top is (400 - 360) / 2 = 20, and a screen shorter
     * than the frame gives a negative value.
     */
    private int frameY()  { return (height - FRAME_H) / 2; }

    /** フレーム(FRAME_W×FRAME_H)が画面に収まるスケール係数（1.0以下） */
    private float uiScale() {
        // Only shrinks, never enlarges: width 400 and height 300 give min(1, min(0.74, 0.83)) =
        // 0.74.
        return Math.min(1.0f, Math.min((float) width / FRAME_W, (float) height / FRAME_H));
    }

    /** マウスX座標を画面中心基準でスケール逆変換 */
    private double scaledMX(double screenX) {
        float s = uiScale();
        // Inverts the transform in extractRenderState so hover and clicks use the unscaled frame
        // layout. Example: width 400, scale 0.5, screenX 150 gives (150 - 200) / 0.5 + 200 = 100.
        return (screenX - width * 0.5) / s + width * 0.5;
    }

    /** マウスY座標を画面中心基準でスケール逆変換 */
    private double scaledMY(double screenY) {
        // Same inversion as scaledMX on the vertical axis, using the same factor so both axes stay
        // consistent.
        float s = uiScale();
        return (screenY - height * 0.5) / s + height * 0.5;
    }

    /**
     * Left column centre: fx + 135 + 22 = fx + 157.
     */
    private int leftCX()   { return frameX() + COL_SPLIT / 2 + LEFT_SHIFT; }
    /**
     * Subtracting the negative MODE_DD_X_SHIFT moves the language bars right: fx + 157 - 82 + 19 =
     * fx + 94.
     */
    private int ddBarX()  { return leftCX() - DD_BAR_W / 2 - MODE_DD_X_SHIFT; }
    private int rightCX() { return frameX() + COL_SPLIT + FRAME_W / 4; }
    /**
     * Adding the same negative shift moves the mode bar left: fx + 405 - 82 - 19 = fx + 304.
     */
    private int modeDdBarX() { return rightCX() - DD_BAR_W / 2 + MODE_DD_X_SHIFT; }

    private int ifaceLangBarY() { return frameY() + 98;  } // 表示言語 ドロップダウン棒Y
    private int learnLangBarY() { return frameY() + 143; } // 学習言語 ドロップダウン棒Y

    @Override
    protected void init() {
        // Every control is drawn and hit-tested by hand, so init only rebuilds the custom button
        // list, keeping its positions tied to the current width and height.
        clearWidgets();
        rebuildButtons();
    }

    private void rebuildButtons() {
        // Cleared first because init and every picker callback call this again, which would
        // otherwise pile up duplicate buttons.
        buttons.clear();
        int fx = frameX(), fy = frameY();
        int botCX = fx + COL_SPLIT;
        int by = fy + INSET_BOT - 49;
        int btnH2 = 66;

        // ── チェックボックス・ボタン ─────────────────────────────
        cbX = fx + COL_SPLIT / 2 - CB_SIZE - 22;
        // Centres the 27-pixel box in the 66-pixel row: by + 39 / 2 = by + 19.
        cbY = by + (btnH2 - CB_SIZE) / 2;
        int rightBX = botCX + 31;

        // The reset button sits at fx + 301, fy + 252 with size 120 by 66; its label is fixed at
        // build time from interfaceLanguage, which is why language changes rebuild the list.
        buttons.add(new BtnDef(rightBX, by - 10, BTN_W, btnH2,
            ClientText.get("settings_reset_progress", interfaceLanguage), true,
            () -> {
                // The confirmation screen is only opened when a client instance is present.
                if (minecraft != null) {
                    minecraft.setScreenAndShow(new ResetProgressConfirmScreen(interfaceLanguage));
                }
        }));

    }

    /** lang 以外の最初の言語を返す */
    private LanguageCode firstOtherThan(LanguageCode lang) {
        // Falls back to the first entry when no other value exists, so with a single language the
        // result equals the argument.
        for (LanguageCode l : LANGUAGES) if (l != lang) return l;
        return LANGUAGES[0];
    }

    private void sendSettings() {
        // Sends all four values together, so any single change also resends the others.
        ClientOnboardingNetworkSender.sendSettings(interfaceLanguage, learningLanguage, gameplayMode, enabled);
    }

    // ── 描画 ─────────────────────────────────────────────────────
    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Drawn before the transform is pushed, so the dark overlay always covers the full
        // unscaled screen.
        context.fill(0, 0, width, height, 0xAA000000);

        // マウス座標をスケール前の座標系へ逆変換（当たり判定と統一）
        int smx = (int) scaledMX(mouseX);
        // The int casts truncate the inverted coordinates, and the hover tests below compare these
        // with integer rectangles.
        int smy = (int) scaledMY(mouseY);

        // 画面中心を基準にスケールして描画
        float uiS = uiScale();
        // Scales about the screen centre: move the centre to the origin, scale, move back;
        // popMatrix below must pair with this push.
        context.pose().pushMatrix();
        context.pose().translate(width / 2.0f, height / 2.0f);
        context.pose().scale(uiS, uiS);
        context.pose().translate(-width / 2.0f, -height / 2.0f);

        int fx = frameX(), fy = frameY();
        // Any interface language other than JP gets the English strings throughout this method.
        boolean jp = interfaceLanguage == LanguageCode.JP;

        // フレーム描画
        ScreenUtil.blitFull(context, FRAME_TEX, fx, fy, FRAME_W, FRAME_H);

        // 閉じるボタン（右上）
        int cx = fx + FRAME_W - CLOSE_W - CLOSE_X_INSET;
        int cy = fy + CLOSE_Y_INSET;
        boolean closeHov = smx >= cx && smx < cx + CLOSE_W && smy >= cy && smy < cy + CLOSE_H;
        // Uses the same rectangle as the close test in mouseClicked, so the hover image matches
        // where a click lands.
        ScreenUtil.blitFull(context, closeHov ? CLOSE_HOVER : CLOSE_NORMAL, cx, cy, CLOSE_W, CLOSE_H);

        // タイトル（アウトライン付き・影なし）
        int rightCX = fx + COL_SPLIT + FRAME_W / 4;
        int botCX   = fx + COL_SPLIT;
        Component titleComp = Component.literal(jp ? "MineLingo 設定" : "MineLingo Settings");
        // Centres the title on the frame's middle line using the font's measured width.
        int tx = botCX - this.font.width(titleComp) / 2;
        int ty = fy + 44;
        int outline = 0xCC3B1A00;
        // Four copies shifted one pixel in each direction form the outline; the fill colour is
        // drawn last so it covers their centre.
        context.text(this.font, titleComp, tx - 1, ty, outline, false);
        context.text(this.font, titleComp, tx + 1, ty, outline, false);
        context.text(this.font, titleComp, tx, ty - 1, outline, false);
        context.text(this.font, titleComp, tx, ty + 1, outline, false);
        context.text(this.font, titleComp, tx, ty, 0xFFFFF0C0, false);

        // 左列セクションタイトル
        int lx = leftCX();

        ScreenUtil.drawCenteredTextNoShadow(context, this.font, Component.literal(jp ? "言語設定" : "Languages"), lx, fy + 86, 0xFFFFE8B0);

        // 表示言語 ラベルとドロップダウン
        int ddY1 = ifaceLangBarY();
        drawOutlinedLabel(context, jp ? "表示言語" : "Interface Language", lx, ddY1 + 11);
        // Bars are always drawn closed here, so only the normal or hover texture is chosen.
        renderDropdown(context, smx, smy, ddBarX(), ddY1, interfaceLanguage.getNativeDisplayName(),
                false, LANGUAGES, interfaceLanguage, null);

        // 学習言語 ラベルとドロップダウン
        int ddY2 = learnLangBarY();
        drawOutlinedLabel(context, jp ? "学習言語" : "Learning Language", lx, ddY2 + 11);
        renderDropdown(context, smx, smy, ddBarX(), ddY2, learningLanguage.getNativeDisplayName(),
                false, LANGUAGES, learningLanguage, interfaceLanguage);

        // ── 右列セクションタイトル ──
        // 補正：MODE_TITLE_X_SHIFT ずらす
        ScreenUtil.drawCenteredText(context, this.font, Component.literal(jp ? "ゲームプレイモード" : "Gameplay Mode"), rightCX + MODE_TITLE_X_SHIFT, fy + 86, 0xFFFFE080);

        // ゲームプレイモードドロップダウン（左列と同じY位置に合わせる）
        renderModeDropdown(context, smx, smy, modeDdBarX(), ifaceLangBarY(), false);

        // モード説明テキスト（ドロップダウン直下）
        String modeDesc = jp
                ? (gameplayMode == GameplayMode.LIVE_QUIZ ? "アイテムを発見したら即クイズが出題されます"
                : gameplayMode == GameplayMode.QUEUE_ONLY ? "クイズは後でまとめて回答できます"
                : "将来実装予定のモードです")
                : (gameplayMode == GameplayMode.LIVE_QUIZ ? "A quiz appears immediately when you discover an item"
                : gameplayMode == GameplayMode.QUEUE_ONLY ? "Quizzes are saved and answered later"
                : "Planned for a future update");
        int descMaxW = DD_BAR_W;
        int descX = rightCX + MODE_TITLE_X_SHIFT;
        // Places the description just under the mode bar: fy + 98 + 88 + 9 = fy + 195.
        int descY = ifaceLangBarY() + DD_BAR_H + 9;
        // Wraps the description to the bar's width of 165 so it stays inside the right column.
        ScreenUtil.drawWrappedTextCentered(context, this.font, modeDesc, descX, descY, descMaxW, 0xFF222222);

        // システム設定タイトル
        ScreenUtil.drawCenteredText(context, this.font, Component.literal(jp ? "システム設定" : "System Settings"), botCX, fy + 259, 0xFFFFE080);

        // 下部ボタン
        for (BtnDef b : buttons) {
            boolean hov = smx >= b.x && smx < b.x + b.w && smy >= b.y && smy < b.y + b.h;
            // Inactive buttons never show the hover texture.
            ScreenUtil.blitFull(context, (b.active && hov) ? BTN_HOVER : BTN_NORMAL, b.x, b.y, b.w, b.h);
            int col = b.active ? 0xFFFFFFFF : 0xFF777777;
            // Label top is b.y + (66 - 7) / 2 = b.y + 29, wrapped to the button width minus 8.
            ScreenUtil.drawWrappedTextCentered(context, this.font, b.label, b.x + b.w / 2, b.y + (b.h - 7) / 2, b.w - 8, col);
        }

        // チェックボックス
        boolean cbHov = smx >= cbX && smx < cbX + CB_SIZE && smy >= cbY && smy < cbY + CB_SIZE;
        // Hover takes precedence, so a hovered box shows the hover image whether or not it is
        // checked.
        Identifier cbTex = cbHov ? CB_HOVER : (enabled ? CB_CHECKED : CB_UNCHECKED);
        ScreenUtil.blitFull(context, cbTex, cbX, cbY, CB_SIZE, CB_SIZE);
        String cbLabel = jp ? "MineLingo 有効状態" : "MineLingo Active Status";
        // Vertically centres the label beside the box; with a line height of 9 it sits at cbY + 9.
        context.text(this.font, Component.literal(cbLabel), cbX + CB_SIZE + 6, cbY + (CB_SIZE - this.font.lineHeight) / 2, 0xFFFFFFFF, false);

        context.pose().popMatrix();
        // Called after popMatrix so anything the base class draws is not scaled.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    /** 中央揃え・アウトライン付きラベル描画 */
    private void drawOutlinedLabel(GuiGraphicsExtractor ctx, String text, int centerX, int y) {
        Component comp = Component.literal(text);
        // Same outline technique as the title: four offset copies, then the fill on top.
        int tx = centerX - this.font.width(comp) / 2;
        int outline = 0xCC3B1A00;
        ctx.text(this.font, comp, tx - 1, y, outline, false);
        ctx.text(this.font, comp, tx + 1, y, outline, false);
        ctx.text(this.font, comp, tx, y - 1, outline, false);
        ctx.text(this.font, comp, tx, y + 1, outline, false);
        ctx.text(this.font, comp, tx, y, 0xFFFFF0C0, false);
    }

    /** ドロップダウン閉じ状態を描画（パネルはここでは描かない） */
    private void renderDropdown(GuiGraphicsExtractor ctx, int mx, int my, int x, int y,
                                String currentText, boolean open,
                                LanguageCode[] options, LanguageCode current, LanguageCode greyedOut) {
        // Hover uses only the clickable strip of the bar, matching the click tests in
        // mouseClicked.
        boolean barHov = !open && mx >= x && mx < x + DD_BAR_W
                && my >= y + DD_BAR_CLICK_Y && my < y + DD_BAR_CLICK_Y + DD_BAR_CLICK_H;
        Identifier barTex = open ? DD_PRESSED : (barHov ? DD_HOVER : DD_NORMAL);
        ScreenUtil.blitFull(ctx, barTex, x, y, DD_BAR_W, DD_BAR_H);
        // Text at y + 32 falls inside the 22-to-52 click strip of the bar.
        ScreenUtil.drawCenteredTextNoShadow(ctx, font, Component.literal(currentText), x + DD_BAR_W / 2, y + 32, 0xFFFFFFFF);
    }

    /** ドロップダウンパネルのみ描画 */
    private void renderDropdownPanel(GuiGraphicsExtractor ctx, int mx, int my, int x, int y,
                                     boolean open, LanguageCode[] options, LanguageCode current, LanguageCode greyedOut) {
        if (!open) return;
        // Height grows with the option count: for 3 options it is 56 + 2 × 15 + 14 + 12 = 112.
        int panelW = DD_PANEL_W;
        // 言語リスト用（可変長）— DD_PANEL_FIRST_ROW_Y / DD_PANEL_ROW_SPACING を使用
        int panelH = DD_PANEL_FIRST_ROW_Y + (options.length - 1) * DD_PANEL_ROW_SPACING + DD_PANEL_HIT_H + 12;
        int panelX = x + DD_PANEL_X_OFFSET;
        int panelY = y + DD_BAR_H + DD_PANEL_Y_OFFSET;

        ScreenUtil.blitFull(ctx, DD_PANEL, panelX, panelY, panelW, panelH);

        for (int i = 0; i < options.length; i++) {
            LanguageCode lang = options[i];
            int textY = panelY + DD_PANEL_FIRST_ROW_Y + i * DD_PANEL_ROW_SPACING;
            // Each row's hit band runs from 7 above to 7 below its text line, so neighbouring
            // bands 15 apart do not overlap.
            int oy = textY - 7;  // テキストYから上下7pxが当たり判定
            int oh = DD_PANEL_HIT_H;
            boolean isCurrent = lang == current;
            boolean isGreyed  = lang == greyedOut;
            // Greyed rows never get the hover highlight.
            boolean rowHov    = !isGreyed && mx >= panelX && mx < panelX + panelW
                    && my >= oy && my < oy + oh;
            // ホバー行のハイライト（左右50pxを除く）
            if (rowHov) ctx.fill(panelX + 50, oy, panelX + panelW - 50, oy + oh, 0x33FFFFFF);
            String label = isCurrent ? lang.getNativeDisplayName() + " ✓" : lang.getNativeDisplayName();
            // Greyed wins over current, so a row that is both is drawn grey.
            int color = isGreyed ? 0xFF555555 : (isCurrent ? 0xFFFFE080 : 0xFFFFFFFF);
            ScreenUtil.drawCenteredTextNoShadow(ctx, font, Component.literal(label), panelX + panelW / 2, textY, color);
        }
    }

    /** ゲームプレイモードドロップダウン閉じ状態を描画 */
    private void renderModeDropdown(GuiGraphicsExtractor ctx, int mx, int my, int x, int y, boolean open) {
        // The mode label always carries the check mark, unlike the language bars.
        String label = gameplayMode.getDisplayName(interfaceLanguage) + " ✓";
        boolean barHov = !open && mx >= x && mx < x + DD_BAR_W
                && my >= y + DD_BAR_CLICK_Y && my < y + DD_BAR_CLICK_Y + DD_BAR_CLICK_H;
        // Only normal and hover textures are used here, whatever open is.
        Identifier barTex = barHov ? DD_HOVER : DD_NORMAL;
        ScreenUtil.blitFull(ctx, barTex, x, y, DD_BAR_W, DD_BAR_H);
        ScreenUtil.drawCenteredTextNoShadow(ctx, font, Component.literal(label), x + DD_BAR_W / 2, y + 32, 0xFFFFFFFF);
    }

    // ── クリック ─────────────────────────────────────────────────
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Click coordinates stay as doubles; the tests below run in order and the first match
        // consumes the click.
        double mx = scaledMX(event.x()), my = scaledMY(event.y());

        // 閉じるボタン
        int cx = frameX() + FRAME_W - CLOSE_W - CLOSE_X_INSET;
        int cy = frameY() + CLOSE_Y_INSET;
        // The close button is tested first, so it wins over anything drawn beneath it.
        if (mx >= cx && mx < cx + CLOSE_W && my >= cy && my < cy + CLOSE_H) {
            if (minecraft != null) minecraft.setScreenAndShow(new DictionaryScreen());
            return true;
        }

        int bx = ddBarX();
        int totalW = DD_BAR_W;

        // 表示言語ドロップダウン→ 言語ピッカーへ遷移（クリック領域は barTop+DD_BAR_CLICK_Y）
        int ddY1 = ifaceLangBarY(), ddY2 = learnLangBarY();
        // Uses the same strip as the hover test, not the whole 88-pixel bar image.
        if (mx >= bx && mx < bx + totalW && my >= ddY1 + DD_BAR_CLICK_Y && my < ddY1 + DD_BAR_CLICK_Y + DD_BAR_CLICK_H) {
            if (minecraft != null) {
                minecraft.setScreenAndShow(new LanguagePickerScreen(interfaceLanguage, learningLanguage, interfaceLanguage,
                    picked -> {
                        interfaceLanguage = picked;
                        // Keeps the two languages distinct: if the new interface language equals
                        // the learning language, the learning language becomes the first other
                        // value.
                        if (learningLanguage == interfaceLanguage) learningLanguage = firstOtherThan(interfaceLanguage);
                        sendSettings();
                        // Rebuilt so the reset button's label follows the newly picked interface
                        // language.
                        rebuildButtons();
                    }, this));
            }
            return true;
        }

        // 学習言語ドロップダウン→ 言語ピッカーへ遷移（クリック領域は barTop+DD_BAR_CLICK_Y）
        if (mx >= bx && mx < bx + totalW && my >= ddY2 + DD_BAR_CLICK_Y && my < ddY2 + DD_BAR_CLICK_Y + DD_BAR_CLICK_H) {
            if (minecraft != null) {
                // Passes the learning language first and the interface language second, the
                // reverse of the interface picker above.
                minecraft.setScreenAndShow(new LanguagePickerScreen(learningLanguage, interfaceLanguage, interfaceLanguage,
                    picked -> {
                        learningLanguage = picked;
                        sendSettings();
                        rebuildButtons();
                    }, this));
            }
            return true;
        }

        // ゲームプレイモードドロップダウン→ モードピッカーへ遷移（表示言語バーと同じY）
        int modeY = ifaceLangBarY();
        int mbx = modeDdBarX();
        // Shares its Y with the interface bar but spans fx + 304 to fx + 469, clear of the
        // language bars at fx + 94 to fx + 259.
        if (mx >= mbx && mx < mbx + DD_BAR_W && my >= modeY + DD_BAR_CLICK_Y && my < modeY + DD_BAR_CLICK_Y + DD_BAR_CLICK_H) {
            if (minecraft != null) {
                minecraft.setScreenAndShow(new GameplayModePickerScreen(gameplayMode, interfaceLanguage,
                    picked -> {
                        gameplayMode = picked;
                        sendSettings();
                        rebuildButtons();
                    }, this));
            }
            return true;
        }

        // チェックボックス
        if (mx >= cbX && mx < cbX + CB_SIZE && my >= cbY && my < cbY + CB_SIZE) {
            // Flips the local flag, updates the shared client state, sends the toggle payload,
            // then resends the full settings with the new value.
            enabled = !enabled;
            ClientMineLingoState.setEnabled(enabled);
            ClientPlayNetworking.send(new ToggleMineLingoPayload(enabled));
            sendSettings();
            return true;
        }

        // ボタン
        for (BtnDef b : buttons) {
            // Only active buttons respond, and the first one whose rectangle holds the point runs
            // its action.
            if (b.active && mx >= b.x && mx < b.x + b.w && my >= b.y && my < b.y + b.h) {
                b.action.run();
                return true;
            }
        }

        // Clicks that hit nothing above fall through to the base screen.
        return super.mouseClicked(event, doubleClick);
    }

    /**
     * Returning false keeps the game running while this screen is open in single player.
     */
    @Override
    public boolean isPauseScreen() { return false; }

}
