/*
 * Maps an item stack to its registry key string in namespace:path form, and returns an empty
 * string for null or empty stacks.
 */
package com.example.minelingo.util;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public final class ItemIdUtil {

    private ItemIdUtil() {
    }

    public static String getItemId(ItemStack itemStack) {
        if (itemStack == null || itemStack.isEmpty()) {
            return "";
        }

        return BuiltInRegistries.ITEM
                .getKey(itemStack.getItem())
                .toString();
    }
}
