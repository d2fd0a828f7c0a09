/*
 * Turns an item id string into that item's display name by looking it up in the built-in item
 * registry and reading the hover name of a one-item stack. Any exception falls back to the raw id
 * string.
 */
package com.example.minelingo.item;

import com.example.minelingo.player.LanguageCode;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ItemDisplayNameService {

    private ItemDisplayNameService() {
    }

    public static String getDisplayName(String itemId, LanguageCode interfaceLanguage) {
        try {
            Identifier identifier = Identifier.parse(itemId);

            // An id that parses but is not registered resolves to air, so the result is air's name
            // rather than the id.
            Item item = BuiltInRegistries.ITEM
                    .get(identifier)
                    .map(Holder.Reference::value)
                    .orElse(Items.AIR);

            ItemStack stack = new ItemStack(item);
            Component name = stack.getHoverName();

            return name.getString();
        } catch (Exception exception) {
            return itemId;
        }
    }
}
