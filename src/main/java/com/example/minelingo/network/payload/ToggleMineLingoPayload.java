/*
 * Carries one boolean as a custom payload keyed by minelingo:toggle_minelingo. BOOL writes it as a
 * single byte, and CODEC passes the decoded value straight to the record constructor.
 */
package com.example.minelingo.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ToggleMineLingoPayload(boolean enabled) implements CustomPacketPayload {

  public static final Type<ToggleMineLingoPayload> TYPE = new Type<>(Identifier.parse("minelingo:toggle_minelingo"));

  public static final StreamCodec<RegistryFriendlyByteBuf, ToggleMineLingoPayload> CODEC = StreamCodec.composite(
      ByteBufCodecs.BOOL,
      ToggleMineLingoPayload::enabled,
      ToggleMineLingoPayload::new);

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
