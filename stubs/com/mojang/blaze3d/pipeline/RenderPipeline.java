// Stand-in for the host class com.mojang.blaze3d.pipeline.RenderPipeline (a GPU render pipeline); not the real Minecraft.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
