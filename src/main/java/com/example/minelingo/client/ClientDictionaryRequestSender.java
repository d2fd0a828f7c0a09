package com.example.minelingo.client;

import com.example.minelingo.network.payload.RequestDictionaryPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Asks the server for the dictionary. Nothing opens here; the server's answer opens the screen.
 */
public final class ClientDictionaryRequestSender {

    private ClientDictionaryRequestSender() {
    }

    public static void requestDictionary() {
        ClientPlayNetworking.send(new RequestDictionaryPayload());
    }
}
