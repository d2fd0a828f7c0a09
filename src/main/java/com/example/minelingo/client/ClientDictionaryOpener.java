/*
 * Opens a fresh dictionary screen, but only when a local player exists.
 */
package com.example.minelingo.client;

import net.minecraft.client.Minecraft;

public final class ClientDictionaryOpener {
    private ClientDictionaryOpener() {
    }

    public static void openDictionary() {
        Minecraft client = Minecraft.getInstance();

        // With no local player there is no world loaded, for example at the title screen, so
        // nothing is opened.
        if (client.player == null) {
            return;
        }

        client.setScreenAndShow(new DictionaryScreen());
    }
}
