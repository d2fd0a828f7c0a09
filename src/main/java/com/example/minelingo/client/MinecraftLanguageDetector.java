/*
 * Maps the game's selected language code to a LanguageCode. Codes starting with "ja" give JP,
 * three Traditional Chinese spellings give ZH_TW, other "zh" codes give ZH_CN, and "en" codes give
 * EN. Anything else, or a missing client, options or blank code, gives the default interface
 * language.
 */
package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import net.minecraft.client.Minecraft;

public final class MinecraftLanguageDetector {

    private MinecraftLanguageDetector() {
    }

    public static LanguageCode detectInterfaceLanguage() {
        Minecraft client = Minecraft.getInstance();

        if (client == null || client.options == null) {
            return LanguageCode.getDefaultInterfaceLanguage();
        }

        String minecraftLanguage = client.options.languageCode;

        if (minecraftLanguage == null || minecraftLanguage.isBlank()) {
            return LanguageCode.getDefaultInterfaceLanguage();
        }

        // Lower-casing makes the checks case-insensitive, so "ZH_TW" matches like "zh_tw".
        String normalizedLanguage = minecraftLanguage.toLowerCase();

        if (normalizedLanguage.startsWith("ja")) {
            return LanguageCode.JP;
        }

        // Must come before the general "zh" prefix check, or these codes would become ZH_CN. Any
        // other zh code, such as "zh_hk", still becomes ZH_CN.
        if (normalizedLanguage.equals("zh_tw")
                || normalizedLanguage.equals("zh-tw")
                || normalizedLanguage.equals("zh_hant")) {
            return LanguageCode.ZH_TW;
        }

        if (normalizedLanguage.startsWith("zh")) {
            return LanguageCode.ZH_CN;
        }

        if (normalizedLanguage.startsWith("en")) {
            return LanguageCode.EN;
        }

        return LanguageCode.getDefaultInterfaceLanguage();
    }
}
