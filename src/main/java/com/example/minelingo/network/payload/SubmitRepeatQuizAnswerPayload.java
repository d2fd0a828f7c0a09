/*
 * Sends one int answer number as a custom payload with the same wire layout as
 * SubmitQuizAnswerPayload, so only the TYPE id tells the two apart.
 */
package com.example.minelingo.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SubmitRepeatQuizAnswerPayload(int answerNumber) implements CustomPacketPayload {

  /**
   * fromNamespaceAndPath builds the same minelingo:submit_repeat_quiz_answer id that parse would
   * produce from the joined string.
   */
  public static final Type<SubmitRepeatQuizAnswerPayload> TYPE = new Type<>(
      Identifier.fromNamespaceAndPath("minelingo", "submit_repeat_quiz_answer"));

  public static final StreamCodec<RegistryFriendlyByteBuf, SubmitRepeatQuizAnswerPayload> CODEC = StreamCodec.composite(
      ByteBufCodecs.VAR_INT,
      SubmitRepeatQuizAnswerPayload::answerNumber,
      SubmitRepeatQuizAnswerPayload::new);

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
