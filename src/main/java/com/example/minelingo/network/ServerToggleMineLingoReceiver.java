/*
 * Applies a client's request to enable or disable the mod for that player. The flag is stored in
 * the player's profile and profiles are saved through the server, on the server thread.
 */
package com.example.minelingo.network;

import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.network.payload.ToggleMineLingoPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class ServerToggleMineLingoReceiver {
    private ServerToggleMineLingoReceiver() {
    }

    public static void initialize() {
        ServerPlayNetworking.registerGlobalReceiver(
                ToggleMineLingoPayload.TYPE,
                (payload, context) -> context.server().execute(() -> {
                    var profile = PlayerProfileManager.getOrCreateProfile(context.player().getUUID());
                    profile.setMineLingoEnabled(payload.enabled());
                    // Every toggle saves at once, even when the new value equals the stored one.
                    PlayerProfileManager.saveToWorld(context.server());
                })
        );
    }
}
