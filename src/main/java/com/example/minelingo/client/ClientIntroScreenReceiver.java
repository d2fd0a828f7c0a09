/*
 * Registers the client handler that shows the intro screen when the server sends
 * OpenIntroScreenPayload; no payload field is read.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.example.minelingo.network.payload.OpenIntroScreenPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

public final class ClientIntroScreenReceiver {

    private ClientIntroScreenReceiver() {}

    public static void initialize() {

        ClientPlayNetworking.registerGlobalReceiver(
                OpenIntroScreenPayload.TYPE,
                (payload, context) -> {

                    // Receivers are not called on the client render thread, so the screen change
                    // is scheduled through execute.
                    context.client().execute(() -> {
                        MineLingo.LOGGER.info("[MineLingo] Opening intro screen.");
                        Minecraft.getInstance().setScreenAndShow(new MineLingoIntroScreen());
                    });
                }
        );

        // Logged once, when the receiver is registered at client start.
        MineLingo.LOGGER.info("[MineLingo] ClientIntroScreenReceiver initialized.");
    }
}
