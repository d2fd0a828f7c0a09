/*
 * Carries two flags, two language codes and a gameplay mode in one network message, encoded by a
 * codec that writes the five components in record order.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.LanguageCode;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenOnboardingScreenPayload(
    boolean settingsMode,
    LanguageCode interfaceLanguage,
    LanguageCode learningLanguage,
    GameplayMode gameplayMode,
    boolean mineLingoEnabled
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenOnboardingScreenPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:open_onboarding_screen"));

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenOnboardingScreenPayload> CODEC =
        StreamCodec.composite(
            ByteBufCodecs.BOOL, OpenOnboardingScreenPayload::settingsMode,
            ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name), OpenOnboardingScreenPayload::interfaceLanguage,
            ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name), OpenOnboardingScreenPayload::learningLanguage,
            ByteBufCodecs.STRING_UTF8.map(GameplayMode::valueOf, GameplayMode::name), OpenOnboardingScreenPayload::gameplayMode,
            ByteBufCodecs.BOOL, OpenOnboardingScreenPayload::mineLingoEnabled,
            OpenOnboardingScreenPayload::new
        );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
