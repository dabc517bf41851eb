/*
 * Sets a PreferencesStore's gson field from a Gson provider, fetching a Gson each time
 * injectMembers runs.
 */
package com.selmenia.sosedionline.data.prefs;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesStoreInjector implements MembersInjector<PreferencesStore> {
  private final Provider<Gson> gsonProvider;

  public PreferencesStoreInjector(Provider<Gson> gsonProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PreferencesStore> create(Provider<Gson> gsonProvider) {
    return new PreferencesStoreInjector(gsonProvider);
  }

  @Override
  public void injectMembers(PreferencesStore instance) {
      // A null store is rejected with NullPointerException before the provider is touched.
      if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
      
      // The direct field write compiles because this class shares the store's package and the
      // field is package-private.
      instance.gson = gsonProvider.get();
  }
}
