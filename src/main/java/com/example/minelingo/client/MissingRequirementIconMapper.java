package com.example.minelingo.client;

/**
 * Picks the item whose icon stands for a learning unit in the missing-requirement lists.
 */
public final class MissingRequirementIconMapper {

    private MissingRequirementIconMapper() {
    }

    /**
     * Tool and armour units use the iron item of that kind, and TOOLS the iron pickaxe. Unknown
     * units give "", and callers then draw the name without an icon.
     */
    public static String getItemId(String learningUnitId) {
        return switch (learningUnitId) {
            case "PLANKS" -> "minecraft:oak_planks";
            case "STONE" -> "minecraft:stone";
            case "IRON_INGOT" -> "minecraft:iron_ingot";
            case "GOLD_INGOT" -> "minecraft:gold_ingot";
            case "DIAMOND" -> "minecraft:diamond";
            case "NETHERITE_INGOT" -> "minecraft:netherite_ingot";
            case "STICK" -> "minecraft:stick";
            case "PICKAXE", "TOOLS" -> "minecraft:iron_pickaxe";
            case "AXE" -> "minecraft:iron_axe";
            case "SHOVEL" -> "minecraft:iron_shovel";
            case "HOE" -> "minecraft:iron_hoe";
            case "SWORD" -> "minecraft:iron_sword";
            case "HELMET" -> "minecraft:iron_helmet";
            case "CHESTPLATE" -> "minecraft:iron_chestplate";
            case "LEGGINGS" -> "minecraft:iron_leggings";
            case "BOOTS" -> "minecraft:iron_boots";
            default -> "";
        };
    }
}
