/*
 * Registers the mod's sound events in the built-in sound registry, under the minelingo namespace,
 * as static fields. Registration runs when the class is initialized, and calling initialize() is
 * what forces that to happen at a chosen point.
 */
package com.example.minelingo.sound;

import com.example.minelingo.MineLingo;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class MineLingoSounds {
    public static final SoundEvent JP_IRON_INGOT = register("jp/iron_ingot");
    public static final SoundEvent JP_GOLD_INGOT = register("jp/gold_ingot");
    public static final SoundEvent JP_STONE      = register("jp/stone");

    private MineLingoSounds() {}

    public static void initialize() {
        MineLingo.LOGGER.info("[MineLingo] MineLingoSounds initialized.");
    }

    /**
     * The path becomes the identifier, so "jp/stone" registers as minelingo:jp/stone. A
     * variable-range event takes its hearing range from the volume.
     */
    private static SoundEvent register(String path) {
        Identifier id = Identifier.fromNamespaceAndPath("minelingo", path);
        SoundEvent sound = SoundEvent.createVariableRangeEvent(id);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, sound);
    }
}
