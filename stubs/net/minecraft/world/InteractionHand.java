// Stand-in for the host class net.minecraft.world.InteractionHand (which hand); not the real Minecraft.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
