package com.example.minelingo.quiz;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One player's quizzes: at most one active request and an ordered list of waiting ones. An item
 * appears at most once in all.
 */
public class QuizQueue {

    private QuizRequest activeQuiz;
    private final List<QuizRequest> queuedQuizzes = new ArrayList<>();

    public boolean hasActiveQuiz() {
        return activeQuiz != null;
    }

    public QuizRequest getActiveQuiz() {
        return activeQuiz;
    }

    /**
     * Counts only the waiting requests, not the active one.
     */
    public int getQueueSize() {
        return queuedQuizzes.size();
    }

    public boolean hasQueuedQuizzes() {
        return !queuedQuizzes.isEmpty();
    }

    public List<String> getQueuedItemIds() {
        List<String> itemIds = new ArrayList<>();

        for (QuizRequest request : queuedQuizzes) {
            itemIds.add(request.getItemId());
        }

        return itemIds;
    }

    /**
     * The active item comes first, then the waiting ones in order.
     */
    public List<String> getUnresolvedItemIds() {
        List<String> itemIds = new ArrayList<>();

        if (activeQuiz != null) {
            itemIds.add(activeQuiz.getItemId());
        }

        itemIds.addAll(getQueuedItemIds());
        return itemIds;
    }

    /**
     * Returns false and adds nothing when the item is already active or waiting.
     */
    public boolean addRequest(QuizRequest request) {
        if (containsItem(request.getItemId())) {
            return false;
        }

        queuedQuizzes.add(request);
        return true;
    }

    /**
     * Makes the item's waiting request active. A different active request goes back to the front
     * of the waiting list. Returns null and changes nothing when the item is not queued.
     */
    public QuizRequest activateByItemId(String itemId) {
        if (activeQuiz != null && activeQuiz.getItemId().equals(itemId)) {
            return activeQuiz;
        }

        QuizRequest found = findQueued(itemId);

        if (found == null) {
            return null;
        }

        queuedQuizzes.remove(found);
        pauseActiveQuiz();
        activeQuiz = found;
        return found;
    }

    /**
     * Keeps the active request if there is one, else makes the first waiting one active. Returns
     * null when nothing waits.
     */
    public QuizRequest activateNext() {
        if (activeQuiz != null) {
            return activeQuiz;
        }

        if (queuedQuizzes.isEmpty()) {
            return null;
        }

        activeQuiz = queuedQuizzes.remove(0);
        return activeQuiz;
    }

    /**
     * Puts the active request back at the front of the waiting list.
     */
    public void pauseActiveQuiz() {
        if (activeQuiz == null) {
            return;
        }

        queuedQuizzes.add(0, activeQuiz);
        activeQuiz = null;
    }

    /**
     * Removes the active and every waiting request of the unit and returns their item ids, the
     * active one first. The list is empty when none matched.
     */
    public List<String> removeByLearningUnitId(String learningUnitId) {
        List<String> removedItemIds = new ArrayList<>();

        if (activeQuiz != null && activeQuiz.getLearningUnitId().equals(learningUnitId)) {
            removedItemIds.add(activeQuiz.getItemId());
            activeQuiz = null;
        }

        Iterator<QuizRequest> iterator = queuedQuizzes.iterator();

        while (iterator.hasNext()) {
            QuizRequest request = iterator.next();

            if (request.getLearningUnitId().equals(learningUnitId)) {
                removedItemIds.add(request.getItemId());
                iterator.remove();
            }
        }

        return removedItemIds;
    }

    public void clear() {
        activeQuiz = null;
        queuedQuizzes.clear();
    }

    private boolean containsItem(String itemId) {
        return (activeQuiz != null && activeQuiz.getItemId().equals(itemId)) || findQueued(itemId) != null;
    }

    private QuizRequest findQueued(String itemId) {
        for (QuizRequest request : queuedQuizzes) {
            if (request.getItemId().equals(itemId)) {
                return request;
            }
        }

        return null;
    }
}
