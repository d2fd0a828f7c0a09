/*
 * Defines six rarity tiers, each pairing a roll threshold with a colour int, and derives from the
 * constant's own name a bracketed display label plus card and badge texture identifiers under the
 * minelingo namespace.
 */
package com.example.minelingo.quiz;

import net.minecraft.resources.Identifier;

public enum ItemRarity {
    C(500, 0xFF000000),
    B(200, 0xFF55FF55),
    A(100, 0xFF5555FF),
    S(50, 0xFFAA00AA),
    SS(20, 0xFFFFAA00),
    SSS(10, 0xFFFF5555);

    private final int rollThreshold;
    private final int color;

    ItemRarity(int rollThreshold, int color) {
        this.rollThreshold = rollThreshold;
        this.color = color;
    }

    public int getRollThreshold() { return rollThreshold; }
    public int getColor()         { return color; }

    public String getDisplayLabel() { return "[" + name() + "]"; }

    /**
     * The lower-cased constant name forms the path, so SSS gives textures/card/card_sss.png; the
     * badge path below follows the same rule.
     */
    public Identifier getTextureId() {
        return Identifier.fromNamespaceAndPath("minelingo", "textures/card/card_" + name().toLowerCase() + ".png");
    }

    public Identifier getBadgeTextureId() {
        return Identifier.fromNamespaceAndPath("minelingo", "textures/badge/badge_" + name().toLowerCase() + ".png");
    }

    /**
     * Null, empty or unmatched input falls back to C; input is upper-cased before valueOf, so "ss"
     * resolves to SS.
     */
    public static ItemRarity fromString(String s) {
        if (s == null || s.isEmpty()) return C;
        try { return valueOf(s.toUpperCase()); }
        catch (IllegalArgumentException e) { return C; }
    }
}
