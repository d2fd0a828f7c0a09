/*
 * Defines a network message with no fields, identified by the request_pending_quiz_hub type, so
 * its arrival alone is the request.
 */
package com.example.minelingo.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RequestPendingQuizHubPayload() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RequestPendingQuizHubPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:request_pending_quiz_hub"));

    /**
     * The unit codec writes nothing and returns one shared instance on every decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestPendingQuizHubPayload> CODEC =
        StreamCodec.unit(new RequestPendingQuizHubPayload());

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
