package com.selmenia.sosedionline.ui.profile;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

/**
 * Creates ProfilePresenter from its two providers, then runs members injection on the new
 * instance.
 */
public final class ProfilePresenter_Factory implements b.a.b_2 {
  private final b.a_2<ProfilePresenter> membersInjector;

  private final javax.a.a_2<AppRepository> dataManagerProvider;

  private final javax.a.a_2<MessagesProvider> localDataManagerProvider;

  public ProfilePresenter_Factory(
      b.a_2<ProfilePresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider,
      javax.a.a_2<MessagesProvider> localDataManagerProvider) {
    // These asserts run only when JVM assertions are enabled, so null providers are otherwise not
    // caught here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert localDataManagerProvider != null;
    this.localDataManagerProvider = localDataManagerProvider;
  }

  public ProfilePresenter get() {
    // Each get() builds a fresh presenter from new provider values; no instance is cached.
    return b.a.c_2.a(
        membersInjector,
        new ProfilePresenter(dataManagerProvider.b(), localDataManagerProvider.b()));
  }

  @Override
  public Object b() {
    return get();
  }

  public static b.a.b_2<ProfilePresenter> create(
      b.a_2<ProfilePresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider,
      javax.a.a_2<MessagesProvider> localDataManagerProvider) {
    return new ProfilePresenter_Factory(membersInjector, dataManagerProvider, localDataManagerProvider);
  }
}
