/*
 * Defines a network message with no fields that signals the receiver just by arriving, identified
 * only by its TYPE.
 */
package com.example.minelingo.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenIntroScreenPayload() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenIntroScreenPayload> TYPE = 
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:open_intro_screen"));
    
    /**
     * The codec writes no bytes, and every decode yields the same shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenIntroScreenPayload> CODEC = 
        StreamCodec.unit(new OpenIntroScreenPayload());
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
