// Stand-in for the host class net.minecraft.world.phys.BlockHitResult (where a block was clicked); not the real Minecraft.
package net.minecraft.world.phys;

public class BlockHitResult {
}
