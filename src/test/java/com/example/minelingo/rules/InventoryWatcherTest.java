/*
 * Checks that the inventory watcher compares each item's total over all slots with its last
 * snapshot and asks for a quiz only when a total rises. After a first give of 3 stones, the test
 * empties every slot and places the same 3 stones in two other slots. It then removes 2 of them,
 * and neither tick queues anything. A give afterwards raises the total and queues again. Removing
 * the player's snapshot makes the next tick take the current inventory as its baseline, so sticks
 * added before that tick don't count but a later give does.
 */
package com.example.minelingo.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.minelingo.Play;
import com.example.minelingo.event.PlayerInventoryTracker;
import com.example.minelingo.manager.QuizManager;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Only a rise in an item's total over the inventory asks for a quiz. */
class InventoryWatcherTest {

    private static final String QUEUED = "[chat] [MineLingo] A new quiz has been added to your queue.";

    @Test
    void onlyIncreasesOfAnItemsTotalAskForAQuiz() {
        Play play = new Play();
        play.run("/minelingo mode queue");
        ServerPlayer player = Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayers().get(0);
        Inventory inventory = player.getInventory();
        Item stone = BuiltInRegistries.ITEM.get(Identifier.parse("minecraft:stone")).orElseThrow().value();

        assertTrue(play.run("give minecraft:stone 3").contains(QUEUED));
        // Empties the queue, so later checks see only what the following steps add.
        QuizManager.clearPlayerQueue(player.getUUID());

        // The same 3 stones spread over two other slots: no change in total.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            // Empties every slot, so the only stone is what the next lines place.
            inventory.setItem(slot, new ItemStack(Items.AIR));
        }
        inventory.setItem(10, new ItemStack(stone, 1));
        inventory.setItem(20, new ItemStack(stone, 2));
        assertFalse(play.run("tick").contains(QUEUED), "moving stacks asked for a quiz");
        inventory.setItem(20, new ItemStack(Items.AIR));
        // The stone total falls from 3 to 1.
        assertFalse(play.run("tick").contains(QUEUED), "losing items asked for a quiz");
        assertEquals(List.of(), QuizManager.getOrCreateQueue(player.getUUID()).getUnresolvedItemIds());

        // A give of 1 takes the total from 1 to 2, a rise over a snapshot of 1, so the drop also
        // lowered the baseline.
        assertTrue(play.run("give minecraft:stone 1").contains(QUEUED), "a rise after a drop asked for nothing");

        // After the snapshot is dropped, what is held becomes the new baseline.
        PlayerInventoryTracker.remove(player);
        // Adds 2 sticks straight into the inventory, without the give command, while the watcher
        // holds no snapshot.
        inventory.add(new ItemStack(BuiltInRegistries.ITEM.get(Identifier.parse("minecraft:stick")).orElseThrow().value(), 2));
        assertFalse(play.run("tick").contains(QUEUED), "items held at the first check asked for a quiz");
        // Once the baseline holds 2 sticks, a third is a rise and queues a quiz.
        assertTrue(play.run("give minecraft:stick 1").contains(QUEUED));
    }
}
