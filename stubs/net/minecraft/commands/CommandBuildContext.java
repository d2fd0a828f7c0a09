// Stand-in for the host interface net.minecraft.commands.CommandBuildContext (registry access for commands); not the real Minecraft.
package net.minecraft.commands;

public interface CommandBuildContext {
}
