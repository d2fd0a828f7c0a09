/*
 * Holds the namespaced identifiers for MineLingo's network channels as constants, each parsed once
 * when the class loads. All of them use the minelingo namespace with a snake_case path.
 */
package com.example.minelingo.network;

import net.minecraft.resources.Identifier;

public final class NetworkConstants {

    /**
     * Identifier.parse splits at the colon, so minelingo:submit_quiz_answer has namespace
     * minelingo and path submit_quiz_answer. An invalid character in any of these strings would
     * throw during class initialization, and every later use of the class would then fail.
     */
    public static final Identifier SUBMIT_QUIZ_ANSWER =
            Identifier.parse("minelingo:submit_quiz_answer");

    public static final Identifier OPEN_QUIZ_SCREEN =
            Identifier.parse("minelingo:open_quiz_screen");

    public static final Identifier SUBMIT_ONBOARDING_SETTINGS =
            Identifier.parse("minelingo:submit_onboarding_settings");

    public static final Identifier OPEN_ONBOARDING_SCREEN =
            Identifier.parse("minelingo:open_onboarding_screen");

    /**
     * The strings must stay distinct, because two constants with the same text would name the same
     * channel.
     */
    public static final Identifier CLEAR_CLIENT_QUIZ =
            Identifier.parse("minelingo:clear_client_quiz");

    public static final Identifier UPDATE_CLIENT_QUIZ_QUEUE_COUNT =
            Identifier.parse("minelingo:update_client_quiz_queue_count");

    public static final Identifier OPEN_PENDING_QUIZ_HUB =
            Identifier.parse("minelingo:open_pending_quiz_hub");

    public static final Identifier SELECT_PENDING_QUIZ =
            Identifier.parse("minelingo:select_pending_quiz");

    public static final Identifier REQUEST_PENDING_QUIZ_HUB =
            Identifier.parse("minelingo:request_pending_quiz_hub");

    public static final Identifier SHOW_MISSING_REQUIREMENTS =
            Identifier.parse("minelingo:show_missing_requirements");

    public static final Identifier OPEN_PROGRESS_TREE =
            Identifier.parse("minelingo:open_progress_tree");

    public static final Identifier OPEN_DICTIONARY =
            Identifier.parse("minelingo:open_dictionary");

    public static final Identifier REQUEST_DICTIONARY =
            Identifier.parse("minelingo:request_dictionary");

    public static final Identifier REQUEST_SETTINGS =
            Identifier.parse("minelingo:request_settings");

    public static final Identifier REQUEST_RESET_PROGRESS =
            Identifier.parse("minelingo:request_reset_progress");

    public static final Identifier OPEN_INTRO_SCREEN =
            Identifier.parse("minelingo:open_intro_screen");

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private NetworkConstants() {
    }
}
