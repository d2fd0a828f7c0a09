/*
 * Carries four onboarding choices, two LanguageCode values, a GameplayMode and a boolean, as one
 * custom packet payload. CODEC writes them in record-component order and decodes them into the
 * canonical constructor, and type() gives the networking layer the TYPE key that identifies this
 * payload.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.LanguageCode;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SubmitOnboardingSettingsPayload(
    LanguageCode interfaceLanguage,
    LanguageCode learningLanguage,
    GameplayMode gameplayMode,
    boolean enabled) implements CustomPacketPayload {

  public static final Type<SubmitOnboardingSettingsPayload> TYPE = new Type<>(
      Identifier.parse("minelingo:submit_onboarding_settings"));

  /**
   * Enums travel as their name() string, not LanguageCode.getCode, so ZH_CN is sent as "ZH_CN".
   * Decoding uses valueOf, which throws IllegalArgumentException for a name that matches no
   * constant.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, SubmitOnboardingSettingsPayload> CODEC = StreamCodec
      .composite(
          ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name),
          SubmitOnboardingSettingsPayload::interfaceLanguage,
          ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name),
          SubmitOnboardingSettingsPayload::learningLanguage,
          ByteBufCodecs.STRING_UTF8.map(GameplayMode::valueOf, GameplayMode::name),
          SubmitOnboardingSettingsPayload::gameplayMode,
          ByteBufCodecs.BOOL,
          SubmitOnboardingSettingsPayload::enabled,
          SubmitOnboardingSettingsPayload::new);

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
