/*
 * Dagger factory that returns a new UsageTimer on each get(), built with the PreferencesStore the
 * provider gives at that moment.
 */
package com.selmenia.sosedionline.ui.main;

import com.selmenia.sosedionline.data.prefs.PreferencesStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsageTimer_Factory implements Factory {
  private final Provider<PreferencesStore> storageProvider;

  public UsageTimer_Factory(Provider<PreferencesStore> storageProvider) {
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public static Factory<UsageTimer> create(Provider<PreferencesStore> storageProvider) {
    return new UsageTimer_Factory(storageProvider);
  }

  /**
   * Each new timer starts out stopped, with startTime at -1.
   */
  public UsageTimer newInstance() {
    return new UsageTimer(storageProvider.get());
  }
}
