/*
 * Builds the /minelingo command tree for the running player and hands each subcommand off to the
 * profile, unlock, quiz-queue and quiz-session managers, or to a network sender that opens a
 * client screen. Commands that change the profile end with PlayerProfileManager.saveToWorld, while
 * queue and session changes are not saved here. The commands that tear down a quiz clear the queue
 * and then the active session before telling the client to drop its quiz, so the server state and
 * the screen stay matched. The pending and nextquiz commands share one pattern: activate the next
 * request, build a session from it, then store the session and send the screen, with fallbacks for
 * a missing request and a failed session build.
 */
package com.example.minelingo.command;

import com.example.minelingo.MineLingo;
import com.example.minelingo.manager.OnboardingManager;
import com.example.minelingo.manager.PlayerProfileManager;
import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.manager.QuizSessionManager;
import com.example.minelingo.manager.UnlockManager;
import com.example.minelingo.message.PlayerMessageService;
import com.example.minelingo.network.ClientQuizClearSender;
import com.example.minelingo.network.ServerDictionarySender;
import com.example.minelingo.network.ServerOnboardingScreenSender;
import com.example.minelingo.network.ServerPendingQuizHubSender;
import com.example.minelingo.network.ServerProgressTreeSender;
import com.example.minelingo.network.ServerQuizNetworkReceiver;
import com.example.minelingo.network.ServerQuizScreenSender;
import com.example.minelingo.player.GameplayMode;
import com.example.minelingo.player.PlayerProfile;
import com.example.minelingo.quiz.QuizQueue;
import com.example.minelingo.quiz.QuizRequest;
import com.example.minelingo.quiz.QuizSession;
import com.example.minelingo.quiz.QuizSessionFactory;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

/**
 * Only static members and a private constructor, so it is never instantiated.
 */
public final class MineLingoCommandRegistrar {

    private MineLingoCommandRegistrar() {
    }

