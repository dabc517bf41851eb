/*
 * Creates a ReceptionPresenter on each get() call from the repository and messages providers, then
 * runs the presenter's member injection on the new instance before returning it.
 */
package com.selmenia.sosedionline.ui.home.reception;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReceptionPresenter_Factory implements Factory {
  private final MembersInjector<ReceptionPresenter> membersInjector;

  private final Provider<AppRepository> repositoryProvider;

  private final Provider<MessagesProvider> dataSourceProvider;

  public ReceptionPresenter_Factory(
      MembersInjector<ReceptionPresenter> membersInjector,
      Provider<AppRepository> repositoryProvider,
      Provider<MessagesProvider> dataSourceProvider) {
    // These checks only run when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  public ReceptionPresenter newPresenter() {
    // injectMembers returns the same presenter once its inherited fields are set, so the caller
    // gets a fully injected object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ReceptionPresenter(repositoryProvider.get(), dataSourceProvider.get()));
  }

  public static Factory<ReceptionPresenter> create(
      MembersInjector<ReceptionPresenter> membersInjector,
      Provider<AppRepository> repositoryProvider,
      Provider<MessagesProvider> dataSourceProvider) {
    return new ReceptionPresenter_Factory(membersInjector, repositoryProvider, dataSourceProvider);
  }

  @Override
  public Object get() {
    return newPresenter();
  }
}
