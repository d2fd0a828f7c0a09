/*
 * Turns a repeat-quiz streak into a buff tier and applies a category-dependent status effect to
 * the player. getBuffTier maps a streak to tier 0–3. applyBuff picks the effect id through
 * getEffectId and a duration per tier, and applyEffect looks the id up in the mob-effect registry
 * and adds any remaining time of the same effect. getBuffName and getBuffDurationSeconds are
 * separate tables for display, so changes to category groups or durations must be mirrored in
 * getEffectId and the tick constants.
 */
package com.example.minelingo.quiz;

import com.example.minelingo.player.LanguageCode;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public final class RepeatBuffService {
    /**
     * These tick values must stay in step with the seconds returned by getBuffDurationSeconds.
     */
    private static final int TIER1_TICKS = 600;  // 30s
    private static final int TIER2_TICKS = 1200;  // 60s
    private static final int TIER3_TICKS = 2400;  // 120s

    private RepeatBuffService() {}

    /**
     * Thresholds are checked from the highest down: a streak of 2 gives 0, 3–5 gives 1, 6–9 gives
     * 2, and 10 or more gives 3; negatives give 0.
     */
    public static int getBuffTier(int streak) {
        if (streak >= 10) return 3; // 10 streak
        if (streak >= 6)  return 2; // ~6 streak
        if (streak >= 3)  return 1; // ~3 streak
        return 0;
    }

    /**
     * Tier 0 or below does nothing; any tier above 2 falls to the default branch, so tier 5 still
     * gets 2400 ticks.
     */
    public static void applyBuff(ServerPlayer player, String category, int tier) {
        if (tier <= 0) return;

        String effectId = getEffectId(category);
        int ticks;

        switch (tier) {
            case 1:
                ticks = TIER1_TICKS;
                break;
            case 2:
                ticks = TIER2_TICKS;
                break;
            default:
                ticks = TIER3_TICKS;
                break;
        }

        applyEffect(player, effectId, ticks);
    }

    /**
     * JP, ZH_TW and ZH_CN have their own tables and every other language gets English; each table
     * uses the same category groups as getEffectId. A null category or language throws
     * NullPointerException from the switch.
     */
    public static String getBuffName(String category, LanguageCode lang) {
        switch (lang) {
            case JP:
                switch (category) {
                    case "OVERWORLD_WOOD_FAMILY":
                    case "COMPONENT_FAMILY":
                    case "NATURAL_STONE_FAMILY":
                    case "PROCESSED_STONE_FAMILY":
                    case "WORKSTATION_FAMILY":
                    case "TOOL_FAMILY":
                        return "採掘速度上昇";

                    case "WEAPONS_FAMILY":
                    case "METAL_MATERIAL_FAMILY":
                    case "MINERAL_MATERIAL_FAMILY":
                    case "SPECIAL_MATERIAL_FAMILY":
                        return "力";

                    case "MOB_DROP_FAMILY":
                    case "BASIC_MATERIAL_FAMILY":
                        return "幸運";

                    case "FOOD_FAMILY":
                        return "再生";

                    case "ARMOR_FAMILY":
                        return "ダメージ耐性";

                    case "NETHER_FAMILY":
                    case "SULFUR_CAVE_FAMILY":
                        return "火炎耐性";

                    case "END_FAMILY":
                        return "落下軽減";
                }

                // An unknown category falls back to the haste name, matching the default in
                // getEffectId; the other language blocks do the same.
                return "採掘速度上昇";

            case ZH_TW:
                switch (category) {
                    case "OVERWORLD_WOOD_FAMILY":
                    case "COMPONENT_FAMILY":
                    case "NATURAL_STONE_FAMILY":
                    case "PROCESSED_STONE_FAMILY":
                    case "WORKSTATION_FAMILY":
                    case "TOOL_FAMILY":
                        return "急迫";

                    case "WEAPONS_FAMILY":
                    case "METAL_MATERIAL_FAMILY":
                    case "MINERAL_MATERIAL_FAMILY":
                    case "SPECIAL_MATERIAL_FAMILY":
                        return "力量";

                    case "MOB_DROP_FAMILY":
                    case "BASIC_MATERIAL_FAMILY":
                        return "幸運";

                    case "FOOD_FAMILY":
                        return "生命恢復";

                    case "ARMOR_FAMILY":
                        return "傷害抵抗";

                    case "NETHER_FAMILY":
                    case "SULFUR_CAVE_FAMILY":
                        return "防火";

                    case "END_FAMILY":
                        return "緩慢降落";
                }

                return "急迫";

            case ZH_CN:
                switch (category) {
                    case "OVERWORLD_WOOD_FAMILY":
                    case "COMPONENT_FAMILY":
                    case "NATURAL_STONE_FAMILY":
                    case "PROCESSED_STONE_FAMILY":
                    case "WORKSTATION_FAMILY":
                    case "TOOL_FAMILY":
                        return "急迫";

                    case "WEAPONS_FAMILY":
                    case "METAL_MATERIAL_FAMILY":
                    case "MINERAL_MATERIAL_FAMILY":
                    case "SPECIAL_MATERIAL_FAMILY":
                        return "力量";

                    case "MOB_DROP_FAMILY":
                    case "BASIC_MATERIAL_FAMILY":
                        return "幸运";

                    case "FOOD_FAMILY":
                        return "生命恢复";

                    case "ARMOR_FAMILY":
                        return "伤害抵抗";

                    case "NETHER_FAMILY":
                    case "SULFUR_CAVE_FAMILY":
                        return "防火";

                    case "END_FAMILY":
                        return "缓慢降落";
                }

                return "急迫";

            default:
                switch (category) {
                    case "OVERWORLD_WOOD_FAMILY":
                    case "COMPONENT_FAMILY":
                    case "NATURAL_STONE_FAMILY":
                    case "PROCESSED_STONE_FAMILY":
                    case "WORKSTATION_FAMILY":
                    case "TOOL_FAMILY":
                        return "Haste";

                    case "WEAPONS_FAMILY":
                    case "METAL_MATERIAL_FAMILY":
                    case "MINERAL_MATERIAL_FAMILY":
                    case "SPECIAL_MATERIAL_FAMILY":
                        return "Strength";

                    case "MOB_DROP_FAMILY":
                    case "BASIC_MATERIAL_FAMILY":
                        return "Luck";

                    case "FOOD_FAMILY":
                        return "Regeneration";

                    case "ARMOR_FAMILY":
                        return "Resistance";

                    case "NETHER_FAMILY":
                    case "SULFUR_CAVE_FAMILY":
                        return "Fire Resistance";

                    case "END_FAMILY":
                        return "Slow Falling";
                }

                return "Haste";
        }
    }

    /**
     * Tiers 1 and 2 give 30 and 60; every other value, including 0, reports 120, even though
     * applyBuff applies nothing for tier 0.
     */
    public static int getBuffDurationSeconds(int tier) {
        switch (tier) {
            case 1: return 30;
            case 2: return 60;
            default: return 120;
        }
    }

    /**
     * Several categories share one effect; unlisted categories fall back to haste.
     */
    private static String getEffectId(String category) {
        switch (category) {
            case "OVERWORLD_WOOD_FAMILY":
            case "COMPONENT_FAMILY":
            case "NATURAL_STONE_FAMILY":
            case "PROCESSED_STONE_FAMILY":
            case "WORKSTATION_FAMILY":
            case "TOOL_FAMILY":
                return "minecraft:haste";
            case "WEAPONS_FAMILY":
            case "METAL_MATERIAL_FAMILY":
            case "MINERAL_MATERIAL_FAMILY":
            case "SPECIAL_MATERIAL_FAMILY":
                return "minecraft:strength";
            case "MOB_DROP_FAMILY":
            case "BASIC_MATERIAL_FAMILY":
                return "minecraft:luck";
            case "FOOD_FAMILY":
                return "minecraft:regeneration";
            case "ARMOR_FAMILY":
                return "minecraft:resistance";
            case "NETHER_FAMILY":
            case "SULFUR_CAVE_FAMILY":
                return "minecraft:fire_resistance";
            case "END_FAMILY":
                return "minecraft:slow_falling";
            default:
                return "minecraft:haste";
        }
    }

    /**
     * Parses the id and looks it up in the built-in mob-effect registry; an unregistered id
     * returns without applying anything.
     */
    private static void applyEffect(ServerPlayer player, String effectId, int ticks) {
        Identifier location = Identifier.parse(effectId);
        Optional<Holder.Reference<MobEffect>> holderOpt = BuiltInRegistries.MOB_EFFECT.get(location);

        if (holderOpt.isEmpty()) return;

        Holder<MobEffect> effect = holderOpt.get();

        // 已有同效果时把剩余时间叠加上去
        MobEffectInstance existing = player.getEffect(effect);
        // Durations add up: with 400 ticks left and a tier 2 buff of 1200, the new instance lasts
        // 1600 ticks.
        int newDuration = ticks;
        if (existing != null) {
            int remaining = existing.getDuration();
            newDuration = remaining + ticks; // 叠加
        }

        // The amplifier stays 0 at every tier, so a higher tier only lengthens the effect.
        player.addEffect(new MobEffectInstance(
                effect,
                newDuration,
                0,      // amplifier
                false,  // ambient（false = 正常粒子）
                true,   // show particles
                true    // show icon
        ));
    }
}
