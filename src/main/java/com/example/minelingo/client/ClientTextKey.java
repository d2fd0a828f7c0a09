/*
 * Holds the constant keys that ClientText passes to the language loader, grouped by the screen or
 * message they serve. The class only holds strings and cannot be instantiated. Changing a value
 * changes which entry is looked up, so the language data and these values have to be kept matched.
 */
package com.example.minelingo.client;

public final class ClientTextKey {

    /**
     * Titles for the setup screen and the settings screen.
     */
    public static final String SETUP_TITLE = "setup_title";
    public static final String SETTINGS_TITLE = "settings_title";

    /**
     * Prompts for choosing the interface language, the language being learned and the gameplay
     * mode.
     */
    public static final String CHOOSE_INTERFACE_LANGUAGE = "choose_interface_language";
    public static final String CHOOSE_LEARNING_LANGUAGE = "choose_learning_language";
    public static final String CHOOSE_GAMEPLAY_MODE = "choose_gameplay_mode";

    /**
     * Button and option labels used across the setup and settings flows, including confirm, back,
     * begin and save, and an option to reuse the interface language.
     */
    public static final String CONFIRM_SETTINGS = "confirm_settings";
    public static final String SAME_AS_INTERFACE = "same_as_interface";
    public static final String BACK = "back";
    public static final String BEGIN_ADVENTURE = "begin_adventure";
    public static final String SAVE_SETTINGS = "save_settings";

    /**
     * Short labels for the three chosen settings: interface language, learning language and mode.
     */
    public static final String INTERFACE = "interface";
    public static final String LEARNING = "learning";
    public static final String MODE = "mode";

    /**
     * Quiz screen text, covering the title and the minimize control with its hint. It also covers
     * the pending-quiz hub, with its title, resume and inventory actions, empty state, icon
     * selection and page indicator.
     */
    public static final String QUIZ_TITLE = "quiz_title";
    public static final String QUIZ_MINIMIZE = "quiz_minimize";
    public static final String QUIZ_MINIMIZE_HINT = "quiz_minimize_hint";
    public static final String QUIZ_PENDING_TITLE = "quiz_pending_title";
    public static final String QUIZ_PENDING_RESUME = "quiz_pending_resume";
    public static final String QUIZ_PENDING_INVENTORY = "quiz_pending_inventory";
    public static final String QUIZ_PENDING_EMPTY = "quiz_pending_empty";
    public static final String QUIZ_PENDING_SELECT_ICON = "quiz_pending_select_icon";
    public static final String QUIZ_PENDING_PAGE = "quiz_pending_page";
    /**
     * Prompt asking for the item's name, and the label for the number of unanswered quizzes.
     */
    public static final String QUIZ_ITEM_NAME_PROMPT = "quiz_item_name_prompt";
    public static final String QUIZ_UNANSWERED_COUNT = "quiz_unanswered_count";

    /**
     * Messages for quiz outcomes and locked items or crafting. The group also covers queueing,
     * invalid answers, resuming or opening quizzes, missing active or pending quizzes, progress
     * reset and clearing.
     */
    public static final String MESSAGE_CORRECT_UNLOCKED = "message_correct_unlocked";
    public static final String MESSAGE_WRONG_ANSWER = "message_wrong_answer";
    public static final String MESSAGE_ITEM_LOCKED = "message_item_locked";
    public static final String MESSAGE_CRAFTING_LOCKED = "message_crafting_locked";
    public static final String MESSAGE_QUIZ_QUEUED = "message_quiz_queued";
    public static final String MESSAGE_NO_ACTIVE_QUIZ = "message_no_active_quiz";
    public static final String MESSAGE_INVALID_ANSWER = "message_invalid_answer";
    public static final String MESSAGE_RESUMED_QUIZ = "message_resumed_quiz";
    public static final String MESSAGE_NO_PENDING_QUIZ = "message_no_pending_quiz";
    public static final String MESSAGE_PENDING_QUIZ_OPENED = "message_pending_quiz_opened";
    public static final String MESSAGE_QUIZ_OPENED = "message_quiz_opened";
    public static final String MESSAGE_PROGRESS_RESET = "message_progress_reset";
    public static final String MESSAGE_QUIZ_CLEARED = "message_quiz_cleared";

    /**
     * Entries of the settings menu: subtitle, language and mode, audio, progress reset and back.
     */
    public static final String SETTINGS_SUBTITLE = "settings_subtitle";
    public static final String SETTINGS_LANGUAGE_MODE = "settings_language_mode";
    public static final String SETTINGS_AUDIO = "settings_audio";
    public static final String SETTINGS_RESET_PROGRESS = "settings_reset_progress";
    public static final String SETTINGS_BACK = "settings_back";

