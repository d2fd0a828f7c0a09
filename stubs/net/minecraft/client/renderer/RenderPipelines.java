// Stand-in for the host class net.minecraft.client.renderer.RenderPipelines (the built-in render pipelines); not the real Minecraft.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class RenderPipelines {

    public static final RenderPipeline GUI_TEXTURED = new RenderPipeline();

    private RenderPipelines() {
    }
}
