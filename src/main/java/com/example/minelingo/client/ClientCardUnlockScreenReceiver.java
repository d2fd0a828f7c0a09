/*
 * Opens the card reveal screen whenever the server sends an OpenCardUnlockPayload, building the
 * screen from the payload's fields.
 */
package com.example.minelingo.client;

import com.example.minelingo.network.payload.OpenCardUnlockPayload;
import com.example.minelingo.quiz.ItemRarity;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public final class ClientCardUnlockScreenReceiver {
    private ClientCardUnlockScreenReceiver() {}

    public static void initialize() {
        // Uses the seven-argument constructor, so the header is shown and the parent is null,
        // which makes a click return to the game. The rarity text goes through
        // ItemRarity.fromString, and the screen change is run on the client thread.
        ClientPlayNetworking.registerGlobalReceiver(
                OpenCardUnlockPayload.TYPE,
                (payload, context) -> context.client().execute(() -> {
                    Minecraft.getInstance().setScreenAndShow(new CardUnlockScreen(
                            payload.interfaceLanguage(),
                            payload.itemId(),
                            payload.interfaceName(),
                            payload.learningName(),
                            payload.reading(),
                            payload.romaji(),
                            ItemRarity.fromString(payload.rarity())
                    ));
                })
        );
    }
}
