package com.selmenia.sosedionline.ui.news.polls;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

/**
 * Builds a PollsPresenter from the two providers, then injects its members before handing it out.
 */
public final class PollsPresenter_Factory implements b.a.b_2 {
  private final b.a_2<PollsPresenter> membersInjector;
  private final javax.a.a_2<AppRepository> dataManagerProvider;
  private final javax.a.a_2<MessagesProvider> socketManagerProvider;

  public PollsPresenter_Factory(
      b.a_2<PollsPresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider,
      javax.a.a_2<MessagesProvider> socketManagerProvider) {
    // Asserts run only when enabled; without them, a null provider fails later, on first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert socketManagerProvider != null;
    this.socketManagerProvider = socketManagerProvider;
  }

  public PollsPresenter get() {
    // Members are injected after construction, so the dataManager set by BasePresenter is filled
    // by the injector, not by the constructor.
    return b.a.c_2.a(
        membersInjector, new PollsPresenter(dataManagerProvider.b(), socketManagerProvider.b()));
  }

  @Override
  public Object b() {
    return get();
  }

  public static b.a.b_2<PollsPresenter> create(
      b.a_2<PollsPresenter> membersInjector,
      javax.a.a_2<AppRepository> dataManagerProvider,
      javax.a.a_2<MessagesProvider> socketManagerProvider) {
    return new PollsPresenter_Factory(membersInjector, dataManagerProvider, socketManagerProvider);
  }
}
