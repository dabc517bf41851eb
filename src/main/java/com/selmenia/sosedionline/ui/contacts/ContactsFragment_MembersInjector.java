/*
 * Sets the presenter field of a ContactsFragment from a provider, as a Dagger MembersInjector that
 * create builds around the given provider.
 */
package com.selmenia.sosedionline.ui.contacts;

public final class ContactsFragment_MembersInjector
    implements dagger.MembersInjector<ContactsFragment> {
  private final javax.inject.Provider<ContactsPresenter> presenterProvider;

  public ContactsFragment_MembersInjector(javax.inject.Provider<ContactsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // A null fragment fails at once with a NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one presenter depends on that
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<ContactsFragment> create(
      javax.inject.Provider<ContactsPresenter> presenterProvider) {
    return new ContactsFragment_MembersInjector(presenterProvider);
  }
}
