/*
 * Fills MainActivity's injected fields. First it sets the data manager held by BaseActivity
 * through BaseActivity_MembersInjector, then it sets the presenter, ticketRepository and
 * sessionStore fields directly from their providers. The constructor and create only keep the
 * three providers, and nothing is fetched until injectMembers runs.
 */
package com.selmenia.sosedionline.ui.main;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppRepository> dataProvider;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<MessagesProvider> configProvider;

  public MainActivity_MembersInjector(
      Provider<AppRepository> dataProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<MessagesProvider> configProvider) {
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AppRepository> dataProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<MessagesProvider> configProvider) {
    return new MainActivity_MembersInjector(dataProvider, presenterProvider, configProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectDataManager(instance, dataProvider);
    // Each get() runs at injection time, so the activity keeps whatever instance the provider
    // returns at that point.
    instance.presenter = presenterProvider.get();
    instance.ticketRepository = configProvider.get();
    // dataProvider is read twice, once for the base data manager and once here. Whether both
    // fields hold the same object depends on the provider's scope.
    instance.sessionStore = dataProvider.get();
  }
}
