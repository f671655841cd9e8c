/*
 * Supplies the Gemini API service by passing an HTTP client from its provider into the app
 * module's provideGeminiApi, then checking the result is not null.
 */
package com.draroren.ict_ai_trader.di;

import com.draroren.ict_ai_trader.data.api.GeminiApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideGeminiApiFactory implements Factory<GeminiApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private AppModule_ProvideGeminiApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The client is fetched from the provider on each call, so whether it is shared depends on that
   * provider.
   */
  @Override
  public GeminiApiService get() {
    return provideGeminiApi(okHttpClientProvider.get());
  }

  public static AppModule_ProvideGeminiApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideGeminiApiFactory(okHttpClientProvider);
  }

  public static GeminiApiService provideGeminiApi(OkHttpClient okHttpClient) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGeminiApi(okHttpClient));
  }
}
