// Stand-in for the host interface net.minecraft.client.gui.narration.NarrationElementOutput (screen reader output); not the real Minecraft.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
