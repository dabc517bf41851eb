package com.selmenia.sosedionline.ui.contacts;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

/**
 * Injects only the data manager field that ContactsPresenter inherits from BasePresenter.
 */
public final class ContactsPresenter_MembersInjector
    implements b.a_2<ContactsPresenter> {
  private final javax.a.a_2<AppRepository> dataManagerProvider;

  public ContactsPresenter_MembersInjector(javax.a.a_2<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void a(ContactsPresenter instance) {
    // Null instances are rejected explicitly so the failure names the injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }

  public static b.a_2<ContactsPresenter> create(
      javax.a.a_2<AppRepository> dataManagerProvider) {
    return new ContactsPresenter_MembersInjector(dataManagerProvider);
  }
}
