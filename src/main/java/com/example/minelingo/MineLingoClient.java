/*
 * Client entry point that registers a client-resource reload listener to re-read the mod's
 * language text whenever resources load. It then initialises the debug commands, the client
 * payload receivers, the inventory button and the keybinds. Finally it adds one HUD callback that
 * draws the quiz-pending and missing-requirements overlays every frame.
 */
package com.example.minelingo;

import com.example.minelingo.client.ClientCardUnlockScreenReceiver;
import com.example.minelingo.client.ClientIntroScreenReceiver;
import com.example.minelingo.client.ClientMissingRequirementsReceiver;
import com.example.minelingo.client.ClientOnboardingScreenReceiver;
import com.example.minelingo.client.ClientPendingQuizHubReceiver;
import com.example.minelingo.client.ClientProgressTreeReceiver;
import com.example.minelingo.client.ClientQuizClearReceiver;
import com.example.minelingo.client.ClientQuizQueueCountReceiver;
import com.example.minelingo.client.ClientQuizScreenReceiver;
import com.example.minelingo.client.ClientRepeatQuizScreenReceiver;
import com.example.minelingo.client.DebugClientCommands;
import com.example.minelingo.client.InventoryMineLingoButtonRegistrar;
import com.example.minelingo.client.MineLingoLangLoader;
import com.example.minelingo.client.MissingRequirementsHud;
import com.example.minelingo.client.QuizPendingHud;
import com.example.minelingo.client.RenderDistanceKeybinds;
import com.example.minelingo.network.ClientNetworkHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

public class MineLingoClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        MineLingo.LOGGER.info("[MineLingo] Client initialized successfully.");

        // The listener fires on the initial resource load and again on every resource reload, such
        // as a change of resource packs, so the loaded language strings follow the active packs.
        ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public Identifier getFabricId() {
                // The identifier minelingo:lang gives this listener a unique id among Fabric's
                // reload listeners.
                return Identifier.fromNamespaceAndPath(MineLingo.MOD_ID, "lang");
            }

            @Override
            public void onResourceManagerReload(ResourceManager resourceManager) {
                MineLingoLangLoader.load(resourceManager);
            }
        });

        DebugClientCommands.initialize();
        ClientQuizScreenReceiver.initialize();
        ClientQuizClearReceiver.initialize();
        ClientQuizQueueCountReceiver.initialize();
        ClientMissingRequirementsReceiver.initialize();
        ClientProgressTreeReceiver.initialize();
        ClientPendingQuizHubReceiver.initialize();
        ClientOnboardingScreenReceiver.initialize();
        ClientRepeatQuizScreenReceiver.initialize();
        ClientNetworkHandler.initialize();
        ClientIntroScreenReceiver.initialize();
        ClientCardUnlockScreenReceiver.initialize();
        InventoryMineLingoButtonRegistrar.initialize();
        RenderDistanceKeybinds.initialize();

        // Both HUDs decide for themselves whether there is anything to draw.
        HudRenderCallback.EVENT.register((graphics, tickCounter) -> {
            // The pending-quiz HUD is drawn first and the missing-requirements HUD after it, so
            // the latter ends up on top wherever the two overlap.
            QuizPendingHud.render(graphics);
            MissingRequirementsHud.render(graphics);
        });
    }
}
