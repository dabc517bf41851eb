/*
 * Dagger factory for the meter history presenter. Each get builds a new presenter with the
 * repository from the provider and then runs the members injector on it. So the repository reaches
 * the presenter both through the constructor and through the base presenter's injected field.
 */
package com.selmenia.sosedionline.ui.home.meters.meterHistory;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MeterHistoryPresenterFactory implements Factory {
  private final MembersInjector<MeterHistoryPresenter> membersInjector;

  private final Provider<AppRepository> dataManagerProvider;

  public MeterHistoryPresenterFactory(
      MembersInjector<MeterHistoryPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider) {
    // Java checks these assertions only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MeterHistoryPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new MeterHistoryPresenter(dataManagerProvider.get()));
  }

  public static Factory<MeterHistoryPresenter> create(
      MembersInjector<MeterHistoryPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider) {
    return new MeterHistoryPresenterFactory(membersInjector, dataManagerProvider);
  }
}
