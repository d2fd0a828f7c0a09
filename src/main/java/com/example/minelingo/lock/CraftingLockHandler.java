/*
 * Decides whether a craft should be stopped for a player. When it is stopped, the attempted item
 * and count are recorded as a pending craft reward and the player is told why. Missing learning
 * units take priority, producing a localized message plus a packet listing them. Otherwise the
 * item itself is locked and a CRAFTING quiz is requested. Messages follow the profile's interface
 * language and fall back to English.
 */
package com.example.minelingo.lock;

import com.example.minelingo.MineLingo;
import com.example.minelingo.craft.PendingCraftReward;
import com.example.minelingo.craft.PendingCraftRewardManager;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.message.PlayerMessageService;
import com.example.minelingo.network.ServerMissingRequirementsSender;
import com.example.minelingo.quiz.QuizTriggerService;
import com.example.minelingo.quiz.TriggerSource;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public final class CraftingLockHandler {

    private CraftingLockHandler() {
    }

    public static void initialize() {
        MineLingo.LOGGER.info("[MineLingo] CraftingLockHandler initialized.");
    }

    /**
     * Returns true when the craft must be blocked. ItemLockService.shouldBlockCrafting is the
     * gate; the lock and requirement checks that follow only choose which blocking path to take.
     */
    public static boolean tryBlockCrafting(ServerPlayer player, String itemId, int count) {
        // A player with MineLingo turned off is never blocked.
        if (!ItemLockService.shouldBlockCrafting(player.getUUID(), itemId)) {
            return false;
        }

        boolean itemLocked = ItemLockService.isLockedForPlayer(player.getUUID(), itemId);

        List<String> missingRequirements =
                ItemLockService.getMissingLearningRequirements(player.getUUID(), itemId);

        if (!itemLocked && missingRequirements.isEmpty()) {
            return false;
        }

        // Stored before any message or quiz on both blocking paths, so the attempted item and
        // count are kept whichever path follows.
        PendingCraftRewardManager.setReward(
                player.getUUID(),
                new PendingCraftReward(itemId, count)
        );

        // Requirements win over the lock: an item that is both locked and missing a unit gets the
        // requirement message and packet, with no quiz.
        if (!missingRequirements.isEmpty()) {
            sendMissingRequirementMessage(player);

            ServerMissingRequirementsSender.sendMissingRequirements(
                    player,
                    itemId,
                    missingRequirements
            );

            return true;
        }

        sendLockedCraftQuizMessage(player);
        QuizTriggerService.tryCreateQuizForItem(player, itemId, TriggerSource.CRAFTING);
        return true;
    }

    private static void sendMissingRequirementMessage(ServerPlayer player) {
        // Any language not listed, including English, gets the default text;
        // sendLockedCraftQuizMessage below picks its text the same way.
        String message = switch (PlayerProfileManager.getOrCreateProfile(player.getUUID()).getInterfaceLanguage()) {
            case JP -> "[MineLingo] 必要な学習がまだ未習得です。";
            case ZH_CN -> "[MineLingo] 所需学习内容尚未解锁。";
            case ZH_TW -> "[MineLingo] 所需學習內容尚未解鎖。";
            default -> "[MineLingo] Required learning is still locked.";
        };

        PlayerMessageService.sendSystemMessage(player, message);
    }

    private static void sendLockedCraftQuizMessage(ServerPlayer player) {
        String message = switch (PlayerProfileManager.getOrCreateProfile(player.getUUID()).getInterfaceLanguage()) {
            case JP -> "[MineLingo] このアイテムはまだ未習得です。クイズに正解すると作成できます。";
            case ZH_CN -> "[MineLingo] 此物品尚未解锁。回答测验后即可合成。";
            case ZH_TW -> "[MineLingo] 此物品尚未解鎖。回答測驗後即可合成。";
            default -> "[MineLingo] This item is still locked. Answer the quiz to craft it.";
        };

        PlayerMessageService.sendSystemMessage(player, message);
    }
}
