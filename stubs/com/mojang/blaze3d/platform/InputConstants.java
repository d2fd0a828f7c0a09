// Stand-in for the host class com.mojang.blaze3d.platform.InputConstants (key codes and input kinds); not the real Minecraft.
package com.mojang.blaze3d.platform;

public final class InputConstants {

    private InputConstants() {
    }

    public enum Type {
        KEYSYM
    }
}
