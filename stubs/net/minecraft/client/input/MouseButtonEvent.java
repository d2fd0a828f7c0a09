// Stand-in for the host record net.minecraft.client.input.MouseButtonEvent (a mouse click); not the real Minecraft.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) implements InputWithModifiers {
}
