package com.selmenia.sosedionline.ui.registration;

import com.selmenia.sosedionline.data.AppRepository;

/**
 * Builds a RegistrationPresenter through its constructor, then applies member injection to it.
 */
public final class RegistrationPresenter_Factory implements b.a.b_2 {
  private final b.a_2<RegistrationPresenter> membersInjector;

  private final javax.a.a_2<AppRepository> dataManagerProvider;

  public RegistrationPresenter_Factory(
      b.a_2<RegistrationPresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static b.a.b_2<RegistrationPresenter> create(
      b.a_2<RegistrationPresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider) {
    return new RegistrationPresenter_Factory(membersInjector, dataManagerProvider);
  }

  /**
   * Each call gives a new presenter with a freshly provided repository.
   */
  public RegistrationPresenter createPresenter() {
    return b.a.c_2.a(
        membersInjector, new RegistrationPresenter(dataManagerProvider.b()));
  }

  @Override
  public Object b() {
    return createPresenter();
  }
}
