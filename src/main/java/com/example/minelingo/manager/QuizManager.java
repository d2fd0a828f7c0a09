package com.example.minelingo.manager;

import com.example.minelingo.MineLingo;
import com.example.minelingo.quiz.QuizQueue;
import com.example.minelingo.quiz.QuizRequest;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one quiz queue per player, created on first use.
 */
public final class QuizManager {

    private static final Map<UUID, QuizQueue> queues = new ConcurrentHashMap<>();

    private QuizManager() {
    }

    public static void initialize() {
        MineLingo.LOGGER.info("[MineLingo] QuizManager initialized.");
    }

    public static QuizQueue getOrCreateQueue(UUID playerId) {
        return queues.computeIfAbsent(playerId, id -> new QuizQueue());
    }

    /**
     * Appends the request to the player's waiting list. Returns false when the item is already
     * active or waiting, since pickups fire on every count increase.
     */
    public static boolean addQuizRequest(QuizRequest request) {
        return getOrCreateQueue(request.getPlayerId()).addRequest(request);
    }

    /**
     * Returns the request of that item, now active, or null when the item is not queued. A
     * different active request goes back to the front of the waiting list.
     */
    public static QuizRequest activateQuizByItemId(UUID playerId, String itemId) {
        return getOrCreateQueue(playerId).activateByItemId(itemId);
    }

    /**
     * Returns the active request if there is one, else activates the first waiting one, or null.
     */
    public static QuizRequest activateNextQuiz(UUID playerId) {
        return getOrCreateQueue(playerId).activateNext();
    }

    public static QuizRequest getActiveQuiz(UUID playerId) {
        return getOrCreateQueue(playerId).getActiveQuiz();
    }

    /**
     * Empties both the active request and the waiting list.
     */
    public static void clearPlayerQueue(UUID playerId) {
        getOrCreateQueue(playerId).clear();
    }
}
