/*
 * Builds a CurrentReceiptPresenter from a MessagesProvider taken from repositoryProvider, then
 * runs membersInjector on it so the inherited dataManager field is filled before the presenter is
 * returned.
 */
package com.selmenia.sosedionline.ui.home.receipts.current;

import com.selmenia.sosedionline.data.messages.MessagesProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * A factory to create {@link CurrentReceiptPresenter} instances.
 */
public final class CurrentReceiptPresenter_Factory implements Factory {

  private final MembersInjector<CurrentReceiptPresenter> membersInjector;

  private final Provider<MessagesProvider> repositoryProvider;

  public CurrentReceiptPresenter_Factory(
      MembersInjector<CurrentReceiptPresenter> membersInjector,
      Provider<MessagesProvider> repositoryProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider fails later
    // in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CurrentReceiptPresenter get() {
    // Each get builds a new presenter, injecting it only after construction.
    return MembersInjectors.injectMembers(
        membersInjector, new CurrentReceiptPresenter(repositoryProvider.get()));
  }

  public static Factory<CurrentReceiptPresenter> create(
      MembersInjector<CurrentReceiptPresenter> membersInjector,
      Provider<MessagesProvider> repositoryProvider) {
    return new CurrentReceiptPresenter_Factory(membersInjector, repositoryProvider);
  }
}
