/*
 * Adds two key mappings, unbound by default, that raise or lower the client render distance by one
 * chunk per press. initialize registers both keys and an end-of-tick handler that drains their
 * queued presses. Each press clamps the new value between 2 and the option's own maximum, and when
 * the value changes and a player exists, it reports the value in chat. initialize must run before
 * the handler can fire, since the handler reads the key fields it sets.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class RenderDistanceKeybinds {

    private static final int MIN_RENDER_DISTANCE = 2;

    private static final int STEP = 1;

    private static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(
                    Identifier.fromNamespaceAndPath("minelingo", "render_distance")
            );

    private static KeyMapping increaseKey;
    private static KeyMapping decreaseKey;

    private RenderDistanceKeybinds() {
    }

    public static void initialize() {
        MineLingo.LOGGER.info("[MineLingo] Registering render distance keybinds.");

        // キー未割り当て（-1）で登録
        increaseKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.minelingo.increase_render_distance",
                InputConstants.Type.KEYSYM,
                -1,
                CATEGORY
        ));

        decreaseKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.minelingo.decrease_render_distance",
                InputConstants.Type.KEYSYM,
                -1,
                CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping on consumeClick applies every press queued since the last tick, not just
            // one.
            while (increaseKey.consumeClick()) {
                changeRenderDistance(client, STEP);
            }

            while (decreaseKey.consumeClick()) {
                changeRenderDistance(client, -STEP);
            }
        });
    }

    private static void changeRenderDistance(Minecraft client, int delta) {
        OptionInstance<Integer> renderDistance = client.options.renderDistance();

        // The upper bound comes from the option's own integer range, not a fixed number.
        int maxRenderDistance = ((OptionInstance.IntRangeBase) renderDistance.values()).maxInclusive();
        int current = renderDistance.get();

        // Example: at 2 chunks a decrease gives max(2, min(max, 1)) = 2.
        int next = Math.max(
                MIN_RENDER_DISTANCE,
                Math.min(maxRenderDistance, current + delta)
        );

        // At either limit the value is unchanged, so nothing is set and no message is sent.
        if (next == current) {
            return;
        }

        renderDistance.set(next);

        if (client.player != null) {
            client.player.sendSystemMessage(
                    Component.literal("[MineLingo] Render distance: " + next + " chunks")
            );
        }
    }
}
