/*
 * Defines a network message with no fields, identified by the request_dictionary type, so its
 * arrival alone is the request.
 */
package com.example.minelingo.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RequestDictionaryPayload() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RequestDictionaryPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:request_dictionary"));

    /**
     * The unit codec writes nothing and returns one shared instance on every decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestDictionaryPayload> CODEC =
        StreamCodec.unit(new RequestDictionaryPayload());

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
