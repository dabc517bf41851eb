package com.selmenia.sosedionline.ui.intercomcall;

public final class IntercomCallFragmentMembersInjector implements b.a_2<IntercomCallFragment> {
  private final javax.a.a_2<IntercomCallPresenter> presenterProvider;

  public IntercomCallFragmentMembersInjector(javax.a.a_2<IntercomCallPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b.a_2<IntercomCallFragment> create(javax.a.a_2<IntercomCallPresenter> presenterProvider) {
    return new IntercomCallFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void a(IntercomCallFragment instance) {
    // A null target is rejected before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a presenter from the provider; nothing is cached in this injector.
    instance.presenter = presenterProvider.b();
  }
}
