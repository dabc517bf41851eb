/*
 * Builds ContactsPresenter instances for Dagger. get draws an AppRepository and a MessagesProvider
 * from their providers and constructs the presenter with them. It then runs the members injector
 * on the new object before returning it. create is a static shortcut to the constructor.
 */
package com.selmenia.sosedionline.ui.contacts;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

public final class ContactsPresenter_Factory implements dagger.internal.Factory<ContactsPresenter> {
  private final dagger.MembersInjector<ContactsPresenter> membersInjector;

  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  private final javax.inject.Provider<MessagesProvider> chatRepositoryProvider;

  public ContactsPresenter_Factory(
      dagger.MembersInjector<ContactsPresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider,
      javax.inject.Provider<MessagesProvider> chatRepositoryProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later,
    // inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ContactsPresenter get() {
    // Constructor dependencies are supplied first and field injection follows on the new object,
    // so injected fields are not yet set inside the constructor.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new ContactsPresenter(dataManagerProvider.get(), chatRepositoryProvider.get()));
  }

  public static dagger.internal.Factory<ContactsPresenter> create(
      dagger.MembersInjector<ContactsPresenter> membersInjector,
      javax.inject.Provider<AppRepository> dataManagerProvider,
      javax.inject.Provider<MessagesProvider> chatRepositoryProvider) {
    return new ContactsPresenter_Factory(
        membersInjector, dataManagerProvider, chatRepositoryProvider);
  }
}
