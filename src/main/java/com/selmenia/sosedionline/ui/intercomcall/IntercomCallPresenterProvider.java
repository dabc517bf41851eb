package com.selmenia.sosedionline.ui.intercomcall;

import com.selmenia.sosedionline.data.AppRepository;

public final class IntercomCallPresenterProvider implements b.a.b_2 {
  private final b.a_2<IntercomCallPresenter> membersInjector;
  private final javax.a.a_2<AppRepository> dataManagerProvider;

  public IntercomCallPresenterProvider(b.a_2<IntercomCallPresenter> membersInjector, javax.a.a_2<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static b.a.b_2<IntercomCallPresenter> create(b.a_2<IntercomCallPresenter> membersInjector, javax.a.a_2<AppRepository> dataManagerProvider) {
    return new IntercomCallPresenterProvider(membersInjector, dataManagerProvider);
  }

  /**
   * Each call constructs a new presenter from a fresh repository lookup; no instance is kept here.
   */
  public IntercomCallPresenter get() {
    // The new presenter is passed to b.a.c_2.a together with membersInjector, and that result is
    // returned.
    return b.a.c_2.a(membersInjector, new IntercomCallPresenter(dataManagerProvider.b()));
  }

  @Override
  public Object b() {
    return get();
  }
}
