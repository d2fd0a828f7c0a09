/*
 * Carries a single item id string in a network message typed select_pending_quiz.
 */
package com.example.minelingo.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SelectPendingQuizPayload(String itemId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SelectPendingQuizPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:select_pending_quiz"));

    /**
     * The string is written as a VarInt byte length followed by its UTF-8 bytes, so the id abc
     * costs four bytes: a length of 3, then three bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SelectPendingQuizPayload> CODEC =
        StreamCodec.composite(ByteBufCodecs.STRING_UTF8, SelectPendingQuizPayload::itemId, SelectPendingQuizPayload::new);

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
