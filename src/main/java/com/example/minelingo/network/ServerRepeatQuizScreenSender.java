/*
 * Opens the repeat-quiz screen on the client. It combines the session's item id, answer options
 * and rarity name with a localized question prompt and the streak message passed in by the caller.
 */
package com.example.minelingo.network;

import com.example.minelingo.client.ClientText;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.network.payload.OpenRepeatQuizScreenPayload;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.RepeatQuizSession;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class ServerRepeatQuizScreenSender {
    private ServerRepeatQuizScreenSender() {
    }

    public static void send(ServerPlayer player, RepeatQuizSession session, String streakMessage) {
        ServerPlayNetworking.send(
                player,
                new OpenRepeatQuizScreenPayload(
                        PlayerProfileManager.getOrCreateProfile(player.getUUID()).getInterfaceLanguage(),
                        session.getItemId(),
                        buildQuestionText(player),
                        session.getAnswerOptions(),
                        session.getRarity().name(),
                        streakMessage
                )
        );
    }

    /**
     * The prompt does not come from the session. It is the text keyed quiz_item_name_prompt,
     * fetched for the profile's interface language, with the learning language passed as a further
     * argument.
     */
    private static String buildQuestionText(ServerPlayer player) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        return ClientText.getWithLanguage(
                "quiz_item_name_prompt",
                profile.getInterfaceLanguage(),
                profile.getLearningLanguage()
        );
    }
}
