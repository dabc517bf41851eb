/*
 * Dagger member injector for the settings presenter; it fills only the repository field declared
 * on the base presenter, passing the provider itself to the base class's injector.
 */
package com.selmenia.sosedionline.ui.settings;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public SettingsPresenter_MembersInjector(Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(SettingsPresenter instance) {
    // A null target fails fast with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }

  public static MembersInjector<SettingsPresenter> create(
      Provider<AppRepository> dataManagerProvider) {
    return new SettingsPresenter_MembersInjector(dataManagerProvider);
  }
}
