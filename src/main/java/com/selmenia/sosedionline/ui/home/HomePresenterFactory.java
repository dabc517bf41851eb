package com.selmenia.sosedionline.ui.home;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new HomePresenter on each get(), then fills its inherited members.
 */
public final class HomePresenterFactory implements Factory {
  private final MembersInjector<HomePresenter> membersInjector;
  private final Provider<AppRepository> dataManagerProvider;

  private final Provider<MessagesProvider> apiServiceProvider;

  public HomePresenterFactory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider,
      Provider<MessagesProvider> apiServiceProvider) {
    // These null checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The providers are queried on every call, so each call yields a separate presenter.
   */
  public HomePresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomePresenter(dataManagerProvider.get(), apiServiceProvider.get()));
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider,
      Provider<MessagesProvider> apiServiceProvider) {
    return new HomePresenterFactory(membersInjector, dataManagerProvider, apiServiceProvider);
  }
}
