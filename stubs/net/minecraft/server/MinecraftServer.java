// Stand-in for the host class net.minecraft.server.MinecraftServer (the single-player server); not the real Minecraft.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {

    private final Path worldRoot;
    private final PlayerList playerList = new PlayerList();
    private final ResourceManager resourceManager = new ClasspathResourceManager(PackType.SERVER_DATA);

    public MinecraftServer(Path worldRoot) {
        this.worldRoot = worldRoot;
    }

    /** Runs the task at once: there is only one thread. */
    public void execute(Runnable task) {
        task.run();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    /** Only {@link LevelResource#ROOT} exists, so this is always the world folder. */
    public Path getWorldPath(LevelResource resource) {
        return worldRoot;
    }
}
