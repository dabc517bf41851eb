/*
 * Sets the presenter field of a NewsFragment, which onCreateView needs filled before it calls
 * presenter.attachView.
 */
package com.selmenia.sosedionline.ui.news;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsPresenter> presenterProvider;

  public NewsFragment_MembersInjector(Provider<NewsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider again on every call, so injecting twice may replace the presenter. The
    // field is package-private, which allows this direct write.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<NewsFragment> create(Provider<NewsPresenter> presenterProvider) {
    return new NewsFragment_MembersInjector(presenterProvider);
  }
}
