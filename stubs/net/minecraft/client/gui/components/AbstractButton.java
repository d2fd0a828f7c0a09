// Stand-in for the host class net.minecraft.client.gui.components.AbstractButton (a clickable widget); not the real Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {

    protected AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** Called by the screen when a click lands on the button. */
    public abstract void onPress(InputWithModifiers input);
}
