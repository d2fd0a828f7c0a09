/*
 * Defines an empty network message whose only content is its type identifier, so the receiver acts
 * on its arrival alone.
 */
package com.example.minelingo.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ClearClientQuizPayload() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ClearClientQuizPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:clear_client_quiz"));

    /**
     * The unit codec writes no bytes, and every decode returns one shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClearClientQuizPayload> CODEC =
        StreamCodec.unit(new ClearClientQuizPayload());

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
