/*
 * Creates the onboarding view model from a key manager and the Gemini API service. Each get call
 * takes one value from each provider, key manager first, and hands both to newInstance, which
 * calls the constructor.
 */
package com.draroren.ict_ai_trader.ui.onboarding;

import com.draroren.ict_ai_trader.data.api.GeminiApiService;
import com.draroren.ict_ai_trader.data.local.ApiKeyManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<ApiKeyManager> apiKeyManagerProvider;

  private final Provider<GeminiApiService> geminiApiProvider;

  private OnboardingViewModel_Factory(Provider<ApiKeyManager> apiKeyManagerProvider,
      Provider<GeminiApiService> geminiApiProvider) {
    this.apiKeyManagerProvider = apiKeyManagerProvider;
    this.geminiApiProvider = geminiApiProvider;
  }

  /**
   * Builds a new view model on every call. Nothing is cached in this factory.
   */
  @Override
  public OnboardingViewModel get() {
    return newInstance(apiKeyManagerProvider.get(), geminiApiProvider.get());
  }

  public static OnboardingViewModel_Factory create(Provider<ApiKeyManager> apiKeyManagerProvider,
      Provider<GeminiApiService> geminiApiProvider) {
    return new OnboardingViewModel_Factory(apiKeyManagerProvider, geminiApiProvider);
  }

  /**
   * Constructs the view model directly when both dependencies are already resolved. The argument
   * order must match the constructor's.
   */
  public static OnboardingViewModel newInstance(ApiKeyManager apiKeyManager,
      GeminiApiService geminiApi) {
    return new OnboardingViewModel(apiKeyManager, geminiApi);
  }
}
