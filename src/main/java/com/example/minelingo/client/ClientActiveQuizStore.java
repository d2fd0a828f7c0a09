package com.example.minelingo.client;

import com.example.minelingo.player.LanguageCode;

import java.util.List;

/**
 * Holds the client's one active quiz and whether it is minimized. The quiz is kept as the instance
 * given, so a screen built from getActiveQuiz shares it with the store until it is replaced.
 */
public final class ClientActiveQuizStore {

    private static ClientQuizData activeQuiz;
    private static boolean minimized;

    private ClientActiveQuizStore() {
    }

    /**
     * Replaces any earlier quiz. The minimized flag is left as it is.
     */
    public static void setActiveQuiz(ClientQuizData quizData) {
        activeQuiz = quizData;
    }

    /**
     * Null when there is no active quiz.
     */
    public static ClientQuizData getActiveQuiz() {
        return activeQuiz;
    }

    public static boolean hasActiveQuiz() {
        return activeQuiz != null;
    }

    public static void clear() {
        activeQuiz = null;
        minimized = false;
    }

    public static boolean isMinimized() {
        return minimized;
    }

    public static void setMinimized(boolean value) {
        minimized = value;
    }

    /**
     * Swaps in a copy of the active quiz with the new language. Does nothing without an active
     * quiz.
     */
    public static void updateInterfaceLanguage(LanguageCode interfaceLanguage) {
        if (activeQuiz != null) {
            replaceActiveQuiz(interfaceLanguage, activeQuiz.getQueuedQuizCount(), activeQuiz.getPendingItemIds());
        }
    }

    /**
     * Swaps in a copy of the active quiz with the new queue count and pending items. Does nothing
     * without an active quiz.
     */
    public static void updatePendingItems(int queuedQuizCount, List<String> pendingItemIds) {
        if (activeQuiz != null) {
            replaceActiveQuiz(activeQuiz.getInterfaceLanguage(), queuedQuizCount, pendingItemIds);
        }
    }

    /** The other fields, the rarity included, are kept. */
    private static void replaceActiveQuiz(LanguageCode interfaceLanguage, int queuedQuizCount, List<String> pendingItemIds) {
        activeQuiz = new ClientQuizData(
                activeQuiz.getItemId(),
                activeQuiz.getQuestionText(),
                activeQuiz.getAnswerOptions(),
                interfaceLanguage,
                queuedQuizCount,
                pendingItemIds,
                activeQuiz.getRarity().name()
        );
    }
}
