/*
 * Checks that every payload type survives its registered play codec unchanged. Each sample in the
 * serverbound and clientbound lists is sent through `transfer` on the matching registry and must
 * come back equal to the original, so a type registered in the wrong direction, or a codec that
 * drops or changes a field, fails here. The dictionary payload is checked apart from these, field
 * by field: its categories and entries are turned into lists of getter values and compared in
 * order, not compared with equals on the whole payload.
 */
package com.example.minelingo.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.minelingo.client.DictionaryCategoryData;
import com.example.minelingo.client.DictionaryEntryData;
import com.example.minelingo.network.MineLingoPayloadRegistry;
import com.example.minelingo.network.payload.ClearClientQuizPayload;
import com.example.minelingo.network.payload.OpenCardUnlockPayload;
import com.example.minelingo.network.payload.OpenDictionaryPayload;
import com.example.minelingo.network.payload.OpenIntroScreenPayload;
import com.example.minelingo.network.payload.OpenOnboardingScreenPayload;
import com.example.minelingo.network.payload.OpenPendingQuizHubPayload;
import com.example.minelingo.network.payload.OpenProgressTreePayload;
import com.example.minelingo.network.payload.OpenQuizScreenPayload;
import com.example.minelingo.network.payload.OpenRepeatQuizScreenPayload;
import com.example.minelingo.network.payload.RequestDictionaryPayload;
import com.example.minelingo.network.payload.RequestPendingQuizHubPayload;
import com.example.minelingo.network.payload.RequestProgressTreePayload;
import com.example.minelingo.network.payload.RequestResetProgressPayload;
import com.example.minelingo.network.payload.RequestSettingsPayload;
import com.example.minelingo.network.payload.SelectPendingQuizPayload;
import com.example.minelingo.network.payload.ShowMissingRequirementsPayload;
import com.example.minelingo.network.payload.SubmitOnboardingSettingsPayload;
import com.example.minelingo.network.payload.SubmitQuizAnswerPayload;
import com.example.minelingo.network.payload.SubmitRepeatQuizAnswerPayload;
import com.example.minelingo.network.payload.ToggleMineLingoPayload;
import com.example.minelingo.network.payload.UpdateClientQuizQueueCountPayload;
import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.LanguageCode;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.junit.jupiter.api.Test;

/** Every payload comes out of its registered codec as it went in. */
class PayloadCodecTest {

