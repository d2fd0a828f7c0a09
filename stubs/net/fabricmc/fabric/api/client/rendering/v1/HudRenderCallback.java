// Stand-in for the host interface net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback (draws on the HUD); not the real Fabric API.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

@FunctionalInterface
public interface HudRenderCallback {

    Event<HudRenderCallback> EVENT = Event.create(listeners -> (graphics, tickCounter) -> {
        for (HudRenderCallback listener : listeners) {
            listener.onHudRender(graphics, tickCounter);
        }
    });

    void onHudRender(GuiGraphicsExtractor graphics, DeltaTracker tickCounter);
}
