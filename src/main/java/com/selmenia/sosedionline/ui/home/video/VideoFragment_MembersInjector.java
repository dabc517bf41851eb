/*
 * Sets VideoFragment.presenter from the provider each time injectMembers runs on a fragment; a
 * null fragment throws NullPointerException.
 */
package com.selmenia.sosedionline.ui.home.video;

public final class VideoFragment_MembersInjector implements dagger.MembersInjector<VideoFragment> {
  private final javax.inject.Provider<VideoPresenter> presenterProvider;

  public VideoFragment_MembersInjector(javax.inject.Provider<VideoPresenter> presenterProvider) {
    // Java asserts run only when assertions are enabled, so a null provider usually surfaces
    // later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<VideoFragment> create(javax.inject.Provider<VideoPresenter> presenterProvider) {
    return new VideoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
