/*
 * Defines the four supported languages, each with a short code, an English name, a name in its own
 * language and one label per interface language. Profiles use this enum for both the interface and
 * the learning language, defaulting to EN and JP. Both this enum and GameplayMode pick a label by
 * switching on an interface LanguageCode.
 */
package com.example.minelingo.player;

public enum LanguageCode {
  EN("en", "English", "English", "English", "英語", "英语", "英語"),
  JP("jp", "Japanese", "日本語", "Japanese", "日本語", "日语", "日語"),
  ZH_CN("zh_cn", "Chinese (Simplified)", "简体中文", "Chinese (Simplified)", "中国語（簡体字）", "中文（简体）", "中文（簡體）"),
  ZH_TW("zh_tw", "Chinese (Traditional)", "繁體中文", "Chinese (Traditional)", "中国語（繁体字）", "中文（繁体）", "中文（繁體）");

  private final String code;
  private final String englishDisplayName;
  private final String nativeDisplayName;
  private final String nameInEnglishInterface;
  private final String nameInJapaneseInterface;
  private final String nameInSimplifiedChineseInterface;
  private final String nameInTraditionalChineseInterface;

  /**
   * The four trailing labels run English, Japanese, Simplified Chinese, then Traditional Chinese
   * interface.
   */
  private LanguageCode(String code, String englishDisplayName, String nativeDisplayName,
      String nameInEnglishInterface, String nameInJapaneseInterface,
      String nameInSimplifiedChineseInterface, String nameInTraditionalChineseInterface) {
    this.code = code;
    this.englishDisplayName = englishDisplayName;
    this.nativeDisplayName = nativeDisplayName;
    this.nameInEnglishInterface = nameInEnglishInterface;
    this.nameInJapaneseInterface = nameInJapaneseInterface;
    this.nameInSimplifiedChineseInterface = nameInSimplifiedChineseInterface;
    this.nameInTraditionalChineseInterface = nameInTraditionalChineseInterface;
  }

  /**
   * The lowercase code differs from name(). The network payloads send name(), so a value such as
   * "zh_cn" is not what valueOf expects.
   */
  public String getCode() {
    return code;
  }

  public String getEnglishDisplayName() {
    return englishDisplayName;
  }

  public String getNativeDisplayName() {
    return nativeDisplayName;
  }

  /**
   * Picks one of the four trailing labels, so ZH_CN.getNameForInterface(JP) returns ZH_CN's fifth
   * constructor argument. A null argument throws NullPointerException.
   */
  public String getNameForInterface(LanguageCode interfaceLanguage) {
    return switch (interfaceLanguage) {
      case JP -> nameInJapaneseInterface;
      case ZH_CN -> nameInSimplifiedChineseInterface;
      case ZH_TW -> nameInTraditionalChineseInterface;
      case EN -> nameInEnglishInterface;
    };
  }

  public static LanguageCode getDefaultInterfaceLanguage() {
    return EN;
  }

  public static LanguageCode getDefaultLearningLanguage() {
    return JP;
  }
}
