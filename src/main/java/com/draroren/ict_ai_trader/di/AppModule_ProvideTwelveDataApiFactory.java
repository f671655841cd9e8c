/*
 * Supplies the market-data API service by passing an HTTP client from its provider into the app
 * module's provideTwelveDataApi, then checking the result is not null.
 */
package com.draroren.ict_ai_trader.di;

import com.draroren.ict_ai_trader.data.api.TwelveDataApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideTwelveDataApiFactory implements Factory<TwelveDataApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private AppModule_ProvideTwelveDataApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * A client is requested from the provider on every call, so sharing depends on that provider.
   */
  @Override
  public TwelveDataApiService get() {
    return provideTwelveDataApi(okHttpClientProvider.get());
  }

  public static AppModule_ProvideTwelveDataApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideTwelveDataApiFactory(okHttpClientProvider);
  }

  public static TwelveDataApiService provideTwelveDataApi(OkHttpClient okHttpClient) {
    // A null return from the module raises NullPointerException here instead of reaching
    // dependents.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTwelveDataApi(okHttpClient));
  }
}
