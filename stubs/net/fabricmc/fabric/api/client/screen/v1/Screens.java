// Stand-in for the host class net.fabricmc.fabric.api.client.screen.v1.Screens (access to a screen's parts); not the real Fabric API.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {

    private Screens() {
    }

    /** The screen's live widget list; widgets added to it are drawn and clicked like the screen's own. */
    public static List<AbstractWidget> getWidgets(Screen screen) {
        return screen.widgets();
    }
}
