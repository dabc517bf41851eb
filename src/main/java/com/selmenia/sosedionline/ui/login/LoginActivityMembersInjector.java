package com.selmenia.sosedionline.ui.login;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.ui.base.BaseActivity_MembersInjector;

public final class LoginActivityMembersInjector implements b.a_2<LoginActivity> {
  private final javax.a.a_2<AppRepository> dataManagerProvider;

  private final javax.a.a_2<LoginPresenter> presenterProvider;

  private final javax.a.a_2<MessagesProvider> sessionManagerProvider;

  public LoginActivityMembersInjector(
      javax.a.a_2<AppRepository> dataManagerProvider,
      javax.a.a_2<LoginPresenter> presenterProvider,
      javax.a.a_2<MessagesProvider> sessionManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static b.a_2<LoginActivity> create(
      javax.a.a_2<AppRepository> dataManagerProvider,
      javax.a.a_2<LoginPresenter> presenterProvider,
      javax.a.a_2<MessagesProvider> sessionManagerProvider) {
    return new LoginActivityMembersInjector(
        dataManagerProvider, presenterProvider, sessionManagerProvider);
  }

  @Override
  public void a(LoginActivity instance) {
    // A null target is rejected before any of the three fields is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class repository field is filled first, then the presenter and session manager. All
    // are set before onCreate attaches the presenter or navigation connects the session.
    BaseActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
    instance.presenter = presenterProvider.b();
    instance.sessionManager = sessionManagerProvider.b();
  }
}
