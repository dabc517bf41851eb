package com.selmenia.sosedionline.ui.home.video;

/**
 * Injects the presenter field of a VideoFragment from the given provider.
 */
public final class VideoFragmentMembersInjector implements dagger.MembersInjector<VideoFragment> {
  private final javax.inject.Provider<VideoPresenter> presenterProvider;

  public VideoFragmentMembersInjector(javax.inject.Provider<VideoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<VideoFragment> create(javax.inject.Provider<VideoPresenter> presenterProvider) {
    return new VideoFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void a(VideoFragment instance) {
    // A null target is rejected before any field is written, so no instance is left half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.b();
  }
}
