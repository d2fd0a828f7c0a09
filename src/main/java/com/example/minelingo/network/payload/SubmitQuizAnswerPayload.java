/*
 * Sends one int answer number as a custom packet payload keyed by minelingo:submit_quiz_answer.
 */
package com.example.minelingo.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SubmitQuizAnswerPayload(int answerNumber) implements CustomPacketPayload {

  public static final Type<SubmitQuizAnswerPayload> TYPE = new Type<>(Identifier.parse("minelingo:submit_quiz_answer"));

  /**
   * VAR_INT takes one byte for values 0 to 127, up to five bytes for larger values, and always
   * five bytes for negatives.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, SubmitQuizAnswerPayload> CODEC = StreamCodec.composite(
      ByteBufCodecs.VAR_INT,
      SubmitQuizAnswerPayload::answerNumber,
      SubmitQuizAnswerPayload::new);

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
