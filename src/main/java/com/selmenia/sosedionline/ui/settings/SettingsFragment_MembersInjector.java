/*
 * Dagger member injector that fills the settings fragment's presenter field. It asks the held
 * provider for a value on each injectMembers call, and create is the static way to build the
 * injector.
 */
package com.selmenia.sosedionline.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null target fails fast with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }
}
