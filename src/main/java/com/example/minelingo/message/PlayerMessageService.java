/*
 * Sends chat-area system messages to a player. Text keys are translated through ClientText into
 * the interface language stored in the player's profile, and the mod tag is put in front. Item
 * display names are looked up in that same language.
 */
package com.example.minelingo.message;

import com.example.minelingo.client.ClientText;
import com.example.minelingo.item.ItemDisplayNameService;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.player.LanguageCode;
import com.example.minelingo.player.PlayerProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerMessageService {

    private PlayerMessageService() {
    }

    /**
     * The false flag sends the text to the chat log rather than to the action bar overlay.
     */
    public static void sendSystemMessage(ServerPlayer player, String message) {
        player.sendSystemMessage(Component.literal(message), false);
    }

    public static void sendLocalizedSystemMessage(ServerPlayer player, String textKey) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        LanguageCode interfaceLanguage = profile.getInterfaceLanguage();

        // A profile set to language L and the key message_welcome give "[MineLingo] " followed by
        // ClientText's string for that key in L.
        sendSystemMessage(player, "[MineLingo] " + ClientText.get(textKey, interfaceLanguage));
    }

    public static void sendQuizQueuedMessage(ServerPlayer player, String itemId) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());
        LanguageCode interfaceLanguage = profile.getInterfaceLanguage();

        sendSystemMessage(
                player,
                "[MineLingo] " + ClientText.get("message_quiz_queued", interfaceLanguage)
        );
    }

    /**
     * Returns the name rather than sending it, so callers can build it into their own message
     * text.
     */
    public static String getItemDisplayName(ServerPlayer player, String itemId) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());

        return ItemDisplayNameService.getDisplayName(
                itemId,
                profile.getInterfaceLanguage()
        );
    }
}
