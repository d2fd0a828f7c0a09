/*
 * Carries only a language code in a network message whose type id is request_settings.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.player.LanguageCode;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RequestSettingsPayload(LanguageCode interfaceLanguage) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RequestSettingsPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:request_settings"));

    /**
     * The language crosses as its enum constant name, so both sides must declare the same
     * LanguageCode constants, because an unknown name makes valueOf throw during decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestSettingsPayload> CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name), RequestSettingsPayload::interfaceLanguage,
            RequestSettingsPayload::new
        );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
