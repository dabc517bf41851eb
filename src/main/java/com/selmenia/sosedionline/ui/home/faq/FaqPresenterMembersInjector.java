/*
 * Injects the fields of a FaqPresenter by delegating to the base presenter's injector.
 */
package com.selmenia.sosedionline.ui.home.faq;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills in the repository field declared on BasePresenter; FaqPresenter has no injected fields of
 * its own.
 */
public final class FaqPresenterMembersInjector implements MembersInjector<FaqPresenter> {
  private final Provider<AppRepository> dataManagerProvider;

  public FaqPresenterMembersInjector(Provider<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(FaqPresenter instance) {
    // A null instance is rejected with a clear message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Going through the base presenter's static helper fills inherited fields the same way as for
    // every other presenter built with this helper.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }

  public static MembersInjector<FaqPresenter> create(Provider<AppRepository> dataManagerProvider) {
    return new FaqPresenterMembersInjector(dataManagerProvider);
  }
}
