// Stand-in for the host interface net.minecraft.network.chat.Component (chat text); not the real Minecraft.
package net.minecraft.network.chat;

public interface Component {

    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
