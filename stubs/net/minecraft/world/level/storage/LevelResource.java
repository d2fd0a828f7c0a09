// Stand-in for the host class net.minecraft.world.level.storage.LevelResource (a place in the world folder); not the real Minecraft.
package net.minecraft.world.level.storage;

public final class LevelResource {

    /** The world folder itself. */
    public static final LevelResource ROOT = new LevelResource();

    private LevelResource() {
    }
}
