package com.draroren.ict_ai_trader.ui.onboarding;

public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OnboardingViewModel keepFieldType;

  /**
   * Must equal OnboardingViewModel's full class name; moving or renaming the class breaks the key.
   */
  public static String lazyClassKeyName = "com.draroren.ict_ai_trader.ui.onboarding.OnboardingViewModel";
}
