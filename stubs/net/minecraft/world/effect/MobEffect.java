// Stand-in for the host class net.minecraft.world.effect.MobEffect (a kind of status effect); not the real Minecraft.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public class MobEffect {

    private final Identifier id;

    public MobEffect(Identifier id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
