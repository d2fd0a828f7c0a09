/*
 * The onboarding screen's steps, in the order its buttons move through them.
 */
package com.example.minelingo.client;

public enum OnboardingStep {
    INTERFACE_LANGUAGE,
    LEARNING_LANGUAGE,
    GAMEPLAY_MODE,
    BOOKS_HELP,
    ENABLE_TOGGLE,
    CONFIRM
}
