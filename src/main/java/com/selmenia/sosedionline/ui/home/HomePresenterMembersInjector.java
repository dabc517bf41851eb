package com.selmenia.sosedionline.ui.home;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields HomePresenter inherits from BasePresenter. Nothing else is injected.
 */
public final class HomePresenterMembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public HomePresenterMembersInjector(Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // A null instance fails here, before it reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }

  public static MembersInjector<HomePresenter> create(Provider<AppRepository> dataManagerProvider) {
    return new HomePresenterMembersInjector(dataManagerProvider);
  }
}
