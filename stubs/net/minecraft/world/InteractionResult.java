// Stand-in for the host class net.minecraft.world.InteractionResult (the outcome of a use); not the real Minecraft.
package net.minecraft.world;

public enum InteractionResult {
    PASS,
    FAIL,
    SUCCESS
}
