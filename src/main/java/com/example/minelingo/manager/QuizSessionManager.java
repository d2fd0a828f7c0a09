/*
 * Keeps each player's open quiz session in a concurrent map keyed by UUID. Callers set, read and
 * clear it, and nothing here checks a session's contents.
 */
package com.example.minelingo.manager;

import com.example.minelingo.MineLingo;
import com.example.minelingo.quiz.QuizSession;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds at most one open quiz session per player; setting a new one replaces the old.
 */
public final class QuizSessionManager {

    private static final Map<UUID, QuizSession> activeSessions = new ConcurrentHashMap<>();

    private QuizSessionManager() {
    }

    public static void initialize() {
        MineLingo.LOGGER.info("[MineLingo] QuizSessionManager initialized.");
    }

    public static boolean hasActiveSession(UUID playerId) {
        return activeSessions.containsKey(playerId);
    }

    public static QuizSession getActiveSession(UUID playerId) {
        // Null when the player has no open session.
        return activeSessions.get(playerId);
    }

    public static void setActiveSession(UUID playerId, QuizSession session) {
        // ConcurrentHashMap rejects a null session with a NullPointerException, so
        // clearActiveSession is how a session ends.
        activeSessions.put(playerId, session);
    }

    public static void clearActiveSession(UUID playerId) {
        // Does nothing for a player without a session.
        activeSessions.remove(playerId);
    }
}
