/*
 * Registers the server handler for dictionary requests: each request makes the server build a
 * fresh dictionary and send it back to the same player.
 */
package com.example.minelingo.network;

import com.example.minelingo.network.payload.RequestDictionaryPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class ServerDictionaryRequestReceiver {

    private ServerDictionaryRequestReceiver() {
    }

    public static void initialize() {
        ServerPlayNetworking.registerGlobalReceiver(
                RequestDictionaryPayload.TYPE,
                (payload, context) -> context.server().execute(() -> {
                    ServerDictionarySender.sendDictionary(context.player());
                })
        );
    }
}
