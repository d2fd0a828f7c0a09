/*
 * Handles a client's choice of a pending quiz, all on the server thread. The selected item id is
 * activated in the player's queue and turned into a session, which is then stored as active and
 * shown on the quiz screen.
 */
package com.example.minelingo.network;

import com.example.minelingo.manager.QuizManager;
import com.example.minelingo.manager.QuizSessionManager;
import com.example.minelingo.message.PlayerMessageService;
import com.example.minelingo.network.payload.SelectPendingQuizPayload;
import com.example.minelingo.quiz.QuizRequest;
import com.example.minelingo.quiz.QuizSession;
import com.example.minelingo.quiz.QuizSessionFactory;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class ServerPendingQuizSelectionReceiver {
    private ServerPendingQuizSelectionReceiver() {
    }

    public static void initialize() {
        ServerPlayNetworking.registerGlobalReceiver(
                SelectPendingQuizPayload.TYPE,
                (payload, context) -> context.server().execute(() -> {
                    QuizRequest request = QuizManager.activateQuizByItemId(
                            context.player().getUUID(),
                            payload.itemId()
                    );

                    // When activation yields null, the handler returns silently, so the client
                    // gets no screen and no message.
                    if (request == null) {
                        return;
                    }

                    QuizSession session = QuizSessionFactory.createSession(request);

                    // If no session can be built, the player is told in chat and the queue's
                    // active quiz is paused before returning. No session is stored and no screen
                    // opens.
                    if (session == null) {
                        PlayerMessageService.sendSystemMessage(
                                context.player(),
                                "[MineLingo] Failed to create selected quiz session."
                        );
                        QuizManager.getOrCreateQueue(context.player().getUUID()).pauseActiveQuiz();
                        return;
                    }

                    // The session is stored before the screen is sent, so an answer submitted from
                    // that screen finds it as the active session.
                    QuizSessionManager.setActiveSession(context.player().getUUID(), session);
                    ServerQuizScreenSender.sendQuizScreen(context.player(), session);
                })
        );
    }
}
