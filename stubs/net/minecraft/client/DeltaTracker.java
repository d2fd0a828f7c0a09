// Stand-in for the host class net.minecraft.client.DeltaTracker (frame timing handed to HUD callbacks); not the real Minecraft.
package net.minecraft.client;

public class DeltaTracker {
}
