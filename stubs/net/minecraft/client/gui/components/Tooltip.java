// Stand-in for the host class net.minecraft.client.gui.components.Tooltip (hover text of a widget); not the real Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public final class Tooltip {

    private final Component message;

    private Tooltip(Component message) {
        this.message = message;
    }

    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }
}
