package com.example.minelingo.player;

/**
 * Saved in the profile by name(). Vocabulary is the only learning the mod does.
 */
public enum LearningMode {
  VOCABULARY;

  public static LearningMode getDefault() {
    return VOCABULARY;
  }
}
