/*
 * On the client, turns an incoming dictionary payload into a DictionaryData object in
 * ClientDictionaryStore and then opens the dictionary screen.
 */
package com.example.minelingo.network;

import com.example.minelingo.client.ClientDictionaryStore;
import com.example.minelingo.client.DictionaryData;
import com.example.minelingo.client.DictionaryScreen;
import com.example.minelingo.network.payload.OpenDictionaryPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ClientNetworkHandler {

    private ClientNetworkHandler() {
    }

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(
                OpenDictionaryPayload.TYPE,
                (payload, context) -> context.client().execute(() -> {
                    // The data is stored first and the new DictionaryScreen is created and shown
                    // after, all inside one task queued on the client.
                    ClientDictionaryStore.setDictionaryData(
                            new DictionaryData(
                                    payload.interfaceLanguage(),
                                    payload.categories(),
                                    payload.entries()
                            )
                    );

                    context.client().setScreenAndShow(new DictionaryScreen());
                })
        );
    }
}
