/*
 * Detects item gains for each player by comparing a fresh tally of all inventory slots with the
 * player's previous snapshot in PlayerInventoryTracker. For each item id whose total went up, it
 * asks QuizTriggerService for a PICKUP quiz. The first call for a player only stores a baseline.
 * Every later call compares and then replaces the snapshot, so each increase is reported once.
 */
package com.example.minelingo.event;

import com.example.minelingo.MineLingo;
import com.example.minelingo.quiz.QuizTriggerService;
import com.example.minelingo.quiz.TriggerSource;
import com.example.minelingo.util.ItemIdUtil;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class InventoryChangeWatcher {

    private InventoryChangeWatcher() {
    }

    public static void checkPlayer(ServerPlayer player) {
        // With no baseline there is nothing to compare, so the first check for a player only
        // records counts, and items held at that moment never count as gains.
        if (!PlayerInventoryTracker.hasSnapshot(player)) {
            PlayerInventoryTracker.capture(player);
            return;
        }

        PlayerInventorySnapshot previousSnapshot = PlayerInventoryTracker.getSnapshot(player);
        Map<String, Integer> currentCounts = getCurrentCounts(player);

        for (Map.Entry<String, Integer> entry : currentCounts.entrySet()) {
            String itemId = entry.getKey();
            int currentCount = entry.getValue();

            // Only per-id totals are compared, so moving a stack between slots triggers nothing,
            // and ids that dropped to zero are absent from currentCounts and never visited; e.g. 3
            // before and 5 now triggers, 5 and 5 does not.
            if (previousSnapshot.hasIncreased(itemId, currentCount)) {
                MineLingo.LOGGER.info(
                        "[MineLingo] Container increase detected. Player: {} | Item: {} | Count: {}",
                        player.getUUID(),
                        itemId,
                        currentCount
                );

                QuizTriggerService.tryCreateQuizForItem(player, itemId, TriggerSource.PICKUP);
            }
        }

        // Refreshing after the loop makes the next check compare against this tick's counts, so
        // one gain fires once rather than on every following tick.
        PlayerInventoryTracker.capture(player);
    }

    /**
     * Sums stack counts per item id over every slot, skipping stacks whose id is empty; stacks of
     * 10 and 5 of one id give 15. This matches the tally in PlayerInventorySnapshot.capture, which
     * the comparison relies on.
     */
    private static Map<String, Integer> getCurrentCounts(ServerPlayer player) {
        Map<String, Integer> counts = new HashMap<>();

        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            String itemId = ItemIdUtil.getItemId(stack);

            if (itemId.isEmpty()) {
                continue;
            }

            int currentCount = counts.getOrDefault(itemId, 0);
            counts.put(itemId, currentCount + stack.getCount());
        }

        return counts;
    }
}
