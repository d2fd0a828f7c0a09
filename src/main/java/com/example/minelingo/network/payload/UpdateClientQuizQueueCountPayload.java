/*
 * Carries an interface language, a queued quiz count and a list of item id strings as a custom
 * payload keyed by minelingo:update_client_quiz_queue_count. CODEC encodes the three fields in
 * declaration order and rebuilds the record from them on decode.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.player.LanguageCode;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record UpdateClientQuizQueueCountPayload(
    LanguageCode interfaceLanguage,
    int queuedQuizCount,
    List<String> pendingItemIds) implements CustomPacketPayload {

  public static final Type<UpdateClientQuizQueueCountPayload> TYPE = new Type<>(
      Identifier.parse("minelingo:update_client_quiz_queue_count"));

  /**
   * The count and the list are separate fields, and nothing here makes queuedQuizCount equal
   * pendingItemIds.size(). The list goes out as a VarInt size followed by each UTF-8 string, so an
   * empty list is just a zero size.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, UpdateClientQuizQueueCountPayload> CODEC = StreamCodec
      .composite(
          ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name),
          UpdateClientQuizQueueCountPayload::interfaceLanguage,
          ByteBufCodecs.VAR_INT,
          UpdateClientQuizQueueCountPayload::queuedQuizCount,
          ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()),
          UpdateClientQuizQueueCountPayload::pendingItemIds,
          UpdateClientQuizQueueCountPayload::new);

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
