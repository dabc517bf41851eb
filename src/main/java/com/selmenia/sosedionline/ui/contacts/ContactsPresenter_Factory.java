package com.selmenia.sosedionline.ui.contacts;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

/**
 * Builds a ContactsPresenter from its two providers, then runs the members injector on it before
 * returning it.
 */
public final class ContactsPresenter_Factory implements b.a.b_2 {
  private final b.a_2<ContactsPresenter> membersInjector;

  private final javax.a.a_2<AppRepository> dataManagerProvider;

  private final javax.a.a_2<MessagesProvider> chatRepositoryProvider;

  public ContactsPresenter_Factory(
      b.a_2<ContactsPresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider,
      javax.a.a_2<MessagesProvider> chatRepositoryProvider) {
    // These asserts fire only when assertions are enabled; otherwise null providers fail later on
    // first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public ContactsPresenter get() {
    // Each call creates a new presenter instance; no caching happens here.
    return b.a.c_2.a(
        membersInjector,
        new ContactsPresenter(dataManagerProvider.b(), chatRepositoryProvider.b()));
  }

  // Untyped provider entry point; delegates to the typed getter.
  @Override
  public Object b() {
    return get();
  }

  public static b.a.b_2<ContactsPresenter> create(
      b.a_2<ContactsPresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider,
      javax.a.a_2<MessagesProvider> chatRepositoryProvider) {
    return new ContactsPresenter_Factory(
        membersInjector, dataManagerProvider, chatRepositoryProvider);
  }
}
