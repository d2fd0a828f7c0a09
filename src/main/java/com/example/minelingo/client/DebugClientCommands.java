/*
 * Defines two client-only chat commands that load a fixed sample quiz into ClientActiveQuizStore
 * and ask for a quiz screen or a pending-quiz hub screen to open. Opening happens in two steps. A
 * command callback stores the quiz and raises a static flag. The end-of-tick handler then clears
 * that flag and shows the screen, built from whatever quiz the store holds at that moment. The two
 * flags are the only state the command callbacks and the tick handler share.
 */
package com.example.minelingo.client;

import com.example.minelingo.MineLingo;
import com.example.minelingo.player.LanguageCode;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Arrays;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class DebugClientCommands {
    /**
     * Each flag is set by its command and cleared by the tick handler at its next run. Setting it
     * twice before a tick still opens only one screen.
     */
    private static boolean openQuizScreenNextTick = false;
    private static boolean openPendingHubNextTick = false;

    private DebugClientCommands() {
    }

    public static void initialize() {
        MineLingo.LOGGER.info("[MineLingo] Registering debug client commands.");

        // Both command trees are built inside the registration callback, so they exist only after
        // Fabric fires that client event.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(
                    LiteralArgumentBuilder.<FabricClientCommandSource>literal("minelingoclienttest")
                            .executes(context -> {
                                MineLingo.LOGGER.info("[MineLingo] Client quiz test command executed.");

                                // The quiz must be stored before the flag is raised. The tick
                                // handler only checks the store for an active quiz and reads it,
                                // and it logs an error instead of opening if the store is empty.
                                ClientActiveQuizStore.setActiveQuiz(
                                        new ClientQuizData(
                                                "minecraft:oak_log",
                                                "What is this item called in Japanese?",
                                                Arrays.asList("石", "原木", "土", "鉄"),
                                                LanguageCode.EN,
                                                2,
                                                Arrays.asList(
                                                        "minecraft:oak_log",
                                                        "minecraft:stone",
                                                        "minecraft:oak_planks"
                                                )
                                        )
                                );

                                // Screens are opened on the next client tick, not inside the command callback
                                openQuizScreenNextTick = true;

                                context.getSource().sendFeedback(
                                        Component.literal("[MineLingo] Opening quiz test screen.")
                                );

                                // Brigadier treats this value as the command's success count, so 1
                                // reports one successful run.
                                return 1;
                            })
            );

            dispatcher.register(
                    LiteralArgumentBuilder.<FabricClientCommandSource>literal("minelingohubtest")
                            .executes(context -> {
                                MineLingo.LOGGER.info("[MineLingo] Pending quiz hub test command executed.");

                                ClientActiveQuizStore.setActiveQuiz(
                                        new ClientQuizData(
                                                "minecraft:oak_log",
                                                "What is this item called in Japanese?",
                                                Arrays.asList("石", "原木", "土", "鉄"),
                                                LanguageCode.EN,
                                                2,
                                                Arrays.asList(
                                                        "minecraft:oak_log",
                                                        "minecraft:stone",
                                                        "minecraft:oak_planks"
                                                )
                                        )
                                );

                                // This uses the same sample quiz as the other command, so either
                                // test screen can open regardless of which command ran last.
                                openPendingHubNextTick = true;

                                context.getSource().sendFeedback(
                                        Component.literal("[MineLingo] Opening pending quiz hub test screen.")
                                );

                                return 1;
                            })
            );
        });

        // This runs after every client tick, and both flag checks happen in one pass. If both
        // flags are set in the same tick, both screens are shown in order, so the hub screen
        // replaces the quiz screen.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (openQuizScreenNextTick) {
                openQuizScreenNextTick = false;

                if (!ClientActiveQuizStore.hasActiveQuiz()) {
                    MineLingo.LOGGER.error("[MineLingo] Tried to open quiz screen, but no client quiz data exists.");
                    // This return also skips the hub check below for this tick. A pending hub flag
                    // stays set and is handled on the next tick, where it meets the same
                    // empty-store check.
                    return;
                }

                Minecraft mc = Minecraft.getInstance();

                MineLingo.LOGGER.info("[MineLingo] Opening client quiz test screen on client tick.");
                // The screen receives the quiz read from the store at tick time, not the object
                // built in the command, so a later setActiveQuiz call before the tick would change
                // which quiz is shown.
                mc.setScreenAndShow(new QuizScreen(ClientActiveQuizStore.getActiveQuiz()));
            }

            if (openPendingHubNextTick) {
                openPendingHubNextTick = false;

                if (!ClientActiveQuizStore.hasActiveQuiz()) {
                    MineLingo.LOGGER.error("[MineLingo] Tried to open pending quiz hub, but no client quiz data exists.");
                    return;
                }

                Minecraft mc = Minecraft.getInstance();

                MineLingo.LOGGER.info("[MineLingo] Opening pending quiz hub test screen on client tick.");
                mc.setScreenAndShow(new PendingQuizHubScreen(ClientActiveQuizStore.getActiveQuiz()));
            }
        });
    }
}
