/*
 * Dagger factory that builds a new AppReviewScheduler on each get(), taking a PreferencesStore and
 * a UsageTimer from their providers at that moment.
 */
package com.selmenia.sosedionline.ui.main;

import com.selmenia.sosedionline.data.prefs.PreferencesStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppReviewScheduler_Factory implements Factory {
  private final Provider<PreferencesStore> storageProvider;

  private final Provider<UsageTimer> usageTimerProvider;

  public AppReviewScheduler_Factory(
      Provider<PreferencesStore> storageProvider,
      Provider<UsageTimer> usageTimerProvider) {
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert usageTimerProvider != null;
    this.usageTimerProvider = usageTimerProvider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public static Factory<AppReviewScheduler> create(
      Provider<PreferencesStore> storageProvider,
      Provider<UsageTimer> usageTimerProvider) {
    return new AppReviewScheduler_Factory(storageProvider, usageTimerProvider);
  }

  public AppReviewScheduler newInstance() {
    // Whether this scheduler and MainPresenter share one UsageTimer depends on how
    // usageTimerProvider is scoped. isReviewDue counts the running session only when they share
    // the timer that was started.
    return new AppReviewScheduler(storageProvider.get(), usageTimerProvider.get());
  }
}
