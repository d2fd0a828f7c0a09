/*
 * Holds a copy of every PlayerProfile field so that a profile can be stored and rebuilt through
 * PlayerProfile.fromSaveData. The copying constructor takes a snapshot of a live profile. The
 * no-argument constructor fills in the same defaults that PlayerProfile's constructor uses. The
 * class has no setters, so the returned collections are the only way its state changes.
 */
package com.example.minelingo.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PlayerProfileSaveData {
  private UUID playerId;
  private LanguageCode interfaceLanguage;
  private LanguageCode learningLanguage;
  private GameplayMode gameplayMode;
  private LearningMode learningMode;
  private boolean onboardingComplete;
  private boolean mineLingoEnabled;
  private Set<String> unlockedItems;
  private Set<String> completedLearningUnits;
  private List<String> pendingQuizItemIds;
  private Map<String, Integer> itemStreaks;

  public PlayerProfileSaveData() {
    this.playerId = new UUID(0L, 0L);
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
   * Copies each collection into a new one, so later changes to the profile do not reach this
   * snapshot. The list copy keeps the pending order, and the enums and UUID are shared as they
   * stand.
   */
  public PlayerProfileSaveData(PlayerProfile profile) {
    this.playerId = profile.getPlayerId();
    this.interfaceLanguage = profile.getInterfaceLanguage();
    this.learningLanguage = profile.getLearningLanguage();
    this.gameplayMode = profile.getGameplayMode();
    this.learningMode = profile.getLearningMode();
    this.onboardingComplete = profile.isOnboardingComplete();
    this.mineLingoEnabled = profile.isMineLingoEnabled();
    this.unlockedItems = new HashSet<>(profile.getUnlockedItems());
    this.completedLearningUnits = new HashSet<>(profile.getCompletedLearningUnits());
    this.pendingQuizItemIds = new ArrayList<>(profile.getPendingQuizItemIds());
    this.itemStreaks = new HashMap<>(profile.getItemStreaks());
  }

  public UUID getPlayerId() {
    return playerId;
  }

  public LanguageCode getInterfaceLanguage() {
    return interfaceLanguage;
  }

  public LanguageCode getLearningLanguage() {
    return learningLanguage;
  }

  public GameplayMode getGameplayMode() {
    return gameplayMode;
  }

  public LearningMode getLearningMode() {
    return learningMode;
  }

  public boolean isOnboardingComplete() {
    return onboardingComplete;
  }

  public boolean isMineLingoEnabled() {
    return mineLingoEnabled;
  }

  public Set<String> getUnlockedItems() {
    return unlockedItems;
  }

  public Set<String> getCompletedLearningUnits() {
    return completedLearningUnits;
  }

  public List<String> getPendingQuizItemIds() {
    return pendingQuizItemIds;
  }

  public Map<String, Integer> getItemStreaks() {
    // A null map becomes a fresh empty map that is not stored, so fromSaveData's putAll adds
    // nothing and writes into the returned map are lost. The other collection getters return their
    // field unchecked.
    return itemStreaks != null ? itemStreaks : new HashMap<>();
  }
}
