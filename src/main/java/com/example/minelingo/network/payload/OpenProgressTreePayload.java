/*
 * Carries a language code and a list of completed learning unit id strings in one network message,
 * with the language first.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.player.LanguageCode;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenProgressTreePayload(
    LanguageCode interfaceLanguage,
    List<String> completedLearningUnits
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenProgressTreePayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:open_progress_tree"));

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenProgressTreePayload> CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name), OpenProgressTreePayload::interfaceLanguage,
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), OpenProgressTreePayload::completedLearningUnits,
            OpenProgressTreePayload::new
        );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
