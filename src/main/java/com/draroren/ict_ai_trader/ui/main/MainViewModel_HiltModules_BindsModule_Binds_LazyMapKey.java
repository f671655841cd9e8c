package com.draroren.ict_ai_trader.ui.main;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainViewModel keepFieldType;

  /**
   * Must equal MainViewModel's full class name; moving or renaming the class breaks the key.
   */
  public static String lazyClassKeyName = "com.draroren.ict_ai_trader.ui.main.MainViewModel";
}
