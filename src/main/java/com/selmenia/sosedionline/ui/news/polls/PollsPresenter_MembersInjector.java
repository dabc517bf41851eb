package com.selmenia.sosedionline.ui.news.polls;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

/**
 * Sets the base presenter's data manager on an existing PollsPresenter.
 */
public final class PollsPresenter_MembersInjector implements b.a_2<PollsPresenter> {
  private final javax.a.a_2<AppRepository> dataManagerProvider;

  public PollsPresenter_MembersInjector(javax.a.a_2<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static b.a_2<PollsPresenter> create(javax.a.a_2<AppRepository> dataManagerProvider) {
    return new PollsPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void a(PollsPresenter instance) {
    // A null instance fails at once instead of inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}
