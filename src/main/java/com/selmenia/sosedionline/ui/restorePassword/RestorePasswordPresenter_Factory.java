/*
 * Creates a RestorePasswordPresenter on each get. The AppRepository from dataManagerProvider goes
 * to the public constructor, the members injector then fills the base presenter's fields, and
 * MembersInjectors.injectMembers returns that same object. create builds the factory from the two
 * inputs.
 */
package com.selmenia.sosedionline.ui.restorePassword;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RestorePasswordPresenter_Factory implements Factory<RestorePasswordPresenter> {
  private final MembersInjector<RestorePasswordPresenter> membersInjector;
  private final Provider<AppRepository> dataManagerProvider;

  public RestorePasswordPresenter_Factory(
      MembersInjector<RestorePasswordPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider) {
    // These checks run only with Java assertions enabled; without them a null argument shows up as
    // a NullPointerException when get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RestorePasswordPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RestorePasswordPresenter(dataManagerProvider.get()));
  }

  public static Factory<RestorePasswordPresenter> create(
      MembersInjector<RestorePasswordPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider) {
    return new RestorePasswordPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
