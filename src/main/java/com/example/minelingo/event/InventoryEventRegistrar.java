/*
 * Runs InventoryChangeWatcher.checkPlayer for every online player at the end of each server tick,
 * so inventory gains are noticed within one tick of happening.
 */
package com.example.minelingo.event;

import com.example.minelingo.MineLingo;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;

public final class InventoryEventRegistrar {

    private InventoryEventRegistrar() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                InventoryChangeWatcher.checkPlayer(player);
            }
        });

        MineLingo.LOGGER.info("[MineLingo] InventoryEventRegistrar initialized.");
    }
}
