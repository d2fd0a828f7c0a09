package com.example.minelingo.quiz;

/**
 * What made a quiz request: picking the item up, crafting it, or using it.
 */
public enum TriggerSource {
    PICKUP,
    CRAFTING,
    USAGE
}
