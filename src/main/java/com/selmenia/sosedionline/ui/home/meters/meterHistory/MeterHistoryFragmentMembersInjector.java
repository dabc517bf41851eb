/*
 * Dagger members injector for the meter history fragment: injectMembers sets the presenter field
 * from the provider on each call, and the fragment relies on that field being set before it calls
 * attachView.
 */
package com.selmenia.sosedionline.ui.home.meters.meterHistory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MeterHistoryFragmentMembersInjector
    implements MembersInjector<MeterHistoryFragment> {
  private final Provider<MeterHistoryPresenter> presenterProvider;

  public MeterHistoryFragmentMembersInjector(Provider<MeterHistoryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeterHistoryFragment> create(Provider<MeterHistoryPresenter> presenterProvider) {
    return new MeterHistoryFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MeterHistoryFragment instance) {
    // A null target is rejected at once rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
