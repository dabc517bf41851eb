/*
 * injectMembers rejects a null presenter. It then passes the repository provider itself, not a
 * repository, to BasePresenter_MembersInjector.injectDataManager, leaving the base-class work to
 * that method.
 */
package com.selmenia.sosedionline.ui.home.video;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the BasePresenter fields of a VideoPresenter; the constructor argument comes from the
 * factory.
 */
public final class VideoPresenter_MembersInjector implements MembersInjector<VideoPresenter> {
  private final Provider<AppRepository> repositoryProvider;

  public VideoPresenter_MembersInjector(Provider<AppRepository> repositoryProvider) {
    // Asserts run only when enabled, so a null provider is normally not caught here.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(VideoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectDataManager(instance, repositoryProvider);
  }

  public static MembersInjector<VideoPresenter> create(Provider<AppRepository> repositoryProvider) {
    return new VideoPresenter_MembersInjector(repositoryProvider);
  }
}
