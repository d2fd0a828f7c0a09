/*
 * Exposes the left and top screen-position fields of container screens through accessor methods
 * added by Mixin.
 */
package com.example.minelingo.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface HandledScreenAccessor {
    @Accessor("leftPos")
    int minelingo$getX();

    @Accessor("topPos")
    int minelingo$getY();
}
