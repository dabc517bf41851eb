/*
 * Every get call builds a fresh VideoPresenter from the current repository and passes it through
 * the members injector before returning it. Injection runs after the constructor, so the
 * constructor cannot rely on fields that injection fills.
 */
package com.selmenia.sosedionline.ui.home.video;

import com.selmenia.sosedionline.data.AppRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new VideoPresenter from the repository provider, then runs member injection on it.
 */
public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  private final MembersInjector<VideoPresenter> membersInjector;
  private final Provider<AppRepository> repositoryProvider;

  public VideoPresenter_Factory(
      MembersInjector<VideoPresenter> membersInjector, Provider<AppRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoPresenter get() {
    // MembersInjectors.injectMembers hands back the same instance it injected.
    return MembersInjectors.injectMembers(membersInjector, new VideoPresenter(repositoryProvider.get()));
  }

  public static Factory<VideoPresenter> create(
      MembersInjector<VideoPresenter> membersInjector, Provider<AppRepository> repositoryProvider) {
    return new VideoPresenter_Factory(membersInjector, repositoryProvider);
  }
}
