package com.selmenia.sosedionline.ui.login;

import com.selmenia.sosedionline.data.AppRepository;

public final class LoginPresenterProvider implements b.a.b_2 {
  private final b.a_2<LoginPresenter> membersInjector;
  private final javax.a.a_2<AppRepository> dataManagerProvider;

  public LoginPresenterProvider(b.a_2<LoginPresenter> membersInjector, javax.a.a_2<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static b.a.b_2<LoginPresenter> create(b.a_2<LoginPresenter> membersInjector, javax.a.a_2<AppRepository> dataManagerProvider) {
    return new LoginPresenterProvider(membersInjector, dataManagerProvider);
  }

  /**
   * Each call constructs a new presenter from a fresh repository lookup; no instance is kept here.
   */
  public LoginPresenter get() {
    return b.a.c_2.a(membersInjector, new LoginPresenter(dataManagerProvider.b()));
  }

  @Override
  public Object b() {
    return get();
  }
}
