/*
 * A multi-step setup screen that walks the player through interface language, learning language,
 * gameplay mode, a help page about the books, an on/off toggle and a confirmation. At the end it
 * sends the chosen values through ClientOnboardingNetworkSender and closes. Buttons are not
 * widgets: each step's build method fills stepButtons with BtnDef entries, extractRenderState
 * draws them, and mouseClicked runs the first active one under the cursor. Every action updates
 * the selected fields or currentStep and then calls rebuildButtons, so labels, check marks and
 * layout follow the current state. Only in settings mode is there a close button and Escape
 * handling.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.LanguageCode;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class OnboardingScreen extends Screen {
    private static final Identifier FRAME_TEX = Identifier.parse("minelingo:textures/gui/frame_large.png");
    private static final Identifier BTN_NORMAL = Identifier.parse("minelingo:textures/gui/button_normal.png");
    private static final Identifier BTN_HOVER = Identifier.parse("minelingo:textures/gui/button_hover.png");
    private static final Identifier CLOSE_NORMAL = Identifier.parse("minelingo:textures/gui/close_normal.png");
    private static final Identifier CLOSE_HOVER = Identifier.parse("minelingo:textures/gui/close_hover.png");

    // Frame, button and close button dimensions
    private static final int FRAME_W = 270;
    private static final int FRAME_H = 180;
    private static final int BTN_W = 180;
    private static final int BTN_H = 16;
    private static final int BTN_SMALL_W = 105;
    private static final int CLOSE_SZ = 15;

    /**
     * True when editing existing settings. It switches the title, the final button's label, the
     * close button and whether Escape closes the screen.
     */
    private final boolean settingsMode;

    /**
     * Always starts at INTERFACE_LANGUAGE and changes only through button actions.
     */
    private OnboardingStep currentStep;
    /**
     * These four fields are a working copy of the choices. They leave the screen only when the
     * confirm button is pressed, so closing earlier discards them.
     */
    private LanguageCode selectedInterfaceLanguage;
    private LanguageCode selectedLearningLanguage;
    private GameplayMode selectedGameplayMode;
    private boolean selectedEnabled;
    /**
     * Holds absolute screen coordinates computed from the current width and height, so the list
     * must be rebuilt whenever the frame position can change.
     */
    private final List<BtnDef> stepButtons = new ArrayList<>();

    /**
     * Opens in setup mode with the default languages and gameplay mode, and with MineLingo
     * enabled.
     */
    public OnboardingScreen() {
        this(false,
                LanguageCode.getDefaultInterfaceLanguage(),
                LanguageCode.getDefaultLearningLanguage(),
                GameplayMode.getDefault(),
                true);
    }

    public OnboardingScreen(boolean settingsMode) {
        this(settingsMode,
                LanguageCode.getDefaultInterfaceLanguage(),
                LanguageCode.getDefaultLearningLanguage(),
                GameplayMode.getDefault(),
                true);
    }

    public OnboardingScreen(boolean settingsMode, LanguageCode interfaceLanguage, LanguageCode learningLanguage, GameplayMode gameplayMode, boolean enabled) {
        // This title uses the initial interface language only. The title drawn each frame is
        // recomputed from selectedInterfaceLanguage, so it follows later choices.
        super(Component.literal(settingsMode
                ? ClientText.get("settings_title", interfaceLanguage)
                : ClientText.get("setup_title", interfaceLanguage)));
        this.settingsMode = settingsMode;
        this.currentStep = OnboardingStep.INTERFACE_LANGUAGE;
        this.selectedInterfaceLanguage = interfaceLanguage;
        this.selectedLearningLanguage = learningLanguage;
        this.selectedGameplayMode = gameplayMode;
        this.selectedEnabled = enabled;
    }

    @Override
    protected void init() {
        // init runs when the screen opens and again on resize. Rebuilding here recomputes every
        // button position from the new frame origin.
        clearWidgets();
        rebuildButtons();
    }

    private void rebuildButtons() {
        stepButtons.clear();

        switch (currentStep) {
            case INTERFACE_LANGUAGE -> buildInterfaceLanguageStep();
            case LEARNING_LANGUAGE -> buildLearningLanguageStep();
            case GAMEPLAY_MODE -> buildGameplayModeStep();
            case BOOKS_HELP -> buildBooksHelpStep();
            case ENABLE_TOGGLE -> buildEnableToggleStep();
            case CONFIRM -> buildConfirmStep();
        }
    }

    private int frameX() {
        // Centers the frame and clamps the result at 0, so on a screen narrower than the frame it
        // pins to the left edge instead of going negative. For example, width 854 gives (854 -
        // 270) / 2 = 292.
        return Math.max(0, (width - FRAME_W) / 2);
    }

    private int frameY() {
        return Math.max(0, (height - FRAME_H) / 2);
    }

    private void addBtn(int slot, String label, boolean active, Runnable action) {
        int x = frameX() + (FRAME_W - BTN_W) / 2;
        // Slot 0 sits 54 pixels below the frame top and each later slot is 22 lower, leaving a
        // 6-pixel gap between 16-pixel buttons. Slot 5, used for Back, spans frame top + 164 to +
        // 180, which is the frame's bottom edge.
        int y = frameY() + 54 + slot * 22;
        stepButtons.add(new BtnDef(x, y, BTN_W, BTN_H, label, active, action));
    }

    private void addSmallBtn(int slot, String label, Runnable action) {
        // Small buttons are always active and are centered with the narrower width.
        int x = frameX() + (FRAME_W - BTN_SMALL_W) / 2;
        int y = frameY() + 54 + slot * 22;
        stepButtons.add(new BtnDef(x, y, BTN_SMALL_W, BTN_H, label, true, action));
    }

    private void buildInterfaceLanguageStep() {
        // Choosing an interface language advances straight to the next step, and the check mark
        // marks the current choice.
        addBtn(0, getLanguageButtonLabel(LanguageCode.EN, selectedInterfaceLanguage), true, () -> {
            selectedInterfaceLanguage = LanguageCode.EN;
            currentStep = OnboardingStep.LEARNING_LANGUAGE;
            rebuildButtons();
        });
        addBtn(1, getLanguageButtonLabel(LanguageCode.JP, selectedInterfaceLanguage), true, () -> {
            selectedInterfaceLanguage = LanguageCode.JP;
            currentStep = OnboardingStep.LEARNING_LANGUAGE;
            rebuildButtons();
        });
        addBtn(2, getLanguageButtonLabel(LanguageCode.ZH_CN, selectedInterfaceLanguage), true, () -> {
            selectedInterfaceLanguage = LanguageCode.ZH_CN;
            currentStep = OnboardingStep.LEARNING_LANGUAGE;
            rebuildButtons();
        });
        addBtn(3, getLanguageButtonLabel(LanguageCode.ZH_TW, selectedInterfaceLanguage), true, () -> {
            selectedInterfaceLanguage = LanguageCode.ZH_TW;
            currentStep = OnboardingStep.LEARNING_LANGUAGE;
            rebuildButtons();
        });
    }

    private void buildLearningLanguageStep() {
        String sameAs = ClientText.get("same_as_interface", selectedInterfaceLanguage);
        // Makes one button per LanguageCode, with the slot equal to its position in values(). The
        // language equal to the interface language is inactive and labeled as the same, so it
        // cannot be picked.
        for (int i = 0; i < LanguageCode.values().length; i++) {
            LanguageCode lang = LanguageCode.values()[i];
            boolean disabled = (selectedInterfaceLanguage == lang);
            String label = disabled
                    ? lang.getNativeDisplayName() + " (" + sameAs + ")"
                    : getLanguageButtonLabel(lang, selectedLearningLanguage);
            // Each lambda captures its own lang, so every button sets the language it shows.
            addBtn(i, label, !disabled, () -> {
                selectedLearningLanguage = lang;
                currentStep = OnboardingStep.GAMEPLAY_MODE;
                rebuildButtons();
            });
        }
        addSmallBtn(5, ClientText.get("back", selectedInterfaceLanguage), () -> {
            currentStep = OnboardingStep.INTERFACE_LANGUAGE;
            rebuildButtons();
        });
    }

    private void buildGameplayModeStep() {
        addBtn(0, getGameplayModeButtonLabel(GameplayMode.LIVE_QUIZ), true, () -> {
            selectedGameplayMode = GameplayMode.LIVE_QUIZ;
            currentStep = OnboardingStep.BOOKS_HELP;
            rebuildButtons();
        });
        addBtn(1, getGameplayModeButtonLabel(GameplayMode.QUEUE_ONLY), true, () -> {
            selectedGameplayMode = GameplayMode.QUEUE_ONLY;
            currentStep = OnboardingStep.BOOKS_HELP;
            rebuildButtons();
        });
        // The third mode is inactive with an empty action. mouseClicked skips inactive buttons, so
        // it can only be seen, greyed out.
        addBtn(2, selectedInterfaceLanguage == LanguageCode.JP
                ? "スマートクイズ一覧（開発中）"
                : "Smart Queue (In Development)", false, () -> {
        });
        addSmallBtn(5, ClientText.get("back", selectedInterfaceLanguage), () -> {
            currentStep = OnboardingStep.LEARNING_LANGUAGE;
            rebuildButtons();
        });
    }

    private void buildBooksHelpStep() {
        // Next uses slot 4 so that the two help lines drawn at frame top + 44 and + 55 stay clear
        // of the buttons.
        addBtn(4, selectedInterfaceLanguage == LanguageCode.JP ? "次へ" : "Next", true, () -> {
            currentStep = OnboardingStep.ENABLE_TOGGLE;
            rebuildButtons();
        });
        addSmallBtn(5, ClientText.get("back", selectedInterfaceLanguage), () -> {
            currentStep = OnboardingStep.GAMEPLAY_MODE;
            rebuildButtons();
        });
    }

    private void buildEnableToggleStep() {
        boolean jp = selectedInterfaceLanguage == LanguageCode.JP;
        // The two toggle buttons only change selectedEnabled and rebuild, which moves the check
        // mark without leaving the step.
        addBtn(0,
                selectedEnabled
                        ? (jp ? "MineLingo: 有効 ✓" : "MineLingo: Enabled ✓")
                        : (jp ? "MineLingo: 有効" : "MineLingo: Enabled"),
                true, () -> {
                    selectedEnabled = true;
                    rebuildButtons();
                });
        addBtn(1,
                !selectedEnabled
                        ? (jp ? "MineLingo: 無効 ✓" : "MineLingo: Disabled ✓")
                        : (jp ? "MineLingo: 無効" : "MineLingo: Disabled"),
                true, () -> {
                    selectedEnabled = false;
                    rebuildButtons();
                });
        addBtn(3, jp ? "次へ" : "Next", true, () -> {
            currentStep = OnboardingStep.CONFIRM;
            rebuildButtons();
        });
        addSmallBtn(5, ClientText.get("back", selectedInterfaceLanguage), () -> {
            currentStep = OnboardingStep.BOOKS_HELP;
            rebuildButtons();
        });
    }

    private void buildConfirmStep() {
        addBtn(4, settingsMode
                ? ClientText.get("save_settings", selectedInterfaceLanguage)
                : ClientText.get("begin_adventure", selectedInterfaceLanguage), true, () -> {
            // The only path that sends the settings. The screen closes right after sending.
            ClientOnboardingNetworkSender.sendSettings(
                    selectedInterfaceLanguage, selectedLearningLanguage, selectedGameplayMode, selectedEnabled);
            if (minecraft != null) {
                minecraft.setScreenAndShow(null);
            }
        });
        addSmallBtn(5, ClientText.get("back", selectedInterfaceLanguage), () -> {
            currentStep = OnboardingStep.ENABLE_TOGGLE;
            rebuildButtons();
        });
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Dims the whole screen behind the frame.
        context.fill(0, 0, width, height, 0xAA000000);

        int frameX = frameX();
        int frameY = frameY();

        // Frame texture
        ScreenUtil.blitFull(context, FRAME_TEX, frameX, frameY, FRAME_W, FRAME_H);

        // Close button
        if (settingsMode) {
            // The close button sits 6 pixels inside the frame's top-right corner. mouseClicked
            // tests the same rectangle, so the two must change together.
            int cx = frameX + FRAME_W - CLOSE_SZ - 6;
            int cy = frameY + 6;
            boolean closeHover = mouseX >= cx && mouseX < cx + CLOSE_SZ && mouseY >= cy && mouseY < cy + CLOSE_SZ;
            ScreenUtil.blitFull(context, closeHover ? CLOSE_HOVER : CLOSE_NORMAL, cx, cy, CLOSE_SZ, CLOSE_SZ);
        }

        // Title
        int centerX = width / 2;
        ScreenUtil.drawCenteredText(context, font, Component.literal(settingsMode
                ? ClientText.get("settings_title", selectedInterfaceLanguage)
                : ClientText.get("setup_title", selectedInterfaceLanguage)), centerX, frameY + 12, 0xFFFFE080);
        ScreenUtil.drawCenteredText(context, font, Component.literal(getStepTitle()), centerX, frameY + 29, 0xFFCCCCCC);
        // The step's extra text is drawn before the buttons, so buttons paint over any overlap.
        if (currentStep == OnboardingStep.BOOKS_HELP) {
            renderBooksHelp(context, centerX);
        }
        if (currentStep == OnboardingStep.CONFIRM) {
            renderConfirmSummary(context, centerX);
        }
        if (currentStep == OnboardingStep.GAMEPLAY_MODE) {
            renderGameplayDescriptions(context, centerX);
        }

        // Buttons
        for (BtnDef btn : stepButtons) {
            boolean hovered = mouseX >= btn.x && mouseX < btn.x + btn.w && mouseY >= btn.y && mouseY < btn.y + btn.h;
            // Inactive buttons never show the hover texture, and their label is drawn grey.
            Identifier tex = !btn.active ? BTN_NORMAL : (hovered ? BTN_HOVER : BTN_NORMAL);
            ScreenUtil.blitFull(context, tex, btn.x, btn.y, btn.w, btn.h);
            int labelColor = btn.active ? 0xFFFFFFFF : 0xFF777777;
            // Centers the label vertically assuming 7-pixel text: (16 - 7) / 2 = 4 pixels below
            // the button top.
            ScreenUtil.drawCenteredTextNoShadow(context, font, Component.literal(btn.label), btn.x + btn.w / 2, btn.y + (btn.h - 7) / 2, labelColor);
        }

        // Calling super last draws any regular widgets on top of the custom buttons.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    private void renderBooksHelp(GuiGraphicsExtractor context, int centerX) {
        boolean jp = selectedInterfaceLanguage == LanguageCode.JP;
        int y = frameY() + 44;
        ScreenUtil.drawCenteredText(context, font, Component.literal(jp
                ? "青い本：辞書と学習進捗"
                : "Blue Book: Dictionary & progress"), centerX, y, 0xFF88AAFF);
        ScreenUtil.drawCenteredText(context, font, Component.literal(jp
                ? "紫の本：クイズ一覧を開く"
                : "Purple Book: Quiz Queue"), centerX, y + 11, 0xFFCC88FF);
    }

    private void renderConfirmSummary(GuiGraphicsExtractor context, int centerX) {
        // The four summary lines land at frame top + 45, 56, 67 and 78, above the confirm button
        // at slot 4 (+ 142).
        int y = frameY() + 45;
        int gap = 11;
        ScreenUtil.drawCenteredText(context, font, Component.literal(
                ClientText.get("interface", selectedInterfaceLanguage) + ": " + selectedInterfaceLanguage.getNativeDisplayName()),
                centerX, y, 0xFFFFFFFF);
        ScreenUtil.drawCenteredText(context, font, Component.literal(
                ClientText.get("learning", selectedInterfaceLanguage) + ": " + selectedLearningLanguage.getNativeDisplayName()),
                centerX, y + gap, 0xFFFFFFFF);
        ScreenUtil.drawCenteredText(context, font, Component.literal(
                ClientText.get("mode", selectedInterfaceLanguage) + ": " + selectedGameplayMode.getDisplayName(selectedInterfaceLanguage)),
                centerX, y + gap * 2, 0xFFFFFFFF);
        boolean jp = selectedInterfaceLanguage == LanguageCode.JP;
        String enabledLabel = jp
                ? (selectedEnabled ? "MineLingo: 有効" : "MineLingo: 無効")
                : (selectedEnabled ? "MineLingo: Enabled" : "MineLingo: Disabled");
        ScreenUtil.drawCenteredText(context, font, Component.literal(enabledLabel),
                centerX, y + gap * 3, selectedEnabled ? 0xFF88FF88 : 0xFFFF8888);
    }

    private void renderGameplayDescriptions(GuiGraphicsExtractor context, int centerX) {
        boolean jp = selectedInterfaceLanguage == LanguageCode.JP;
        int baseY = frameY() + 54;
        String[] desc = jp
                ? new String[]{"即時クイズ表示", "後でクイズ回答", "将来実装予定"}
                : new String[]{"Quizzes appear immediately", "Answer quizzes later", "Planned for a future update"};
        for (int i = 0; i < 3; i++) {
            // Descriptions land at frame top + 72, 102 and 132, one per mode in button order. They
            // are drawn before the buttons, which therefore cover them where they overlap.
            ScreenUtil.drawCenteredText(context, font, Component.literal(desc[i]), centerX, baseY + i * 30 + 16 + 2, 0xFF999999);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mx = event.x();
        double my = event.y();

        // The close button is checked before the step buttons, so a click on it always closes the
        // screen.
        if (settingsMode) {
            int cx = frameX() + FRAME_W - CLOSE_SZ - 6;
            int cy = frameY() + 6;
            if (mx >= cx && mx < cx + CLOSE_SZ && my >= cy && my < cy + CLOSE_SZ) {
                if (minecraft != null) {
                    minecraft.setScreenAndShow(null);
                }
                return true;
            }
        }

        // The first active button containing the cursor wins and the click is consumed. Returning
        // straight after run matters because the action clears and refills stepButtons, and
        // continuing the loop would iterate a changed list.
        for (BtnDef btn : stepButtons) {
            if (btn.active && mx >= btn.x && mx < btn.x + btn.w && my >= btn.y && my < btn.y + btn.h) {
                btn.action.run();
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    private String getLanguageButtonLabel(LanguageCode code, LanguageCode selected) {
        // A check mark is appended to the label of the currently selected language.
        return code == selected ? code.getNativeDisplayName() + " ✓" : code.getNativeDisplayName();
    }

    private String getGameplayModeButtonLabel(GameplayMode mode) {
        return mode == selectedGameplayMode
                ? mode.getDisplayName(selectedInterfaceLanguage) + " ✓"
                : mode.getDisplayName(selectedInterfaceLanguage);
    }

    private String getStepTitle() {
        // Most titles come from ClientText. The help and toggle titles are written inline, so
        // every language other than Japanese gets English for those two steps.
        return switch (currentStep) {
            case INTERFACE_LANGUAGE -> ClientText.get("choose_interface_language", selectedInterfaceLanguage);
            case LEARNING_LANGUAGE -> ClientText.get("choose_learning_language", selectedInterfaceLanguage);
            case GAMEPLAY_MODE -> ClientText.get("choose_gameplay_mode", selectedInterfaceLanguage);
            case BOOKS_HELP -> selectedInterfaceLanguage == LanguageCode.JP ? "MineLingoの本について" : "MineLingo Books";
            case ENABLE_TOGGLE -> selectedInterfaceLanguage == LanguageCode.JP
                    ? "MineLingo を有効にしますか？"
                    : "Enable MineLingo?";
            case CONFIRM -> ClientText.get("confirm_settings", selectedInterfaceLanguage);
        };
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Escape closes the screen only in settings mode. In setup mode there is no close button
        // either.
        return settingsMode;
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false means opening the screen does not pause the game.
        return false;
    }

    /**
     * An immutable button record: absolute position and size, label, whether clicks are accepted,
     * and the action to run.
     */
    private static final class BtnDef {
        final int x, y, w, h;
        final String label;
        final boolean active;
        final Runnable action;

        BtnDef(int x, int y, int w, int h, String label, boolean active, Runnable action) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.label = label;
            this.active = active;
            this.action = action;
        }
    }
}
