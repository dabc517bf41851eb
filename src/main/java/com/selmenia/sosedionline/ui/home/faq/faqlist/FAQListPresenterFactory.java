/*
 * Builds a new FAQListPresenter on each get(). The repository from dataManagerProvider goes to the
 * constructor, then membersInjector fills the base presenter's injected fields, and the injected
 * instance is returned. Both constructor arguments are checked only by assert, which takes effect
 * only when assertions are enabled.
 */
package com.selmenia.sosedionline.ui.home.faq.faqlist;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FAQListPresenterFactory implements Factory {
  private final MembersInjector<FAQListPresenter> membersInjector;
  private final Provider<AppRepository> dataManagerProvider;

  public FAQListPresenterFactory(MembersInjector<FAQListPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static Factory<FAQListPresenter> create(MembersInjector<FAQListPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider) {
    return new FAQListPresenterFactory(membersInjector, dataManagerProvider);
  }

  @Override
  public FAQListPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new FAQListPresenter(dataManagerProvider.get()));
  }
}
