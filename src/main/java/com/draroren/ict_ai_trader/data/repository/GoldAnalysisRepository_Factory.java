/*
 * Builds a gold-analysis repository from three dependencies, each taken from its own provider when
 * the repository is requested. Callers get the factory through create. Each get call asks every
 * provider once, in the order market-data API, Gemini API, key manager, and passes the results to
 * newInstance.
 */
package com.draroren.ict_ai_trader.data.repository;

import com.draroren.ict_ai_trader.data.api.GeminiApiService;
import com.draroren.ict_ai_trader.data.api.TwelveDataApiService;
import com.draroren.ict_ai_trader.data.local.ApiKeyManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoldAnalysisRepository_Factory implements Factory<GoldAnalysisRepository> {
  private final Provider<TwelveDataApiService> twelveDataApiProvider;

  private final Provider<GeminiApiService> geminiApiProvider;

  private final Provider<ApiKeyManager> apiKeyManagerProvider;

  private GoldAnalysisRepository_Factory(Provider<TwelveDataApiService> twelveDataApiProvider,
      Provider<GeminiApiService> geminiApiProvider,
      Provider<ApiKeyManager> apiKeyManagerProvider) {
    this.twelveDataApiProvider = twelveDataApiProvider;
    this.geminiApiProvider = geminiApiProvider;
    this.apiKeyManagerProvider = apiKeyManagerProvider;
  }

  /**
   * Every call constructs a new repository. Whether the dependencies are shared depends on what
   * the providers return.
   */
  @Override
  public GoldAnalysisRepository get() {
    return newInstance(twelveDataApiProvider.get(), geminiApiProvider.get(), apiKeyManagerProvider.get());
  }

  public static GoldAnalysisRepository_Factory create(
      Provider<TwelveDataApiService> twelveDataApiProvider,
      Provider<GeminiApiService> geminiApiProvider,
      Provider<ApiKeyManager> apiKeyManagerProvider) {
    return new GoldAnalysisRepository_Factory(twelveDataApiProvider, geminiApiProvider, apiKeyManagerProvider);
  }

  /**
   * Can be called directly when the three dependencies are already at hand, bypassing the
   * providers.
   */
  public static GoldAnalysisRepository newInstance(TwelveDataApiService twelveDataApi,
      GeminiApiService geminiApi, ApiKeyManager apiKeyManager) {
    return new GoldAnalysisRepository(twelveDataApi, geminiApi, apiKeyManager);
  }
}
