/*
 * Fills FAQListFragment's presenter field from the given Provider, calling get() once per
 * injectMembers call. The constructor's assert takes effect only when Java assertions are enabled.
 * A null fragment is rejected with NullPointerException.
 */
package com.selmenia.sosedionline.ui.home.faq.faqlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQListFragmentMembersInjector implements MembersInjector<FAQListFragment> {
  private final Provider<FAQListPresenter> presenterProvider;

  public FAQListFragmentMembersInjector(Provider<FAQListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FAQListFragment> create(Provider<FAQListPresenter> presenterProvider) {
    return new FAQListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FAQListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
