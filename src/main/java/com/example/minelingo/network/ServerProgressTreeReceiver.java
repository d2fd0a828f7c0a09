/*
 * Registers a server handler that replies to a client's progress-tree request by sending the
 * player's progress tree. The send runs on the server thread via execute.
 */
package com.example.minelingo.network;

import com.example.minelingo.network.payload.RequestProgressTreePayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class ServerProgressTreeReceiver {
    private ServerProgressTreeReceiver() {
    }

    public static void initialize() {
        ServerPlayNetworking.registerGlobalReceiver(
                RequestProgressTreePayload.TYPE,
                (payload, context) -> context.server().execute(() ->
                        ServerProgressTreeSender.sendProgressTree(context.player())
                )
        );
    }
}
