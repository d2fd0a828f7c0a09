// Stand-in for the host interface net.minecraft.util.FormattedCharSequence (one laid-out line of text); not the real Minecraft.
package net.minecraft.util;

public interface FormattedCharSequence {

    String getString();

    static FormattedCharSequence forward(String text) {
        return () -> text;
    }
}
