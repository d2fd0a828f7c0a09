// Stand-in for the host class net.minecraft.client.gui.GuiGraphicsExtractor (GUI drawing); not the real Minecraft: it records the drawing as lines.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {

    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> records = new ArrayList<>();
    private final List<String> missingTextures = new ArrayList<>();

    public Matrix3x2fStack pose() {
        return pose;
    }

    /**
     * Draws and records nothing here, whereas the game fills the rectangle with the colour.
     */
    public void fill(int x1, int y1, int x2, int y2, int argb) {
    }

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, text, x, y, color, true);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        recordText(text.getString(), x, y, color);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        recordText(text.getString(), x, y, color);
    }

    /** Like the game, text whose colour has alpha 0 is not drawn. */
    private void recordText(String text, int x, int y, int color) {
        if (color >>> 24 != 0) {
            records.add("text \"" + text + "\" at " + at(x, y));
        }
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        Vector2f from = pose.transformPosition(new Vector2f(x, y));
        Vector2f to = pose.transformPosition(new Vector2f(x + width, y + height));
        records.add("blit " + texture + " at " + Math.round(from.x) + "," + Math.round(from.y) + " "
                + Math.round(to.x - from.x) + "x" + Math.round(to.y - from.y));
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        if (GuiGraphicsExtractor.class.getClassLoader().getResource(path) == null
                && !missingTextures.contains(texture.toString())) {
            missingTextures.add(texture.toString());
        }
    }

    public void item(ItemStack stack, int x, int y) {
        records.add("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " at " + at(x, y));
    }

    /**
     * Ignored here, so nothing is clipped, while the game limits drawing to this rectangle until
     * disableScissor.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) {
    }

    public void disableScissor() {
    }

    /** What was drawn, one line each, positions on the screen (after the pose). */
    public List<String> records() {
        return records;
    }

    /** Ids of blitted textures that have no file under assets/ on the classpath. */
    public List<String> missingTextures() {
        return missingTextures;
    }

    private String at(int x, int y) {
        Vector2f point = pose.transformPosition(new Vector2f(x, y));
        return Math.round(point.x) + "," + Math.round(point.y);
    }
}
