package com.example.minelingo.lock;

import java.util.ArrayList;
import java.util.List;

/**
 * One alternative way to meet an item's requirements: every listed learning unit completed.
 */
public class ItemUnlockRequirement {

    private final List<String> requiredLearningUnitIds;

    public ItemUnlockRequirement(List<String> requiredLearningUnitIds) {
        this.requiredLearningUnitIds = new ArrayList<>(requiredLearningUnitIds);
    }

    public List<String> getRequiredLearningUnitIds() {
        return new ArrayList<>(requiredLearningUnitIds);
    }
}
