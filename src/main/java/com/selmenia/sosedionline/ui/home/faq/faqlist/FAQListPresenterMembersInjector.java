/*
 * Injects the base-presenter fields of a FAQListPresenter by passing dataManagerProvider to
 * BasePresenter_MembersInjector.injectDataManager. Together with FAQListPresenterFactory, this
 * means the presenter gets a repository both through its constructor and through this base-class
 * injection. A null instance is rejected with NullPointerException.
 */
package com.selmenia.sosedionline.ui.home.faq.faqlist;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQListPresenterMembersInjector implements MembersInjector<FAQListPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public FAQListPresenterMembersInjector(Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FAQListPresenter> create(Provider<AppRepository> dataManagerProvider) {
    return new FAQListPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FAQListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}
