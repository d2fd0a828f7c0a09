/*
 * Runs the first-join flow for a player. checkOnboarding greets a player whose profile is not yet
 * marked complete with two localized chat lines and opens the intro screen on their client.
 * completeOnboarding marks the profile complete and confirms it in chat. Both get the profile
 * through PlayerProfileManager, which creates one on first use.
 */
package com.example.minelingo.manager;

import com.example.minelingo.MineLingo;
import com.example.minelingo.message.PlayerMessageService;
import com.example.minelingo.network.ServerIntroScreenSender;
import com.example.minelingo.player.PlayerProfile;

import net.minecraft.server.level.ServerPlayer;

public final class OnboardingManager {

    private OnboardingManager() {
    }

    public static void initialize() {
        MineLingo.LOGGER.info("[MineLingo] OnboardingManager initialized.");
    }

    public static void checkOnboarding(ServerPlayer player) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());

        if (profile.isOnboardingComplete()) {
            return;
        }

        PlayerMessageService.sendLocalizedSystemMessage(player, "message_welcome");
        PlayerMessageService.sendLocalizedSystemMessage(player, "message_welcome_sub");
        ServerIntroScreenSender.sendIntroScreen(player);
    }

    /**
     * Only the flag is set here; saving is left to the caller, and ServerOnboardingNetworkReceiver
     * saves right after calling this.
     */
    public static void completeOnboarding(ServerPlayer player) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        profile.setOnboardingComplete(true);
        PlayerMessageService.sendLocalizedSystemMessage(player, "message_onboarding_complete");
    }
}