    @Test
    void everyPayloadSurvivesItsRegisteredCodec() {
        // Registration runs before any `transfer`, because both loops look up each payload's codec
        // by its type in the registries.
        MineLingoPayloadRegistry.initialize();
        // Payloads the client sends. They go through `serverboundPlay`, so each must be registered
        // in that direction. A type registered only as clientbound would not be found by this
        // loop.
        List<CustomPacketPayload> serverbound = List.of(
                new SubmitQuizAnswerPayload(3),
                new SubmitOnboardingSettingsPayload(LanguageCode.ZH_CN, LanguageCode.EN, GameplayMode.SMART_QUEUE, false),
                new ToggleMineLingoPayload(false),
                new RequestDictionaryPayload(),
                new RequestPendingQuizHubPayload(),
                new SelectPendingQuizPayload("minecraft:stone"),
                new RequestProgressTreePayload(),
                new RequestSettingsPayload(LanguageCode.ZH_TW),
                new RequestResetProgressPayload(LanguageCode.JP),
                new SubmitRepeatQuizAnswerPayload(300));
        // Payloads the server sends. The samples include Japanese and Chinese strings and lists of
        // two or three elements, so the codecs must keep multi-byte text and list order. The empty
        // payloads check that a type with no fields still round-trips.
        List<CustomPacketPayload> clientbound = List.of(
                new OpenQuizScreenPayload(LanguageCode.JP, "minecraft:stone", "石は？", List.of("石", "土", "砂"), 200, "SS"),
                new OpenRepeatQuizScreenPayload(LanguageCode.ZH_CN, "minecraft:diamond", "Q", List.of("a", "b"), "SSS", "连击: 3"),
                new ClearClientQuizPayload(),
                new UpdateClientQuizQueueCountPayload(LanguageCode.ZH_TW, 2, List.of("minecraft:stick", "minecraft:stone")),
                new OpenPendingQuizHubPayload(LanguageCode.EN, List.of("minecraft:oak_log")),
                new ShowMissingRequirementsPayload(LanguageCode.JP, "minecraft:iron_pickaxe", List.of("IRON_INGOT", "STICK")),
                new OpenProgressTreePayload(LanguageCode.ZH_CN, List.of("STONE", "PLANKS")),
                new OpenOnboardingScreenPayload(true, LanguageCode.ZH_TW, LanguageCode.EN, GameplayMode.QUEUE_ONLY, false),
                new OpenIntroScreenPayload(),
                new OpenCardUnlockPayload(LanguageCode.JP, "minecraft:stone", "石", "Stone", "いし", "ishi", "B"));
        for (CustomPacketPayload payload : serverbound) {
            // `assertEquals` relies on each payload's own equals, so a field lost in transit only
            // fails the test if equals compares that field.
            assertEquals(payload, PayloadTypeRegistry.serverboundPlay().transfer(payload));
        }
        for (CustomPacketPayload payload : clientbound) {
            assertEquals(payload, PayloadTypeRegistry.clientboundPlay().transfer(payload));
        }

        // The sample has two categories with counts 1 of 300 and 0 of 2, and one entry whose
        // completed flag is true. The flag is true so that a boolean lost in decoding, which would
        // come back false, shows up.
        OpenDictionaryPayload dictionary = new OpenDictionaryPayload(LanguageCode.ZH_TW,
                List.of(new DictionaryCategoryData("TOOL_FAMILY", 1, 300), new DictionaryCategoryData("FOOD_FAMILY", 0, 2)),
                List.of(new DictionaryEntryData("TOOL_FAMILY", "PICKAXE", "minecraft:iron_pickaxe", "鎬", "つるはし",
                        "gǎo", "つるはし", "gao", "tsuruhashi", "minelingo:jp.pickaxe", true, "B")));
        // `transfer` returns the payload's own type here, so the accessors below can be called on
        // the result without a cast.
        OpenDictionaryPayload back = PayloadTypeRegistry.clientboundPlay().transfer(dictionary);
        assertEquals(LanguageCode.ZH_TW, back.interfaceLanguage());
        // Each category becomes [id, completed, total], for example ["TOOL_FAMILY", 1, 300].
        // Comparing the outer lists checks the category order as well as every field.
        assertEquals(fields(dictionary.categories(), c -> List.of(c.getCategoryId(), c.getCompletedCount(), c.getTotalCount())),
                fields(back.categories(), c -> List.of(c.getCategoryId(), c.getCompletedCount(), c.getTotalCount())));
        // The entry's twelve getters are listed in one fixed order, and the same function is
        // applied to both sides. A field swapped with another of the same type in the codec
        // therefore shows up as a mismatch.
        Function<DictionaryEntryData, List<Object>> entry = e -> List.of(e.getCategoryId(), e.getLearningUnitId(),
                e.getItemId(), e.getInterfaceName(), e.getLearningName(), e.getInterfaceReading(), e.getLearningReading(),
                e.getInterfaceRomaji(), e.getLearningRomaji(), e.getPronunciationSoundId(), e.isCompleted(), e.getRarity());
        assertEquals(fields(dictionary.entries(), entry), fields(back.entries(), entry));
    }

    /**
     * Maps each value to its field list and keeps the input order. An empty input gives an empty
     * list, so two empty lists compare equal.
     */
    private static <T> List<List<Object>> fields(List<T> values, Function<T, List<Object>> fields) {
        return values.stream().map(fields).toList();
    }
}
