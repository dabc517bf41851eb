package com.selmenia.sosedionline.ui.registration;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.ui.base.BaseActivity_MembersInjector;

/**
 * Fills the injected fields of a RegistrationActivity; each call pulls fresh values from the
 * providers, so the result depends on their scoping.
 */
public final class RegistrationActivityMembersInjector implements b.a_2<RegistrationActivity> {
  private final javax.a.a_2<AppRepository> dataManager;

  private final javax.a.a_2<RegistrationPresenter> presenter;

  private final javax.a.a_2<MessagesProvider> dataRepository;

  public RegistrationActivityMembersInjector(
      javax.a.a_2<AppRepository> dataManager,
      javax.a.a_2<RegistrationPresenter> presenter,
      javax.a.a_2<MessagesProvider> dataRepository) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and
    // fails later at injection time.
    assert dataManager != null;
    this.dataManager = dataManager;
    assert presenter != null;
    this.presenter = presenter;
    assert dataRepository != null;
    this.dataRepository = dataRepository;
  }

  public static b.a_2<RegistrationActivity> create(
      javax.a.a_2<AppRepository> dataManager,
      javax.a.a_2<RegistrationPresenter> presenter,
      javax.a.a_2<MessagesProvider> dataRepository) {
    return new RegistrationActivityMembersInjector(dataManager, presenter, dataRepository);
  }

  @Override
  public void a(RegistrationActivity instance) {
    // Injection into null is rejected up front so the failure names the real cause instead of
    // surfacing inside a provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected before the subclass fields.
    BaseActivity_MembersInjector.injectDataManager(instance, dataManager);
    instance.presenter = presenter.b();
    instance.sessionManager = dataRepository.b();
  }
}
