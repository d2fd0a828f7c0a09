/*
 * Carries a quiz question with its option strings, an item id, a rarity, a streak message and a
 * language code in one network message. Unlike OpenQuizScreenPayload it has no integer count, and
 * every component except the language is a string or a list of strings.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.player.LanguageCode;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenRepeatQuizScreenPayload(
    LanguageCode interfaceLanguage,
    String itemId,
    String questionText,
    List<String> options,
    String rarity,
    String streakMessage
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenRepeatQuizScreenPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("minelingo", "open_repeat_quiz_screen"));

    /**
     * The order is language, item id, question, options, rarity, streak message, matching the
     * record; swapping two adjacent string entries would still compile but would silently exchange
     * their values.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenRepeatQuizScreenPayload> CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name), OpenRepeatQuizScreenPayload::interfaceLanguage,
            ByteBufCodecs.STRING_UTF8, OpenRepeatQuizScreenPayload::itemId,
            ByteBufCodecs.STRING_UTF8, OpenRepeatQuizScreenPayload::questionText,
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), OpenRepeatQuizScreenPayload::options,
            ByteBufCodecs.STRING_UTF8, OpenRepeatQuizScreenPayload::rarity,
            ByteBufCodecs.STRING_UTF8, OpenRepeatQuizScreenPayload::streakMessage,
            OpenRepeatQuizScreenPayload::new
        );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
