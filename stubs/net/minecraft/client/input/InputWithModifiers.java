// Stand-in for the host interface net.minecraft.client.input.InputWithModifiers (an input event with modifier keys); not the real Minecraft.
package net.minecraft.client.input;

public interface InputWithModifiers {
}
