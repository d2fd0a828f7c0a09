/*
 * Server-side entry point: on mod start it calls each subsystem's initialize in a fixed sequence,
 * then registers two play-network receivers, one for settings-screen requests and one for progress
 * resets. It also hooks the server lifecycle, so when a server starts it loads world player
 * profiles and then question data, and when it stops it saves profiles. The static logger and
 * pretty-printing Gson defined here are shared across the mod. Player profiles are reached through
 * PlayerProfileManager, so both the reset receiver and the stopping hook end by calling
 * saveToWorld.
 */
package com.example.minelingo;

import com.example.minelingo.command.MineLingoCommandRegistrar;
import com.example.minelingo.data.QuestionJsonLoader;
import com.example.minelingo.event.InventoryEventRegistrar;
import com.example.minelingo.event.PlayerJoinHandler;
import com.example.minelingo.lock.CraftingLockHandler;
import com.example.minelingo.lock.ItemUnlockRequirementLoader;
import com.example.minelingo.lock.LockedItemUseHandler;
import com.example.minelingo.manager.OnboardingManager;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.manager.QuizSessionManager;
import com.example.minelingo.manager.UnlockManager;
import com.example.minelingo.network.payload.RequestResetProgressPayload;
import com.example.minelingo.network.payload.RequestSettingsPayload;
import com.example.minelingo.player.PlayerProfile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MineLingo implements ModInitializer {
    
    /**
     * MOD_ID also serves as the logger name and, on the client, as the namespace of the
     * resource-reload listener id.
     */
    public static final String MOD_ID = "minelingo";
    
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    /**
     * Pretty printing makes JSON produced through this shared instance indented and multi-line
     * rather than compact.
     */
    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();
    
    @Override
    public void onInitialize() {
        LOGGER.info("[MineLingo] Mod initialized successfully.");
        
        // onInitialize runs once at game launch, before any server or world exists, so world data
        // cannot be read here; that waits for SERVER_STARTED below.
        PlayerProfileManager.initialize();
        OnboardingManager.initialize();
        QuizManager.initialize();
        QuizSessionManager.initialize();
        UnlockManager.initialize();
        InventoryEventRegistrar.initialize();
        PlayerJoinHandler.initialize();
        LockedItemUseHandler.initialize();
        CraftingLockHandler.initialize();
        ItemUnlockRequirementLoader.initialize();
        MineLingoCommandRegistrar.initialize();
        com.example.minelingo.sound.MineLingoSounds.initialize();
        com.example.minelingo.network.MineLingoPayloadRegistry.initialize();
        com.example.minelingo.network.ServerQuizNetworkReceiver.initialize();
        com.example.minelingo.network.ServerProgressTreeReceiver.initialize();
        com.example.minelingo.network.ServerDictionaryRequestReceiver.initialize();
        com.example.minelingo.network.ServerPendingQuizSelectionReceiver.initialize();
        com.example.minelingo.network.ServerPendingQuizHubRequestReceiver.initialize();
        com.example.minelingo.network.ServerOnboardingNetworkReceiver.initialize();
        com.example.minelingo.network.ServerToggleMineLingoReceiver.initialize();
        com.example.minelingo.network.ServerRepeatQuizAnswerReceiver.initialize();

        // Fabric play receivers run off the main server thread, so the work is handed to
        // server.execute before it touches the player. The settings screen is sent back in the
        // interface language the client supplied in the payload.
        ServerPlayNetworking.registerGlobalReceiver(RequestSettingsPayload.TYPE, (payload, context) -> {
            context.server().execute(() -> {
                com.example.minelingo.network.ServerOnboardingScreenSender.sendSettingsScreen(
                        context.player(),
                        payload.interfaceLanguage()
                );
            });
        });

        // For the requesting player's UUID, the reset clears the profile's progress, runtime
        // unlocks, the quiz queue and the active session, then tells the client to clear its quiz
        // view. It persists through saveToWorld straight away instead of waiting for
        // SERVER_STOPPING.
        ServerPlayNetworking.registerGlobalReceiver(RequestResetProgressPayload.TYPE, (payload, context) -> {
            context.server().execute(() -> {
                PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(context.player().getUUID());
                profile.resetProgress();
                UnlockManager.resetRuntimeUnlocks(context.player().getUUID());
                QuizManager.clearPlayerQueue(context.player().getUUID());
                QuizSessionManager.clearActiveSession(context.player().getUUID());
                com.example.minelingo.network.ClientQuizClearSender.clearClientQuiz(context.player());
                PlayerProfileManager.saveToWorld(context.server());

                LOGGER.info("[MineLingo] Reset progress for player: {}", context.player().getName().getString());
            });
        });

        // SERVER_STARTED fires once the world is available, which is why world-stored profiles and
        // server-side question data are read here rather than in onInitialize.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            LOGGER.info("[MineLingo] Server started. Loading MineLingo world player profiles.");
            PlayerProfileManager.loadFromWorld(server);

            LOGGER.info("[MineLingo] Server started. Loading MineLingo question data.");
            QuestionJsonLoader.loadFromServer(server);
        });
        
        // SERVER_STOPPING fires while the world is still accessible, making it the last point at
        // which profiles can be written.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            LOGGER.info("[MineLingo] Server stopping. Saving MineLingo world player profiles.");
            PlayerProfileManager.saveToWorld(server);
        });
        
        LOGGER.info("[MineLingo] Foundation loaded.");
    }
}
