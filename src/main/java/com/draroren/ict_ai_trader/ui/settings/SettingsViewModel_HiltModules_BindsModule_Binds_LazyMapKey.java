package com.draroren.ict_ai_trader.ui.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsViewModel keepFieldType;

  /**
   * Must equal SettingsViewModel's full class name; moving or renaming the class breaks the key.
   */
  public static String lazyClassKeyName = "com.draroren.ict_ai_trader.ui.settings.SettingsViewModel";
}
