/*
 * Draws a boxed panel on the in-game HUD that lists the learning units
 * ClientMissingRequirementStore reports as missing, each with an item icon and a localized name.
 * render returns early unless the store asks for the panel and a player exists. It then sizes the
 * box from the list length and draws the border and a title in the store's interface language. For
 * each entry it draws an icon, whose item id comes from MissingRequirementIconMapper, and then the
 * display name. Ids without a translation are shown as their raw text.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class MissingRequirementsHud {
    private MissingRequirementsHud() {
    }

    public static void render(GuiGraphicsExtractor context) {
        if (!ClientMissingRequirementStore.shouldRender()) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        if (client.player == null) {
            return;
        }

        List<String> missingRequirements = ClientMissingRequirementStore.getMissingLearningUnitIds();
        int x = 10;
        int y = 70;
        int width = 210;
        // The box is a 34-pixel header plus 18 pixels per row, so three entries give 34 + 54 = 88
        // pixels and an empty list leaves only the title area.
        int height = 34 + (missingRequirements.size() * 18);

        // The translucent background goes first and the four 1-pixel white strips (top, bottom,
        // left, right) are painted over its edges to form the border.
        context.fill(x, y, x + width, y + height, 0xAA202020);
        context.fill(x, y, x + width, y + 1, 0xFFFFFFFF);
        context.fill(x, y + height - 1, x + width, y + height, 0xFFFFFFFF);
        context.fill(x, y, x + 1, y + height, 0xFFFFFFFF);
        context.fill(x + width - 1, y, x + width, y + height, 0xFFFFFFFF);

        LanguageCode interfaceLanguage = ClientMissingRequirementStore.getInterfaceLanguage();
        context.text(client.font, Component.literal(getTitle(interfaceLanguage)), x + 8, y + 8, 0xFFFFFFFF);

        for (int index = 0; index < missingRequirements.size(); index++) {
            String learningUnitId = missingRequirements.get(index);
            // Rows start 22 pixels below the box top and step by 18, the same step used for the
            // height. The icon sits 4 pixels above the row's text, and the text starts at x + 30
            // to leave room for it.
            int rowY = y + 22 + (index * 18);
            renderRequirementIcon(context, learningUnitId, x + 8, rowY - 4);
            context.text(
                    client.font,
                    Component.literal(getLearningUnitDisplayName(learningUnitId, interfaceLanguage)),
                    x + 30,
                    rowY,
                    0xFFAAAAAA
            );
        }
    }

    private static void renderRequirementIcon(GuiGraphicsExtractor context, String learningUnitId, int x, int y) {
        String itemId = MissingRequirementIconMapper.getItemId(learningUnitId);
        // An empty id from the mapper means the row gets no icon, but its name is still drawn.
        if (itemId.isEmpty()) {
            return;
        }

        // An id that parses but is not registered resolves to air instead of failing. A parse
        // error or any exception while drawing is swallowed, so one bad id cannot stop the
        // remaining rows.
        try {
            Identifier identifier = Identifier.parse(itemId);
            Item item = BuiltInRegistries.ITEM.get(identifier)
                    .map(Holder.Reference::value)
                    .orElse(Items.AIR);
            ItemStack stack = new ItemStack(item);
            context.item(stack, x, y);
        } catch (Exception ignored) {
        }
    }

    private static String getTitle(LanguageCode interfaceLanguage) {
        // Any language without its own case, including any other LanguageCode value, gets the
        // English title.
        return switch (interfaceLanguage) {
            case JP -> "未習得の学習";
            case ZH_CN -> "缺少的学习";
            case ZH_TW -> "缺少的學習";
            default -> "Missing learning";
        };
    }

    private static String getLearningUnitDisplayName(String learningUnitId, LanguageCode interfaceLanguage) {
        // The outer switch picks the language and the inner one maps the six known unit ids. Any
        // other id is returned unchanged in every language.
        return switch (interfaceLanguage) {
            case JP -> switch (learningUnitId) {
                case "IRON_INGOT" -> "鉄インゴット";
                case "STICK" -> "棒";
                case "TOOLS" -> "基本の道具カテゴリ";
                case "PICKAXE" -> "ツルハシ";
                case "AXE" -> "斧";
                case "SHOVEL" -> "シャベル";
                default -> learningUnitId;
            };
            case ZH_CN -> switch (learningUnitId) {
                case "IRON_INGOT" -> "铁锭";
                case "STICK" -> "木棍";
                case "TOOLS" -> "基础工具";
                case "PICKAXE" -> "镐";
                case "AXE" -> "斧";
                case "SHOVEL" -> "铲";
                default -> learningUnitId;
            };
            case ZH_TW -> switch (learningUnitId) {
                case "IRON_INGOT" -> "鐵錠";
                case "STICK" -> "木棍";
                case "TOOLS" -> "基礎工具";
                case "PICKAXE" -> "鎬";
                case "AXE" -> "斧";
                case "SHOVEL" -> "鏟";
                default -> learningUnitId;
            };
            default -> switch (learningUnitId) {
                case "IRON_INGOT" -> "Iron Ingot";
                case "STICK" -> "Stick";
                case "TOOLS" -> "Basic Tool Category";
                case "PICKAXE" -> "Pickaxe";
                case "AXE" -> "Axe";
                case "SHOVEL" -> "Shovel";
                default -> learningUnitId;
            };
        };
    }
}
