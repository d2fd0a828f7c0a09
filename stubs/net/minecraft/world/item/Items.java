// Stand-in for the host class net.minecraft.world.item.Items (well-known items); not the real Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {

    public static final Item AIR = BuiltInRegistries.ITEM.get(Identifier.parse("minecraft:air")).orElseThrow().value();

    private Items() {
    }
}
