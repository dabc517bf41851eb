/*
 * Sets a FAQDetailsFragment's presenter from a provider, either through injectMembers or through
 * the static injectPresenter.
 */
package com.selmenia.sosedionline.ui.home.faq;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets FAQDetailsFragment.presenter; the static form also serves the subclass's injector
 * (faq/intercom/FAQDetailScreenMembersInjector).
 */
public final class FAQDetailsFragmentMembersInjector implements MembersInjector<FAQDetailsFragment> {
  private final Provider<FaqPresenter> presenterProvider;

  public FAQDetailsFragmentMembersInjector(Provider<FaqPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FAQDetailsFragment> create(Provider<FaqPresenter> presenterProvider) {
    return new FAQDetailsFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FAQDetailsFragment instance) {
    // A null fragment fails at once with a clear message instead of a later NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectPresenter(instance, presenterProvider);
  }

  public static void injectPresenter(
      FAQDetailsFragment instance, Provider<FaqPresenter> presenterProvider) {
    // get() is called on every injection, so the fragment receives whatever instance the provider
    // returns at that moment.
    instance.presenter = presenterProvider.get();
  }
}