    /**
     * Title of the help screen and the strings of the audio settings screen, including the master
     * volume label.
     */
    public static final String HELP_TITLE = "help_title";
    public static final String AUDIO_SETTINGS_TITLE = "audio_settings_title";
    public static final String AUDIO_SETTINGS_ACTIVE = "audio_settings_active";
    public static final String AUDIO_SETTINGS_FUTURE = "audio_settings_future";
    public static final String AUDIO_SETTINGS_MASTER_VOLUME = "audio_settings_master_volume";

    /**
     * Strings of the progress-reset confirmation screen: title, a first and a final warning,
     * confirm and cancel.
     */
    public static final String RESET_PROGRESS_TITLE = "reset_progress_title";
    public static final String RESET_PROGRESS_WARNING = "reset_progress_warning";
    public static final String RESET_PROGRESS_WARNING_FINAL = "reset_progress_warning_final";
    public static final String RESET_PROGRESS_CONFIRM = "reset_progress_confirm";
    public static final String RESET_PROGRESS_CANCEL = "reset_progress_cancel";

    /**
     * Help screen lines, one per tip about finding items, unlocking, hover words, audio clicks and
     * the two books.
     */
    public static final String HELP_FIND_ITEMS = "help_find_items";
    public static final String HELP_CORRECT_UNLOCK = "help_correct_unlock";
    public static final String HELP_HOVER_WORDS = "help_hover_words";
    public static final String HELP_CLICK_AUDIO = "help_click_audio";
    public static final String HELP_PURPLE_BOOK = "help_purple_book";
    public static final String HELP_BLUE_BOOK = "help_blue_book";

    /**
     * Tooltip text for the help and settings buttons.
     */
    public static final String TOOLTIP_HELP = "tooltip_help";
    public static final String TOOLTIP_SETTINGS = "tooltip_settings";

    /**
     * Welcome message with its subline, and the message shown when onboarding completes.
     */
    public static final String MESSAGE_WELCOME = "message_welcome";
    public static final String MESSAGE_WELCOME_SUB = "message_welcome_sub";
    public static final String MESSAGE_ONBOARDING_COMPLETE = "message_onboarding_complete";

    /**
     * Intro screen title and its numbered lines.
     */
    public static final String INTRO_TITLE = "intro_title";
    public static final String INTRO_LINE_1 = "intro_line_1";
    public static final String INTRO_LINE_2 = "intro_line_2";
    public static final String INTRO_LINE_3 = "intro_line_3";

    /**
     * Last intro line and the continue button that leaves the intro.
     */
    public static final String INTRO_LINE_4 = "intro_line_4";
    public static final String INTRO_CONTINUE = "intro_continue";

    /**
     * Names of item categories. The first two values keep the "category_" prefix, but the rest use
     * the bare family name, so after the CATEGORY_ prefix a constant's name does not always match
     * its value.
     */
    public static final String CATEGORY_OVERWORLD_WOOD = "category_overworld_wood";
    public static final String CATEGORY_WOOD_COMPONENTS = "category_wood_components";
    public static final String CATEGORY_NATURAL_STONE_FAMILY = "natural_stone_family";
    public static final String CATEGORY_PROCESSED_STONE_FAMILY = "processed_stone_family";
    public static final String CATEGORY_WORKSTATION_FAMILY = "workstation_family";
    public static final String CATEGORY_BASIC_MATERIAL_FAMILY = "basic_material_family";
    public static final String CATEGORY_METAL_MATERIAL_FAMILY = "metal_material_family";
    public static final String CATEGORY_MINERAL_MATERIAL_FAMILY = "mineral_material_family";
    public static final String CATEGORY_SPECIAL_MATERIAL_FAMILY = "special_material_family";
    public static final String CATEGORY_MOB_DROP_FAMILY = "mob_drop_family";
    public static final String CATEGORY_NETHER_FAMILY = "nether_family";
    public static final String CATEGORY_END_FAMILY = "end_family";
    public static final String CATEGORY_FOOD_FAMILY = "food_family";
    public static final String CATEGORY_ARMOR_FAMILY = "armor_family";
    public static final String CATEGORY_TOOL_FAMILY = "tool_family";
    public static final String CATEGORY_WEAPONS_FAMILY = "weapons_family";
    public static final String CATEGORY_SULFUR_CAVE_FAMILY = "sulfur_cave_family";

    /**
     * The private constructor stops instantiation, leaving the class as a holder of static
     * constants.
     */
    private ClientTextKey() {
    }
}
