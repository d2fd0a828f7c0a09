/*
 * Adds MineLingo buttons to the player inventory screen each time that screen is initialised,
 * through Fabric screen events. A dictionary button is always added; a quiz button is added only
 * when the client still has quiz work. Both buttons live in static fields shared by the init hook
 * and a per-frame hook. The per-frame hook repositions them against the inventory's current offset
 * and hides them while that offset shows the recipe book open. initialize must be called once to
 * register the hook.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.example.minelingo.mixin.HandledScreenAccessor;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;

public final class InventoryMineLingoButtonRegistrar {
    /**
     * These hold the buttons of the most recently initialised inventory screen, and each init
     * replaces them. quizButton is null when no quiz button was added.
     */
    private static AbstractButton quizButton;
    private static AbstractButton dictionaryButton;

    private InventoryMineLingoButtonRegistrar() {
    }

    public static void initialize() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof InventoryScreen)) {
                return;
            }

            // Created at 0,0 because updateButtonPosition places it right afterwards.
            dictionaryButton = new DictionaryInventoryButton(
                    0,
                    0,
                    ClientDictionaryRequestSender::requestDictionary,
                    Component.literal("MineLingo Dictionary")
            );
            Screens.getWidgets(screen).add(dictionaryButton);

            if (hasUnresolvedQuizData()) {
                quizButton = new QuizInventoryButton(
                        0,
                        0,
                        ClientPendingQuizHubRequestSender::requestPendingQuizHub,
                        Component.literal("MineLingo Quiz")
                );
                Screens.getWidgets(screen).add(quizButton);
            } else {
                quizButton = null;
            }

            // Places the buttons at once, so the first frame already shows them in the right spot.
            updateButtonPosition(screen, scaledWidth, scaledHeight);

            // The inventory offset can change while the screen is open, so the position is
            // recomputed after every frame. The hook is registered on this screen instance only.
            ScreenEvents.afterExtract(screen).register((currentScreen, graphics, mouseX, mouseY, tickDelta) ->
                    updateButtonPosition(currentScreen, currentScreen.width, currentScreen.height)
            );
        });

        MineLingo.LOGGER.info("[MineLingo] InventoryMineLingoButtonRegistrar initialized.");
    }

    /**
     * Returns false when there is no active quiz. Otherwise it returns true if the quiz is
     * minimized, has pending item ids, or has more than zero queued quizzes.
     */
    private static boolean hasUnresolvedQuizData() {
        if (!ClientActiveQuizStore.hasActiveQuiz()) {
            return false;
        }

        if (ClientActiveQuizStore.isMinimized()) {
            return true;
        }

        ClientQuizData quizData = ClientActiveQuizStore.getActiveQuiz();
        if (!quizData.getPendingItemIds().isEmpty()) {
            return true;
        }

        return quizData.getQueuedQuizCount() > 0;
    }

    private static void updateButtonPosition(Object screen, int scaledWidth, int scaledHeight) {
        if (!(screen instanceof InventoryScreen)) {
            return;
        }

        // This cast depends on the HandledScreenAccessor mixin being applied to the inventory
        // screen class.
        HandledScreenAccessor accessor = (HandledScreenAccessor) screen;
        int inventoryX = accessor.minelingo$getX();
        int inventoryY = accessor.minelingo$getY();

        // The inventory is 176 wide; an open recipe book shifts it left of centre
        boolean recipeBookOpen = inventoryX < (scaledWidth - 176) / 2;

        if (dictionaryButton != null) {
            dictionaryButton.visible = !recipeBookOpen;
        }
        if (quizButton != null) {
            quizButton.visible = !recipeBookOpen;
        }

        // Hidden buttons keep their last position until the recipe book closes.
        if (recipeBookOpen) {
            return;
        }

        if (dictionaryButton != null) {
            // Offsets are from the inventory's top-left corner. The quiz button sits 22 pixels to
            // the right of the dictionary button.
            dictionaryButton.setPosition(inventoryX + 126, inventoryY + 61);
        }
        if (quizButton != null) {
            quizButton.setPosition(inventoryX + 148, inventoryY + 61);
        }
    }
}
