/*
 * Blocks right-click use of locked items on the server, both using an item in the air and using it
 * on a block. Each callback reads the id of the stack in the acting hand and asks ItemLockService
 * whether usage should be blocked. If so, it sends a locked message, requests a USAGE quiz and
 * returns FAIL to cancel the interaction. Every other case returns PASS so other handlers and
 * normal behavior continue.
 */
package com.example.minelingo.lock;

import com.example.minelingo.message.PlayerMessageService;
import com.example.minelingo.quiz.QuizTriggerService;
import com.example.minelingo.quiz.TriggerSource;
import com.example.minelingo.util.ItemIdUtil;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

public final class LockedItemUseHandler {

    private LockedItemUseHandler() {
    }

    public static void initialize() {
        registerUseItemLock();
        registerUseBlockLock();
    }

    private static void registerUseItemLock() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Client-side calls always pass; the lock decision and quiz request happen only on the
            // server.
            if (world.isClientSide()) {
                return InteractionResult.PASS;
            }

            if (player instanceof ServerPlayer serverPlayer) {
                ItemStack stack = player.getItemInHand(hand);
                String itemId = ItemIdUtil.getItemId(stack);

                if (!ItemLockService.shouldBlockUsage(serverPlayer.getUUID(), itemId)) {
                    return InteractionResult.PASS;
                }

                handleLockedUse(serverPlayer, itemId);
                return InteractionResult.FAIL;
            }

            return InteractionResult.PASS;
        });
    }

    private static void registerUseBlockLock() {
        // Covers using the held item on a block, which the item-use callback above does not
        // receive, so both hooks are needed to lock an item fully.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.isClientSide()) {
                return InteractionResult.PASS;
            }

            if (player instanceof ServerPlayer serverPlayer) {
                ItemStack stack = player.getItemInHand(hand);
                String itemId = ItemIdUtil.getItemId(stack);

                if (!ItemLockService.shouldBlockUsage(serverPlayer.getUUID(), itemId)) {
                    return InteractionResult.PASS;
                }

                handleLockedUse(serverPlayer, itemId);
                return InteractionResult.FAIL;
            }

            return InteractionResult.PASS;
        });
    }

    private static void handleLockedUse(ServerPlayer player, String itemId) {
        // Runs on every blocked attempt from either callback, so the message and quiz request
        // repeat once per attempt.
        PlayerMessageService.sendLocalizedSystemMessage(player, "message_item_locked");
        QuizTriggerService.tryCreateQuizForItem(player, itemId, TriggerSource.USAGE);
    }
}
