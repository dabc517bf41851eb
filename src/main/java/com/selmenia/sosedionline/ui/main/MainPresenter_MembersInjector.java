/*
 * Dagger members injector for MainPresenter: injectMembers passes the repository provider to
 * BasePresenter_MembersInjector, which sets the data manager inherited from BasePresenter.
 */
package com.selmenia.sosedionline.ui.main;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<AppRepository> dataProvider;

  public MainPresenter_MembersInjector(Provider<AppRepository> dataProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<AppRepository> dataProvider) {
    return new MainPresenter_MembersInjector(dataProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // Rejects null with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataProvider);
  }
}
