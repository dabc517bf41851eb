/*
 * Fills the presenter field of an AddReceptionFragment with an instance taken from the given
 * Provider, as a Dagger MembersInjector; create builds an injector that can be reused for any
 * number of fragments.
 */
package com.selmenia.sosedionline.ui.home.reception.add;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddReceptionFragment_MembersInjector implements MembersInjector<AddReceptionFragment> {
    private final Provider<AddReceptionPresenter> presenterProvider;

    public AddReceptionFragment_MembersInjector(Provider<AddReceptionPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AddReceptionFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection asks the provider again, so whether fragments share one presenter
            // depends on how the provider is scoped.
            instance.presenter = presenterProvider.get();
        }
  }

  public static MembersInjector<AddReceptionFragment> create(Provider<AddReceptionPresenter> presenterProvider) {
    return new AddReceptionFragment_MembersInjector(presenterProvider);
  }
}
