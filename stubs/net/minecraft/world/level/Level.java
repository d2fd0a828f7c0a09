// Stand-in for the host class net.minecraft.world.level.Level (a world); not the real Minecraft.
package net.minecraft.world.level;

public abstract class Level {

    public abstract boolean isClientSide();
}
