/*
 * Carries a language code, the id of an item and a list of requirement strings in one network
 * message, with the language first.
 */
package com.example.minelingo.network.payload;

import com.example.minelingo.player.LanguageCode;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ShowMissingRequirementsPayload(
    LanguageCode interfaceLanguage,
    String blockedItemId,
    List<String> missingRequirements
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ShowMissingRequirementsPayload> TYPE =
        new CustomPacketPayload.Type<>(Identifier.parse("minelingo:show_missing_requirements"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShowMissingRequirementsPayload> CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.map(LanguageCode::valueOf, LanguageCode::name), ShowMissingRequirementsPayload::interfaceLanguage,
            ByteBufCodecs.STRING_UTF8, ShowMissingRequirementsPayload::blockedItemId,
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), ShowMissingRequirementsPayload::missingRequirements,
            ShowMissingRequirementsPayload::new
        );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
