/*
 * Builds RegistrationPresenter instances in two stages. The constructor first receives a
 * repository from the provider, and then the members injector fills the inherited fields of that
 * same object. get delegates to createPresenter, so each call yields a new presenter, typed as
 * Object because the Factory is raw.
 */
package com.selmenia.sosedionline.ui.registration;

import com.selmenia.sosedionline.data.AppRepository;

public final class RegistrationPresenter_Factory implements dagger.internal.Factory {
  private final dagger.MembersInjector<RegistrationPresenter> membersInjector;

  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  public RegistrationPresenter_Factory(
      dagger.MembersInjector<RegistrationPresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.internal.Factory<RegistrationPresenter> create(
      dagger.MembersInjector<RegistrationPresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider) {
    return new RegistrationPresenter_Factory(membersInjector, dataManagerProvider);
  }

  public RegistrationPresenter createPresenter() {
    // injectMembers hands back the instance it filled, so the new presenter can be returned
    // directly.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new RegistrationPresenter(dataManagerProvider.get()));
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