    public static void initialize() {
        // The lambda runs each time Fabric fires the registration event, not during initialize, so
        // the tree is rebuilt on every registration.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                    Commands.literal("minelingo")
                            .then(Commands.literal("settings")
                                    .executes(context -> {
                                        // Every branch below returns 1 to Brigadier, including the
                                        // early "nothing to do" and failure exits.
                                        ServerPlayer player = context.getSource().getPlayer();

                                        // Opening the settings screen is delegated to
                                        // ServerOnboardingScreenSender, and the chat line is only
                                        // a confirmation.
                                        ServerOnboardingScreenSender.sendSettingsScreen(player);
                                        PlayerMessageService.sendSystemMessage(player, "[MineLingo] Opening settings.");

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("hub")
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        ServerPendingQuizHubSender.sendPendingQuizHub(player);

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("cleanupdevprofiles")
                                    .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        // Keeps only the caller's profile; the count it returns
                                        // goes straight into the chat message, for example
                                        // "Removed 3 old dev profile(s)."
                                        int removedCount = PlayerProfileManager.cleanupProfilesExcept(player.getUUID());

                                        // The removal is saved right away, so the deleted profiles
                                        // do not return from the saved data.
                                        PlayerProfileManager.saveToWorld(context.getSource().getServer());

                                        PlayerMessageService.sendSystemMessage(
                                                player,
                                                "[MineLingo] Removed " + removedCount + " old dev profile(s)."
                                        );

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("resetprogress")
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        // Resets the stored profile and then the runtime unlock
                                        // set separately, because the unlock manager keeps its own
                                        // per-player state that a profile reset alone would leave
                                        // behind.
                                        PlayerProfileManager.getOrCreateProfile(player.getUUID()).resetProgress();
                                        UnlockManager.resetRuntimeUnlocks(player.getUUID());
                                        // The queue and the active session are cleared as two
                                        // steps, the same pair used by the clear command, and only
                                        // afterwards is the client told to drop its quiz screen.
                                        QuizManager.clearPlayerQueue(player.getUUID());
                                        QuizSessionManager.clearActiveSession(player.getUUID());
                                        ClientQuizClearSender.clearClientQuiz(player);

                                        // Saved after all the clearing, so the reset profile is
                                        // what ends up in the world data.
                                        PlayerProfileManager.saveToWorld(context.getSource().getServer());

                                        PlayerMessageService.sendLocalizedSystemMessage(
                                                player,
                                                "message_progress_reset"
                                        );

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("onboard")
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        // Fetched or created here, so a player with no profile yet
                                        // gets one and sees its current settings listed.
                                        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());

                                        PlayerMessageService.sendSystemMessage(player, "[MineLingo] Onboarding settings:");

                                        PlayerMessageService.sendSystemMessage(
                                                player,
                                                "- Interface Language: " + profile.getInterfaceLanguage().getNativeDisplayName()
                                        );

                                        PlayerMessageService.sendSystemMessage(
                                                player,
                                                "- Learning Language: " + profile.getLearningLanguage().getNativeDisplayName()
                                        );

                                        PlayerMessageService.sendSystemMessage(
                                                player,
                                                "- Gameplay Mode: " + profile.getGameplayMode().getDisplayName()
                                        );

                                        PlayerMessageService.sendSystemMessage(
                                                player,
                                                "[MineLingo] For now, these are default V1 settings."
                                        );

                                        // Onboarding is completed only after the settings are
                                        // printed, and the result is saved right after.
                                        OnboardingManager.completeOnboarding(player);

                                        PlayerProfileManager.saveToWorld(context.getSource().getServer());

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("status")
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        // The queue and the session manager are separate sources,
                                        // so the "Active request" and "Active session" lines
                                        // report them independently and can differ.
                                        QuizQueue queue = QuizManager.getOrCreateQueue(player.getUUID());
                                        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());

                                        PlayerMessageService.sendSystemMessage(player, "[MineLingo] Status:");

                                        PlayerMessageService.sendSystemMessage(
                                                player,
                                                "- Gameplay mode: " + profile.getGameplayMode().getDisplayName()
                                        );

                                        PlayerMessageService.sendSystemMessage(
                                                player,
                                                "- Active request: " + queue.hasActiveQuiz()
                                        );

                                        PlayerMessageService.sendSystemMessage(
                                                player,
                                                "- Queued quizzes: " + queue.getQueueSize()
                                        );

                                        PlayerMessageService.sendSystemMessage(
                                                player,
                                                "- Active session: " + QuizSessionManager.hasActiveSession(player.getUUID())
                                        );

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("debugqueue")
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        QuizQueue queue = QuizManager.getOrCreateQueue(player.getUUID());

                                        PlayerMessageService.sendSystemMessage(player, "[MineLingo] Debug Queue:");

                                        // A null active quiz is reported as "none" instead of
                                        // being dereferenced for its item id.
                                        QuizRequest activeQuiz = queue.getActiveQuiz();

                                        if (activeQuiz == null) {
                                            PlayerMessageService.sendSystemMessage(player, "- Active Quiz: none");
                                        } else {
                                            PlayerMessageService.sendSystemMessage(
                                                    player,
                                                    "- Active Quiz: " + activeQuiz.getItemId()
                                            );
                                        }

                                        PlayerMessageService.sendSystemMessage(
                                                player,
                                                "- Active Session: " + QuizSessionManager.hasActiveSession(player.getUUID())
                                        );

                                        // Queued ids are listed 1-based, so a queue of ["a", "b"]
                                        // prints "  1. a" and "  2. b"; an empty list prints a
                                        // single "empty" line.
                                        List<String> queued = queue.getQueuedItemIds();

                                        if (queued.isEmpty()) {
                                            PlayerMessageService.sendSystemMessage(player, "- Pending Queue: empty");
                                        } else {
                                            PlayerMessageService.sendSystemMessage(player, "- Pending Queue:");

                                            for (int i = 0; i < queued.size(); i++) {
                                                PlayerMessageService.sendSystemMessage(
                                                        player,
                                                        "  " + (i + 1) + ". " + queued.get(i)
                                                );
                                            }
                                        }

                                        // The unresolved count comes from its own list on the
                                        // queue, not from the queued list shown above.
                                        PlayerMessageService.sendSystemMessage(
                                                player,
                                                "- Unresolved Count: " + queue.getUnresolvedItemIds().size()
                                        );

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("mode")
                                    .then(Commands.literal("live")
                                            .executes(context -> {
                                                ServerPlayer player = context.getSource().getPlayer();

                                                setGameplayMode(player, GameplayMode.LIVE_QUIZ);

                                                return 1;
                                            })
                                    )
                                    .then(Commands.literal("queue")
                                            .executes(context -> {
                                                ServerPlayer player = context.getSource().getPlayer();

                                                setGameplayMode(player, GameplayMode.QUEUE_ONLY);

                                                return 1;
                                            })
                                    )
                                    .then(Commands.literal("smart")
                                            .executes(context -> {
                                                ServerPlayer player = context.getSource().getPlayer();

                                                setGameplayMode(player, GameplayMode.SMART_QUEUE);

                                                return 1;
                                            })
                                    )
                            )
                            .then(Commands.literal("resume")
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        // With no session, the client is still told to clear its
                                        // quiz, so a screen left over from earlier does not stay
                                        // up.
                                        if (!QuizSessionManager.hasActiveSession(player.getUUID())) {
                                            PlayerMessageService.sendLocalizedSystemMessage(player, "message_no_active_quiz");
                                            ClientQuizClearSender.clearClientQuiz(player);
                                            return 1;
                                        }

                                        // Resume only resends the existing session to the client;
                                        // it creates nothing and does not touch the queue.
                                        QuizSession activeSession = QuizSessionManager.getActiveSession(player.getUUID());

                                        ServerQuizScreenSender.sendQuizScreen(player, activeSession);

                                        PlayerMessageService.sendLocalizedSystemMessage(player, "message_resumed_quiz");

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("unlockstatus")
                                    .then(Commands.argument("itemId", StringArgumentType.greedyString())
                                            .executes(context -> {
                                                ServerPlayer player = context.getSource().getPlayer();

                                                String itemId = StringArgumentType.getString(context, "itemId");
                                                boolean unlocked = UnlockManager.isItemUnlocked(player.getUUID(), itemId);

                                                // The message shows both the display name and the
                                                // raw id, so an id that resolves to an unexpected
                                                // name is easy to spot.
                                                String itemName = PlayerMessageService.getItemDisplayName(player, itemId);

                                                PlayerMessageService.sendSystemMessage(
                                                        player,
                                                        "[MineLingo] Unlock status for " + itemName + " (" + itemId + "): " + unlocked
                                                );

                                                return 1;
                                            })
                                    )
                            )
                            .then(Commands.literal("clear")
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        // Same teardown as resetprogress, without touching the
                                        // profile or unlocks and without saving.
                                        QuizManager.clearPlayerQueue(player.getUUID());
                                        QuizSessionManager.clearActiveSession(player.getUUID());
                                        ClientQuizClearSender.clearClientQuiz(player);

                                        PlayerMessageService.sendLocalizedSystemMessage(player, "message_quiz_cleared");

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("pending")
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        // Opening a new quiz is refused while a session exists, so
                                        // the existing one is not overwritten; the player is
                                        // pointed to resume instead.
                                        if (QuizSessionManager.hasActiveSession(player.getUUID())) {
                                            PlayerMessageService.sendSystemMessage(
                                                    player,
                                                    "[MineLingo] You already have an active quiz. Type /minelingo resume."
                                            );
                                            return 1;
                                        }

                                        // A null result means no request could be activated, which
                                        // is reported as no pending quiz, and the client is
                                        // cleared.
                                        QuizRequest pendingQuiz = QuizManager.activateNextQuiz(player.getUUID());

                                        if (pendingQuiz == null) {
                                            PlayerMessageService.sendLocalizedSystemMessage(
                                                    player,
                                                    "message_no_pending_quiz"
                                            );

                                            ClientQuizClearSender.clearClientQuiz(player);
                                            return 1;
                                        }

                                        QuizSession session = QuizSessionFactory.createSession(pendingQuiz);

                                        // A null session means the activated request could not be
                                        // turned into a quiz; the queue's pauseActiveQuiz is
                                        // called and the client is cleared rather than opening a
                                        // screen.
                                        if (session == null) {
                                            PlayerMessageService.sendSystemMessage(
                                                    player,
                                                    "[MineLingo] Failed to create pending quiz session."
                                            );
                                            QuizManager.getOrCreateQueue(player.getUUID()).pauseActiveQuiz();

                                            ClientQuizClearSender.clearClientQuiz(player);
                                            return 1;
                                        }

                                        // The session is stored before the screen is sent, so an
                                        // answer from the opened screen finds it through the
                                        // session manager.
                                        QuizSessionManager.setActiveSession(player.getUUID(), session);

                                        ServerQuizScreenSender.sendQuizScreen(player, session);

                                        PlayerMessageService.sendLocalizedSystemMessage(
                                                player,
                                                "message_pending_quiz_opened"
                                        );

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("nextquiz")
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        // Unlike pending, there is no check for an existing
                                        // session first; a successful build goes straight to
                                        // setActiveSession with the new session.
                                        QuizRequest nextRequest = QuizManager.activateNextQuiz(player.getUUID());

                                        if (nextRequest == null) {
                                            PlayerMessageService.sendLocalizedSystemMessage(player, "message_no_pending_quiz");
                                            ClientQuizClearSender.clearClientQuiz(player);
                                            return 1;
                                        }

                                        QuizSession session = QuizSessionFactory.createSession(nextRequest);

                                        // The failure path matches pending's: report, pause the
                                        // queue's active quiz, clear the client.
                                        if (session == null) {
                                            PlayerMessageService.sendSystemMessage(
                                                    player,
                                                    "[MineLingo] Failed to create quiz session."
                                            );
                                            QuizManager.getOrCreateQueue(player.getUUID()).pauseActiveQuiz();

                                            ClientQuizClearSender.clearClientQuiz(player);
                                            return 1;
                                        }

                                        // Set before sending the screen, for the same reason as in
                                        // pending.
                                        QuizSessionManager.setActiveSession(player.getUUID(), session);

                                        ServerQuizScreenSender.sendQuizScreen(player, session);

                                        PlayerMessageService.sendLocalizedSystemMessage(player, "message_quiz_opened");

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("dictionary")
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        // Both dictionary and progress only push data or a screen
                                        // through their sender and print nothing themselves.
                                        ServerDictionarySender.sendDictionary(player);

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("progress")
                                    .executes(context -> {
                                        ServerPlayer player = context.getSource().getPlayer();

                                        ServerProgressTreeSender.sendProgressTree(player);

                                        return 1;
                                    })
                            )
                            .then(Commands.literal("answer")
                                    .then(Commands.argument("choice", IntegerArgumentType.integer(1, 4))
                                            .executes(context -> {
                                                // The same handling as an answer from the quiz screen's buttons.
                                                ServerQuizNetworkReceiver.handleAnswer(
                                                        context.getSource().getPlayer(),
                                                        IntegerArgumentType.getInteger(context, "choice")
                                                );

                                                return 1;
                                            })
                                    )
                            )
            );
        });

        // Logged once when initialize runs, before any registration event has fired the lambda
        // above.
        MineLingo.LOGGER.info("[MineLingo] MineLingoCommandRegistrar initialized.");
    }

    /**
     * Shared by the three mode subcommands: it changes the stored profile, saves it, then confirms
     * in chat with the mode's display name.
     */
    private static void setGameplayMode(ServerPlayer player, GameplayMode mode) {
        PlayerProfile profile = PlayerProfileManager.getOrCreateProfile(player.getUUID());

        profile.setGameplayMode(mode);

        // The server is reached through the player's level because no command context is passed
        // in, and the save makes the new mode outlast a restart.
        PlayerProfileManager.saveToWorld(player.level().getServer());

        PlayerMessageService.sendSystemMessage(
                player,
                "[MineLingo] Gameplay mode set to: " + mode.getDisplayName()
        );
    }
}
