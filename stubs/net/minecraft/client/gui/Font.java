// Stand-in for the host class net.minecraft.client.gui.Font (text metrics); not the real Minecraft: every character is 6 px wide.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {

    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    public int width(FormattedCharSequence text) {
        return width(text.getString());
    }

    /** Breaks the text into lines at spaces; a word wider than maxWidth gets a line of its own. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String joined = line.isEmpty() ? word : line + " " + word;
            if (line.isEmpty() || width(joined) <= maxWidth) {
                line = joined;
            } else {
                lines.add(FormattedCharSequence.forward(line));
                line = word;
            }
        }
        lines.add(FormattedCharSequence.forward(line));
        return lines;
    }
}
