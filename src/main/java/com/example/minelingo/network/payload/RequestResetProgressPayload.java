/*
 * Carries only a language code in a network message whose type id is request_reset_progress.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.player.LanguageCode;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RequestResetProgressPayload(LanguageCode interfaceLanguage) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RequestResetProgressPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:request_reset_progress"));

    /**
     * The composite has one field: the language is written as its enum name string and restored
     * with valueOf, which throws IllegalArgumentException for any name LanguageCode does not
     * declare.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestResetProgressPayload> CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name), RequestResetProgressPayload::interfaceLanguage,
            RequestResetProgressPayload::new
        );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
