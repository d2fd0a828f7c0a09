/*
 * Keeps at most one repeat quiz session per player in a static concurrent map; setSession replaces
 * any earlier session for that player, and getSession returns null when none is stored.
 */
package com.example.minelingo.quiz;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class RepeatQuizSessionManager {

    private static final Map<UUID, RepeatQuizSession> sessions = new ConcurrentHashMap<>();

    private RepeatQuizSessionManager() {}

    public static void setSession(UUID playerId, RepeatQuizSession session) {
        sessions.put(playerId, session);
    }

    public static RepeatQuizSession getSession(UUID playerId) {
        return sessions.get(playerId);
    }

    public static boolean hasSession(UUID playerId) {
        return sessions.containsKey(playerId);
    }

    public static void clearSession(UUID playerId) {
        sessions.remove(playerId);
    }
}
