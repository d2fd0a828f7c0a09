/*
 * Carries one language code and six strings in a single network message, written and read by a
 * codec that handles each field in the record's component order.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.player.LanguageCode;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenCardUnlockPayload(
    LanguageCode interfaceLanguage,
    String itemId,
    String interfaceName,
    String learningName,
    String reading,
    String romaji,
    String rarity
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenCardUnlockPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("minelingo", "open_card_unlock"));

    /**
     * Encoding and decoding both follow this listed order, which matches the record's components,
     * so the list and the record must be kept in step.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenCardUnlockPayload> CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name), OpenCardUnlockPayload::interfaceLanguage,
            ByteBufCodecs.STRING_UTF8, OpenCardUnlockPayload::itemId,
            ByteBufCodecs.STRING_UTF8, OpenCardUnlockPayload::interfaceName,
            ByteBufCodecs.STRING_UTF8, OpenCardUnlockPayload::learningName,
            ByteBufCodecs.STRING_UTF8, OpenCardUnlockPayload::reading,
            ByteBufCodecs.STRING_UTF8, OpenCardUnlockPayload::romaji,
            ByteBufCodecs.STRING_UTF8, OpenCardUnlockPayload::rarity,
            OpenCardUnlockPayload::new
        );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
