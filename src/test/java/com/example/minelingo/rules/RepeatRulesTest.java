/*
 * Checks the repeat quiz and its rewards. A repeat quiz for an unlocked item opens exactly on the
 * interaction that reaches its rarity's roll threshold, after which the count starts over. Streak
 * lengths map to buff tiers, each tier has a duration, and buffs are applied as mob effects whose
 * tick length matches that duration. Repeated buffs of the same kind add their time together.
 */
package com.example.minelingo.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.client.RepeatQuizScreen;
import com.example.minelingo.data.QuestionRegistry;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.quiz.ItemRarity;
import com.example.minelingo.quiz.RepeatBuffService;
import com.example.minelingo.quiz.RepeatQuizSessionManager;
import com.example.minelingo.quiz.RepeatQuizTriggerService;
import com.example.minelingo.quiz.TriggerSource;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

import org.junit.jupiter.api.Test;

/** When a repeat quiz comes, and the streak tiers and buffs it pays. */
class RepeatRulesTest {

    @Test
    void repeatQuizComesAtTheRarityThresholdAndTheCountStartsAgain() {
        new Play();
        ServerPlayer player = Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayers().get(0);
        String diamond = "minecraft:diamond";
        // The diamond question is registered with rarity SSS once `Play` has been constructed, and
        // the loop below takes its threshold from that rarity.
        assertEquals(ItemRarity.SSS, QuestionRegistry.findQuestionForItem(diamond).getRarity());
        assertFalse(RepeatQuizTriggerService.tryTrigger(player, "minecraft:dirt", TriggerSource.PICKUP));
        // The diamond is unlocked before counting starts, and every later trigger in this test is
        // for the diamond.
        PlayerProfileManager.getOrCreateProfile(player.getUUID()).unlockItem(diamond);

        // With a threshold of N, interactions 1 to N-1 return false and open no session, and
        // interaction N opens one.
        for (int i = 1; i < ItemRarity.SSS.getRollThreshold(); i++) {
            assertFalse(RepeatQuizTriggerService.tryTrigger(player, diamond, TriggerSource.PICKUP), "interaction " + i);
        }
        assertFalse(RepeatQuizSessionManager.hasSession(player.getUUID()));
        assertTrue(RepeatQuizTriggerService.tryTrigger(player, diamond, TriggerSource.PICKUP));
        assertEquals(diamond, RepeatQuizSessionManager.getSession(player.getUUID()).getItemId());
        assertTrue(Minecraft.getInstance().screen instanceof RepeatQuizScreen);
        // The interaction after the quiz opens returns false, because the count has started again
        // from zero.
        assertFalse(RepeatQuizTriggerService.tryTrigger(player, diamond, TriggerSource.PICKUP), "count did not restart");
    }

    private static MobEffectInstance effect(ServerPlayer player, String id) {
        // `orElseThrow` fails at once on an unknown effect id. `getEffect` gives null when the
        // player lacks the effect, as the tier-0 check relies on.
        Holder<MobEffect> effect = BuiltInRegistries.MOB_EFFECT.get(Identifier.parse(id)).orElseThrow();
        return player.getEffect(effect);
    }

    @Test
    void streakTiersPickBuffsThatLastAsLongAsTheyAreAnnounced() {
        // Streaks below 3 give tier 0, 3 to 5 give tier 1, 6 to 9 give tier 2, and 10 or more give
        // tier 3. For example, 5 maps to 1 and 6 maps to 2.
        assertEquals(List.of(0, 0, 1, 1, 2, 2, 3, 3),
                Stream.of(-1, 2, 3, 5, 6, 9, 10, 40).map(RepeatBuffService::getBuffTier).toList());
        // The duration doubles with each tier: 30, 60 and 120 seconds.
        assertEquals(List.of(30, 60, 120), Stream.of(1, 2, 3).map(RepeatBuffService::getBuffDurationSeconds).toList());

        MinecraftServer server = new MinecraftServer(Path.of("unused"));
        for (int tier = 1; tier <= 3; tier++) {
            ServerPlayer player = new ServerPlayer(server, "Tier" + tier);
            RepeatBuffService.applyBuff(player, "FOOD_FAMILY", tier);
            // Durations are in ticks at 20 per second, so tier 2 gives 60 × 20 = 1200 ticks of
            // regeneration for "FOOD_FAMILY".
            assertEquals(RepeatBuffService.getBuffDurationSeconds(tier) * 20,
                    effect(player, "minecraft:regeneration").getDuration(), "tier " + tier);
        }

        ServerPlayer player = new ServerPlayer(server, "Stacking");
        RepeatBuffService.applyBuff(player, "END_FAMILY", 0);
        assertNull(effect(player, "minecraft:slow_falling"), "tier 0 gives no buff");
        RepeatBuffService.applyBuff(player, "END_FAMILY", 1);
        RepeatBuffService.applyBuff(player, "END_FAMILY", 2);
        // Tier 1 gives 600 ticks (30 s) and tier 2 gives 1200 ticks (60 s). The second buff adds
        // to the time left instead of replacing it.
        assertEquals(600 + 1200, effect(player, "minecraft:slow_falling").getDuration(), "time left is added");
        RepeatBuffService.applyBuff(player, "SOMETHING_NEW", 1);
        // A category with no buff of its own falls back to haste, and at tier 1 that lasts 600
        // ticks.
        assertEquals(600, effect(player, "minecraft:haste").getDuration(), "unknown categories give haste");
    }
}
