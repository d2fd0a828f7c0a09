/*
 * Packs a language code and two lists, per-category counts and per-word dictionary entries, into
 * one network message. Each list is written as an element count followed by its elements, using
 * CATEGORY_CODEC for categories and ENTRY_CODEC for entries, and CODEC writes them after the
 * language. Decoding reads bytes in exactly the order they were written, so all three codecs must
 * stay aligned with the data classes' getters and constructors.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.client.DictionaryCategoryData;
import com.example.minelingo.client.DictionaryEntryData;
import com.example.minelingo.player.LanguageCode;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenDictionaryPayload(
    LanguageCode interfaceLanguage,
    List<DictionaryCategoryData> categories,
    List<DictionaryEntryData> entries
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenDictionaryPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:open_dictionary"));

    /**
     * Each category is a string id followed by two VarInts; a VarInt takes one byte for values 0
     * to 127, so a category with 5 of 12 done spends two bytes on its counts.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DictionaryCategoryData> CATEGORY_CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, DictionaryCategoryData::getCategoryId,
            ByteBufCodecs.VAR_INT, DictionaryCategoryData::getCompletedCount,
            ByteBufCodecs.VAR_INT, DictionaryCategoryData::getTotalCount,
            DictionaryCategoryData::new
        );

    /**
     * Built from separate encode and decode lambdas, so nothing but this code keeps the write
     * order and the read order the same.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DictionaryEntryData> ENTRY_CODEC =
        StreamCodec.of(
            (buf, entry) -> {
                ByteBufCodecs.STRING_UTF8.encode(buf, entry.getCategoryId());
                ByteBufCodecs.STRING_UTF8.encode(buf, entry.getLearningUnitId());
                ByteBufCodecs.STRING_UTF8.encode(buf, entry.getItemId());
                ByteBufCodecs.STRING_UTF8.encode(buf, entry.getInterfaceName());
                ByteBufCodecs.STRING_UTF8.encode(buf, entry.getLearningName());
                ByteBufCodecs.STRING_UTF8.encode(buf, entry.getInterfaceReading());
                ByteBufCodecs.STRING_UTF8.encode(buf, entry.getLearningReading());
                ByteBufCodecs.STRING_UTF8.encode(buf, entry.getInterfaceRomaji());
                ByteBufCodecs.STRING_UTF8.encode(buf, entry.getLearningRomaji());
                ByteBufCodecs.STRING_UTF8.encode(buf, entry.getPronunciationSoundId());
                // The only boolean is eleventh, between the pronunciation sound id and the rarity,
                // and the decoder below reads BOOL in the same slot.
                ByteBufCodecs.BOOL.encode(buf, entry.isCompleted());
                ByteBufCodecs.STRING_UTF8.encode(buf, entry.getRarity());
            },
            buf -> new DictionaryEntryData(
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf),
                ByteBufCodecs.BOOL.decode(buf),
                ByteBufCodecs.STRING_UTF8.decode(buf)
            )
        );

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenDictionaryPayload> CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name), OpenDictionaryPayload::interfaceLanguage,
            CATEGORY_CODEC.apply(ByteBufCodecs.list()), OpenDictionaryPayload::categories,
            ENTRY_CODEC.apply(ByteBufCodecs.list()), OpenDictionaryPayload::entries,
            OpenDictionaryPayload::new
        );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
