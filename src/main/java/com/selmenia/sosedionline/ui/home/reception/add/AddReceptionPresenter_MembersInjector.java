/*
 * Fills the injectable fields of an AddReceptionPresenter after construction by handing the
 * instance and the repository provider to BasePresenter_MembersInjector.injectDataManager; only
 * the one AppRepository provider is held.
 */
package com.selmenia.sosedionline.ui.home.reception.add;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddReceptionPresenter_MembersInjector implements MembersInjector<AddReceptionPresenter> {
    private final Provider<AppRepository> repositoryProvider;

    public AddReceptionPresenter_MembersInjector(Provider<AppRepository> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(AddReceptionPresenter instance) {
        // A null instance is rejected at once with a NullPointerException instead of reaching the
        // base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BasePresenter_MembersInjector.injectDataManager(instance, repositoryProvider);
        }
  }

  /**
   * Same as the constructor, offered as a static factory.
   */
  public static MembersInjector<AddReceptionPresenter> create(Provider<AppRepository> repositoryProvider) {
    return new AddReceptionPresenter_MembersInjector(repositoryProvider);
  }
}
