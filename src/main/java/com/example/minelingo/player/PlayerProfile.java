/*
 * Holds one player's mutable state: the language and mode settings, the onboarding and enabled
 * flags, and four progress collections. A new profile starts with the enum defaults, onboarding
 * incomplete, enabled, and empty collections. fromSaveData rebuilds a profile from a
 * PlayerProfileSaveData snapshot, and PlayerProfileSaveData copies it back. The collection getters
 * return the live collections, so callers and fromSaveData change the profile directly through
 * them.
 */
package com.example.minelingo.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PlayerProfile {
  private final UUID playerId;
  private LanguageCode interfaceLanguage;
  private LanguageCode learningLanguage;
  private GameplayMode gameplayMode;
  private LearningMode learningMode;
  private boolean onboardingComplete;
  private boolean mineLingoEnabled;

  private final Set<String> unlockedItems;

  private final Set<String> completedLearningUnits;

  /**
   * Kept in arrival order. addPendingQuizItem skips an id that is already present, but additions
   * made straight through getPendingQuizItemIds, as in fromSaveData, are taken as given.
   */
  private final List<String> pendingQuizItemIds;

  /**
   * An item with no entry counts as a streak of 0, so resetItemStreak removes the key instead of
   * storing 0.
   */
  private final Map<String, Integer> itemStreaks;

  public PlayerProfile(UUID playerId) {
    this.playerId = playerId;
    this.interfaceLanguage = LanguageCode.getDefaultInterfaceLanguage();
    this.learningLanguage = LanguageCode.getDefaultLearningLanguage();
    this.gameplayMode = GameplayMode.getDefault();
    this.learningMode = LearningMode.getDefault();
    this.onboardingComplete = false;
    this.mineLingoEnabled = true;
    this.unlockedItems = new HashSet<>();
    this.completedLearningUnits = new HashSet<>();
    this.pendingQuizItemIds = new ArrayList<>();
    this.itemStreaks = new HashMap<>();
  }

  /**
   * Starts from the constructor defaults and overwrites each one, so a value in saveData replaces
   * the default even when it is null. The collections are filled through their getters because the
   * fields are final.
   */
  public static PlayerProfile fromSaveData(PlayerProfileSaveData saveData) {
    PlayerProfile profile = new PlayerProfile(saveData.getPlayerId());
    profile.setInterfaceLanguage(saveData.getInterfaceLanguage());
    profile.setLearningLanguage(saveData.getLearningLanguage());
    profile.setGameplayMode(saveData.getGameplayMode());
    profile.setLearningMode(saveData.getLearningMode());
    profile.setOnboardingComplete(saveData.isOnboardingComplete());
    profile.setMineLingoEnabled(saveData.isMineLingoEnabled());
    profile.getUnlockedItems().addAll(saveData.getUnlockedItems());
    profile.getCompletedLearningUnits().addAll(saveData.getCompletedLearningUnits());
    profile.getPendingQuizItemIds().addAll(saveData.getPendingQuizItemIds());
    profile.getItemStreaks().putAll(saveData.getItemStreaks());
    return profile;
  }

  public UUID getPlayerId() {
    return playerId;
  }

  public LanguageCode getInterfaceLanguage() {
    return interfaceLanguage;
  }

  public void setInterfaceLanguage(LanguageCode interfaceLanguage) {
    this.interfaceLanguage = interfaceLanguage;
  }

  public LanguageCode getLearningLanguage() {
    return learningLanguage;
  }

  public void setLearningLanguage(LanguageCode learningLanguage) {
    this.learningLanguage = learningLanguage;
  }

  public GameplayMode getGameplayMode() {
    return gameplayMode;
  }

  public void setGameplayMode(GameplayMode gameplayMode) {
    this.gameplayMode = gameplayMode;
  }

  public LearningMode getLearningMode() {
    return learningMode;
  }

  public void setLearningMode(LearningMode learningMode) {
    this.learningMode = learningMode;
  }

  public boolean isOnboardingComplete() {
    return onboardingComplete;
  }

  public void setOnboardingComplete(boolean onboardingComplete) {
    this.onboardingComplete = onboardingComplete;
  }

  public boolean isMineLingoEnabled() {
    return mineLingoEnabled;
  }

  public void setMineLingoEnabled(boolean mineLingoEnabled) {
    this.mineLingoEnabled = mineLingoEnabled;
  }

  /**
   * Returns the backing set itself, not a copy.
   */
  public Set<String> getUnlockedItems() {
    return unlockedItems;
  }

  public Set<String> getCompletedLearningUnits() {
    return completedLearningUnits;
  }

  public List<String> getPendingQuizItemIds() {
    return pendingQuizItemIds;
  }

  public void unlockItem(String itemId) {
    unlockedItems.add(itemId);
  }

  public boolean isItemUnlocked(String itemId) {
    return unlockedItems.contains(itemId);
  }

  public void completeLearningUnit(String learningUnitId) {
    completedLearningUnits.add(learningUnitId);
  }

  public boolean isLearningUnitCompleted(String learningUnitId) {
    return completedLearningUnits.contains(learningUnitId);
  }

  public void addPendingQuizItem(String itemId) {
    // contains is a linear scan of the list, so each add costs time in proportion to the queue
    // length.
    if (!pendingQuizItemIds.contains(itemId)) {
      pendingQuizItemIds.add(itemId);
    }
  }

  public void removePendingQuizItem(String itemId) {
    // List.remove(Object) drops the first matching entry and does nothing when the id is absent.
    pendingQuizItemIds.remove(itemId);
  }

  public boolean hasPendingQuizItem(String itemId) {
    return pendingQuizItemIds.contains(itemId);
  }

  public void clearPendingQuizItems() {
    pendingQuizItemIds.clear();
  }

  public Map<String, Integer> getItemStreaks() {
    return itemStreaks;
  }

  public int getItemStreak(String itemId) {
    return itemStreaks.getOrDefault(itemId, 0);
  }

  /**
   * A missing id reads as 0 and is stored as 1, and a stored 2 becomes 3.
   */
  public void incrementItemStreak(String itemId) {
    itemStreaks.put(itemId, getItemStreak(itemId) + 1);
  }

  public void resetItemStreak(String itemId) {
    itemStreaks.remove(itemId);
  }

  /**
   * Clears only progress; the languages, the modes and both flags keep their values.
   */
  public void resetProgress() {
    unlockedItems.clear();
    completedLearningUnits.clear();
    pendingQuizItemIds.clear();
    itemStreaks.clear();
  }
}
