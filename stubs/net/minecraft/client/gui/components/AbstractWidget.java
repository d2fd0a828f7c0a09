// Stand-in for the host class net.minecraft.client.gui.components.AbstractWidget (a GUI element with bounds); not the real Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    public boolean visible = true;
    public boolean active = true;

    private int x;
    private int y;
    private final int width;
    private final int height;
    private final Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Checks only the bounds here; the game's widgets also answer false when inactive or hidden.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /** Records the widget's label and bounds, then lets it draw its contents; nothing when hidden. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        if (!visible) {
            return;
        }
        graphics.records().add("button \"" + message.getString() + "\" at " + x + "," + y + " " + width + "x" + height
                + (active ? "" : " inactive"));
        extractContents(graphics, mouseX, mouseY, delta);
    }

    protected abstract void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    /**
     * Adds nothing here, while the game narrates the widget's message.
     */
    protected void defaultButtonNarrationText(NarrationElementOutput output) {
    }
}
