// Stand-in for the host class net.minecraft.server.players.PlayerList (the online players); not the real Minecraft.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {

    private final List<ServerPlayer> players = new ArrayList<>();

    /** The live list: a player who joins is added to it. */
    public List<ServerPlayer> getPlayers() {
        return players;
    }
}
