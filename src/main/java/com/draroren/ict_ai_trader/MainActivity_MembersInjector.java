/*
 * Fills MainActivity's apiKeyManager field: create wraps a provider, and injectMembers asks it for
 * a value and passes that to the static setter. The setter writes the field directly, so that
 * field must stay non-private and visible within this package.
 */
package com.draroren.ict_ai_trader;

import com.draroren.ict_ai_trader.data.local.ApiKeyManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ApiKeyManager> apiKeyManagerProvider;

  private MainActivity_MembersInjector(Provider<ApiKeyManager> apiKeyManagerProvider) {
    this.apiKeyManagerProvider = apiKeyManagerProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each injection makes a new get call; whether the same instance comes back depends on the
    // provider's scope.
    injectApiKeyManager(instance, apiKeyManagerProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<ApiKeyManager> apiKeyManagerProvider) {
    return new MainActivity_MembersInjector(apiKeyManagerProvider);
  }

  public static void injectApiKeyManager(MainActivity instance, ApiKeyManager apiKeyManager) {
    instance.apiKeyManager = apiKeyManager;
  }
}
