/*
 * Injects a ContactsPresenter's inherited dependency. injectMembers rejects a null instance, then
 * passes the instance and the AppRepository provider to
 * BasePresenter_MembersInjector.injectDataManager for the base class field.
 * ContactsPresenter_Factory also supplies an AppRepository to the constructor, and runs this
 * injector right after construction.
 */
package com.selmenia.sosedionline.ui.contacts;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

public final class ContactsPresenter_MembersInjector
    implements dagger.MembersInjector<ContactsPresenter> {
  private final javax.inject.Provider<AppRepository> dataManagerProvider;

  public ContactsPresenter_MembersInjector(javax.inject.Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(ContactsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }

  public static dagger.MembersInjector<ContactsPresenter> create(
      javax.inject.Provider<AppRepository> dataManagerProvider) {
    return new ContactsPresenter_MembersInjector(dataManagerProvider);
  }
}
