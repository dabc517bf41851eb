/*
 * Factory for ApiService: each get pulls a PreferencesStore and a Gson from their providers and
 * passes both to ApplicationModule.createRepository, rejecting a null result with a
 * NullPointerException.
 */
package com.selmenia.sosedionline.di.module;

import com.google.gson.Gson;
import com.selmenia.sosedionline.data.api.ApiService;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule implements Factory<ApiService> {
  private final ApplicationModule module;
  private final Provider<PreferencesStore> preferencesStoreProvider;
  private final Provider<Gson> gsonProvider;

  public RepositoryModule(ApplicationModule module, Provider<PreferencesStore> preferencesStoreProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiService get() {
    // Both providers are asked on every call, preferences first, and createRepository runs each
    // time; a GsonModule as the Gson provider would also build a new Gson per call.
    return Preconditions.checkNotNull(
        module.createRepository(preferencesStoreProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(ApplicationModule module,
      Provider<PreferencesStore> preferencesStoreProvider, Provider<Gson> gsonProvider) {
    return new RepositoryModule(module, preferencesStoreProvider, gsonProvider);
  }
}
