// Stand-in for the host class net.minecraft.core.registries.BuiltInRegistries (the game's registries); not the real Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {

    public static final Registry<Item> ITEM = new Registry<>(Item::new);
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(MobEffect::new);
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(null);

    private BuiltInRegistries() {
    }
}
