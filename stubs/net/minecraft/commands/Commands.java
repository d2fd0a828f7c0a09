// Stand-in for the host class net.minecraft.commands.Commands (server command builders); not the real Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import java.util.function.Predicate;

public final class Commands {

    /** The operator level of game-changing commands. */
    public static final int LEVEL_GAMEMASTERS = 2;

    private Commands() {
    }

    /** Passes a source whose player has at least {@code level}. */
    public static Predicate<CommandSourceStack> hasPermission(int level) {
        return source -> source.getPlayer().permissionLevel >= level;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Which kind of server the commands are registered for. */
    public enum CommandSelection {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
