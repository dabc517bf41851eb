/*
 * Builds a PreferencesStore from the provided Context, then hands it to the members injector,
 * which sets its gson field, before returning it. get delegates to provideStore, so every call
 * creates a new store.
 */
package com.selmenia.sosedionline.data.prefs;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<PreferencesStore> {
  private final MembersInjector<PreferencesStore> storeProvider;

  private final Provider<Context> contextProvider;

  public PreferencesStoreFactory(
      MembersInjector<PreferencesStore> storeProvider,
      Provider<Context> contextProvider) {
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<PreferencesStore> create(
      MembersInjector<PreferencesStore> storeProvider,
      Provider<Context> contextProvider) {
    return new PreferencesStoreFactory(storeProvider, contextProvider);
  }

  public PreferencesStore provideStore() {
    // Injection must follow construction, since the store's gson is unset until injectMembers
    // runs.
    return MembersInjectors.injectMembers(storeProvider, new PreferencesStore(contextProvider.get()));
  }

  @Override
  public PreferencesStore get() {  return provideStore(); }
}
