/*
 * Supplies AddReceptionPresenter instances for injection. Each provide() call builds a new
 * presenter from the current AppRepository and MessagesProvider values, then runs the members
 * injector on it, so constructor arguments come first and field injection second. create() is the
 * static entry point that wires the three providers in.
 */
package com.selmenia.sosedionline.ui.home.reception.add;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddReceptionPresenter_Factory implements Factory {
    private final MembersInjector<AddReceptionPresenter> membersInjector;
    private final Provider<AppRepository> repositoryProvider;
    private final Provider<MessagesProvider> preferencesProvider;

    public AddReceptionPresenter_Factory(
            MembersInjector<AddReceptionPresenter> membersInjector,
            Provider<AppRepository> repositoryProvider,
            Provider<MessagesProvider> preferencesProvider) {
        // The null checks hold only when assertions are enabled; otherwise a null provider is
        // stored and first fails at provide().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public AddReceptionPresenter provide() {
        // Nothing is cached: every call asks both providers again and returns a new presenter that
        // has already passed through membersInjector.
        return MembersInjectors.injectMembers(
            membersInjector, new AddReceptionPresenter(repositoryProvider.get(), preferencesProvider.get()));
    }

    @Override
    public Object get() {
        return provide();
  }

  public static Factory<AddReceptionPresenter> create(
      MembersInjector<AddReceptionPresenter> membersInjector,
      Provider<AppRepository> repositoryProvider,
      Provider<MessagesProvider> preferencesProvider) {
    return new AddReceptionPresenter_Factory(membersInjector, repositoryProvider, preferencesProvider);
  }
}
