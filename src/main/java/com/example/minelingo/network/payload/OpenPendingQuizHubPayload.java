/*
 * Carries a language code and a list of item id strings in one network message.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.player.LanguageCode;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenPendingQuizHubPayload(
    LanguageCode interfaceLanguage,
    List<String> unresolvedItemIds
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenPendingQuizHubPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:open_pending_quiz_hub"));

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenPendingQuizHubPayload> CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name), OpenPendingQuizHubPayload::interfaceLanguage,
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), OpenPendingQuizHubPayload::unresolvedItemIds,
            OpenPendingQuizHubPayload::new
        );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
