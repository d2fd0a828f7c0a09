/*
 * Hooks the crafting result slot so that a server-side player cannot take a crafted item when
 * CraftingLockHandler decides to block it. The item id and stack count of the result are passed to
 * that check.
 */
package com.example.minelingo.mixin;

import com.example.minelingo.lock.CraftingLockHandler;
import com.example.minelingo.util.ItemIdUtil;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ResultSlot.class)
public abstract class CraftingScreenHandlerMixin extends Slot {

    public CraftingScreenHandlerMixin(
            Container container,
            int slot,
            int x,
            int y
    ) {
        super(container, slot, x, y);
    }

    @Override
    public boolean mayPickup(Player player) {
        // Only server players are checked; for any other player the vanilla pickup rule applies
        // unchanged.
        if (player instanceof ServerPlayer serverPlayer) {
            ItemStack resultStack = this.getItem();

            String resultItemId = ItemIdUtil.getItemId(resultStack);

            if (CraftingLockHandler.tryBlockCrafting(
                    serverPlayer,
                    resultItemId,
                    resultStack.getCount()
            )) {
                // Returning false leaves the crafted result in the slot.
                return false;
            }

            return super.mayPickup(player);
        }

        return super.mayPickup(player);
    }
}
