/*
 * Builds FaqPresenter instances. The presenter receives its AppRepository through the constructor,
 * and the members injector then fills the inherited fields from its own provider.
 */
package com.selmenia.sosedionline.ui.home.faq;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds a new FaqPresenter on each get() call and runs member injection on it before returning it.
 */
public final class FaqPresenter_Factory implements Factory<FaqPresenter> {
  private final MembersInjector<FaqPresenter> membersInjector;

  private final Provider<AppRepository> dataManagerProvider;

  public FaqPresenter_Factory(
      MembersInjector<FaqPresenter> membersInjector, Provider<AppRepository> dataManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FaqPresenter get() {
    // The constructor argument is fetched first, then member injection runs on the new presenter,
    // and the same instance is returned. dataManagerProvider and the injector's provider are each
    // asked separately, so whether both fields hold the same repository depends on those
    // providers.
    return MembersInjectors.injectMembers(
        membersInjector, new FaqPresenter(dataManagerProvider.get()));
  }

  public static Factory<FaqPresenter> create(
      MembersInjector<FaqPresenter> membersInjector, Provider<AppRepository> dataManagerProvider) {
    return new FaqPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
