/*
 * Dagger members injector for the meter history presenter. It has no fields of its own to fill, so
 * it delegates to the base presenter's injector, which sets the inherited repository field from
 * the provider.
 */
package com.selmenia.sosedionline.ui.home.meters.meterHistory;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MeterHistoryPresenterMembersInjector
    implements MembersInjector<MeterHistoryPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public MeterHistoryPresenterMembersInjector(Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(MeterHistoryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not its value, so the call to get happens inside the base
    // injector.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }

  public static MembersInjector<MeterHistoryPresenter> create(
      Provider<AppRepository> dataManagerProvider) {
    return new MeterHistoryPresenterMembersInjector(dataManagerProvider);
  }
}
