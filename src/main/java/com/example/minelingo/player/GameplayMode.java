/*
 * Lists the three gameplay modes, each with a label for every interface language. LIVE_QUIZ is the
 * default that new profiles and save data start with.
 */
package com.example.minelingo.player;

public enum GameplayMode {
  LIVE_QUIZ("Live Quiz", "ライブクイズ", "即时测验", "即時測驗"),
  QUEUE_ONLY("Quiz Queue", "クイズ一覧", "测验队列", "測驗佇列"),
  SMART_QUEUE("Smart Queue", "スマートクイズ一覧", "智能队列", "智能佇列");

  private final String englishDisplayName;
  private final String japaneseDisplayName;
  private final String zhCnDisplayName;
  private final String zhTwDisplayName;

  private GameplayMode(String englishDisplayName, String japaneseDisplayName, String zhCnDisplayName,
      String zhTwDisplayName) {
    this.englishDisplayName = englishDisplayName;
    this.japaneseDisplayName = japaneseDisplayName;
    this.zhCnDisplayName = zhCnDisplayName;
    this.zhTwDisplayName = zhTwDisplayName;
  }

  public String getDisplayName() {
    return englishDisplayName;
  }

  /**
   * The switch has no default, so it must name every LanguageCode constant to compile, and a null
   * argument throws NullPointerException. For example, SMART_QUEUE with ZH_CN returns its third
   * constructor argument.
   */
  public String getDisplayName(LanguageCode interfaceLanguage) {
    return switch (interfaceLanguage) {
      case JP -> japaneseDisplayName;
      case ZH_CN -> zhCnDisplayName;
      case ZH_TW -> zhTwDisplayName;
      case EN -> englishDisplayName;
    };
  }

  public static GameplayMode getDefault() {
    return LIVE_QUIZ;
  }
}
