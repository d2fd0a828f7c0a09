package com.example.minelingo.craft;

/**
 * The crafted item and count a player asked for while it was blocked.
 */
public class PendingCraftReward {

    private final String itemId;
    private final int count;

    public PendingCraftReward(String itemId, int count) {
        this.itemId = itemId;
        this.count = count;
    }
}
