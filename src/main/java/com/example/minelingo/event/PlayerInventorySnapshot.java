/*
 * Holds one player's item totals keyed by item id, summed across all inventory slots with empty
 * ids skipped, and answers whether a later total is larger than the stored one.
 */
package com.example.minelingo.event;

import com.example.minelingo.util.ItemIdUtil;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PlayerInventorySnapshot {

    private final Map<String, Integer> itemCounts;

    public PlayerInventorySnapshot(Player player) {
        this.itemCounts = new HashMap<>();
        capture(player);
    }

    public void capture(Player player) {
        // Clearing first keeps items removed since the last capture from keeping stale totals.
        itemCounts.clear();

        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            String itemId = ItemIdUtil.getItemId(stack);

            if (itemId.isEmpty()) {
                continue;
            }

            int currentCount = itemCounts.getOrDefault(itemId, 0);
            itemCounts.put(itemId, currentCount + stack.getCount());
        }
    }

    public boolean hasIncreased(String itemId, int newCount) {
        // An id never seen before counts as 0, so any positive count for a new item is an
        // increase.
        int previousCount = itemCounts.getOrDefault(itemId, 0);
        return newCount > previousCount;
    }

    public Map<String, Integer> getItemCounts() {
        // Hands out a copy, so callers cannot change the stored totals.
        return new HashMap<>(itemCounts);
    }
}
