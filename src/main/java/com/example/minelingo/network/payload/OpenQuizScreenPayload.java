/*
 * Carries a quiz question, its answer option strings, an item id, a rarity string, a language code
 * and an integer count in one network message, encoded in record component order.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.player.LanguageCode;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenQuizScreenPayload(
    LanguageCode interfaceLanguage,
    String itemId,
    String questionText,
    List<String> options,
    int queuedQuizCount,
    String rarity
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenQuizScreenPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:open_quiz_screen"));

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenQuizScreenPayload> CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name), OpenQuizScreenPayload::interfaceLanguage,
            ByteBufCodecs.STRING_UTF8, OpenQuizScreenPayload::itemId,
            ByteBufCodecs.STRING_UTF8, OpenQuizScreenPayload::questionText,
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), OpenQuizScreenPayload::options,
            ByteBufCodecs.VAR_INT, OpenQuizScreenPayload::queuedQuizCount,
            ByteBufCodecs.STRING_UTF8, OpenQuizScreenPayload::rarity,
            OpenQuizScreenPayload::new
        );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
