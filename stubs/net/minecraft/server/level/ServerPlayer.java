// Stand-in for the host class net.minecraft.server.level.ServerPlayer (a player on the server); not the real Minecraft.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    private final ServerLevel level;

    /** Glue: the operator level; the owner of a single-player world with commands allowed has 4. */
    public int permissionLevel = 4;

    public ServerPlayer(MinecraftServer server, String name) {
        super(name);
        this.level = new ServerLevel(server);
    }

    public ServerLevel level() {
        return level;
    }

    /** Chat and the action bar ({@code overlay}) both print as chat. */
    public void sendSystemMessage(Component message, boolean overlay) {
        sendSystemMessage(message);
    }
}
