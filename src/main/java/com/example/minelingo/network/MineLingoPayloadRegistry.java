/*
 * Registers the type id and codec of every MineLingo play payload with Fabric. Ten are for packets
 * the client sends to the server, and eleven are for packets the server sends to the client.
 * Fabric needs a type registered in the matching direction before a receiver for it is registered
 * or a payload of it is sent. So initialize has to run before the network handlers in this package
 * set up their receivers, on both client and server.
 */
package com.example.minelingo.network;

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

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class MineLingoPayloadRegistry {

    private MineLingoPayloadRegistry() {
    }

    /**
     * Call this once; Fabric rejects a second registration of the same type in the same direction.
     */
    public static void initialize() {
        // serverboundPlay covers client-to-server packets in the play phase; the codec writes and
        // reads the payload's fields on the wire.
        PayloadTypeRegistry.serverboundPlay().register(
                SubmitQuizAnswerPayload.TYPE,
                SubmitQuizAnswerPayload.CODEC
        );
        // Handled by ServerOnboardingNetworkReceiver, which copies the chosen settings into the
        // player's profile.
        PayloadTypeRegistry.serverboundPlay().register(
                SubmitOnboardingSettingsPayload.TYPE,
                SubmitOnboardingSettingsPayload.CODEC
        );
        PayloadTypeRegistry.serverboundPlay().register(
                ToggleMineLingoPayload.TYPE,
                ToggleMineLingoPayload.CODEC
        );
        // Handled by ServerDictionaryRequestReceiver, which answers with the clientbound
        // OpenDictionaryPayload registered further down.
        PayloadTypeRegistry.serverboundPlay().register(
                RequestDictionaryPayload.TYPE,
                RequestDictionaryPayload.CODEC
        );
        PayloadTypeRegistry.serverboundPlay().register(
                RequestPendingQuizHubPayload.TYPE,
                RequestPendingQuizHubPayload.CODEC
        );
        PayloadTypeRegistry.serverboundPlay().register(
                SelectPendingQuizPayload.TYPE,
                SelectPendingQuizPayload.CODEC
        );

        PayloadTypeRegistry.serverboundPlay().register(
                RequestProgressTreePayload.TYPE,
                RequestProgressTreePayload.CODEC
        );

        PayloadTypeRegistry.serverboundPlay().register(
                RequestSettingsPayload.TYPE,
                RequestSettingsPayload.CODEC
        );

        PayloadTypeRegistry.serverboundPlay().register(
                RequestResetProgressPayload.TYPE,
                RequestResetProgressPayload.CODEC
        );

        PayloadTypeRegistry.serverboundPlay().register(
                SubmitRepeatQuizAnswerPayload.TYPE,
                SubmitRepeatQuizAnswerPayload.CODEC
        );


        // clientboundPlay covers server-to-client packets. Both sides run this same list, so the
        // client decodes with the same codecs the server encodes with.
        PayloadTypeRegistry.clientboundPlay().register(
                OpenQuizScreenPayload.TYPE,
                OpenQuizScreenPayload.CODEC
        );
        PayloadTypeRegistry.clientboundPlay().register(
                OpenRepeatQuizScreenPayload.TYPE,
                OpenRepeatQuizScreenPayload.CODEC
        );
        // Sent by ClientQuizClearSender.
        PayloadTypeRegistry.clientboundPlay().register(
                ClearClientQuizPayload.TYPE,
                ClearClientQuizPayload.CODEC
        );
        PayloadTypeRegistry.clientboundPlay().register(
                UpdateClientQuizQueueCountPayload.TYPE,
                UpdateClientQuizQueueCountPayload.CODEC
        );
        PayloadTypeRegistry.clientboundPlay().register(
                OpenPendingQuizHubPayload.TYPE,
                OpenPendingQuizHubPayload.CODEC
        );
        // Sent by ServerMissingRequirementsSender with the blocked item id and the list of missing
        // requirements.
        PayloadTypeRegistry.clientboundPlay().register(
                ShowMissingRequirementsPayload.TYPE,
                ShowMissingRequirementsPayload.CODEC
        );
        PayloadTypeRegistry.clientboundPlay().register(
                OpenProgressTreePayload.TYPE,
                OpenProgressTreePayload.CODEC
        );
        // Sent by ServerDictionarySender and received by ClientNetworkHandler.
        PayloadTypeRegistry.clientboundPlay().register(
                OpenDictionaryPayload.TYPE,
                OpenDictionaryPayload.CODEC
        );
        // Sent by ServerOnboardingScreenSender for both the first-run form and the settings
        // screen.
        PayloadTypeRegistry.clientboundPlay().register(
                OpenOnboardingScreenPayload.TYPE,
                OpenOnboardingScreenPayload.CODEC
        );
        // Sent by ServerIntroScreenSender when OnboardingManager.checkOnboarding finds onboarding
        // incomplete.
        PayloadTypeRegistry.clientboundPlay().register(
                OpenIntroScreenPayload.TYPE,
                OpenIntroScreenPayload.CODEC
        );
        // Sent by ServerCardUnlockSender.
        PayloadTypeRegistry.clientboundPlay().register(
                OpenCardUnlockPayload.TYPE,
                OpenCardUnlockPayload.CODEC
        );
    }
}
