package com.selmenia.sosedionline.ui.intercomcall;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

public final class IntercomCallPresenterMembersInjector implements b.a_2<IntercomCallPresenter> {
  private final javax.a.a_2<AppRepository> dataManagerProvider;

  public IntercomCallPresenterMembersInjector(javax.a.a_2<AppRepository> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static b.a_2<IntercomCallPresenter> create(javax.a.a_2<AppRepository> dataManagerProvider) {
    return new IntercomCallPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void a(IntercomCallPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The repository reaches the base class field through BasePresenter_MembersInjector,
    // separately from the constructor argument.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider);
  }
}
