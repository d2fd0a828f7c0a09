/*
 * Defines a network message with no fields, identified by the request_progress_tree type, so its
 * arrival alone is the request.
 */
package com.example.minelingo.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RequestProgressTreePayload() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RequestProgressTreePayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:request_progress_tree"));

    /**
     * The unit codec writes nothing and returns one shared instance on every decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestProgressTreePayload> CODEC =
        StreamCodec.unit(new RequestProgressTreePayload());

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
