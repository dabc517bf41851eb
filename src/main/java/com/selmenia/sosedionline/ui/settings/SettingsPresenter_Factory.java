/*
 * Dagger factory for the settings presenter: each provideInstance call builds a new presenter from
 * the current repository and messages provider values. It then runs the members injector on it, so
 * the base presenter's fields are filled before the presenter is returned. get gives the same
 * result through the raw Factory interface, and create is the static entry point.
 */
package com.selmenia.sosedionline.ui.settings;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory {
  private final MembersInjector<SettingsPresenter> membersInjector;

  private final Provider<AppRepository> dataManagerProvider;

  private final Provider<MessagesProvider>
      messagesProvider;

  public SettingsPresenter_Factory(
      MembersInjector<SettingsPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider,
      Provider<MessagesProvider>
          messagesProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert messagesProvider != null;
    this.messagesProvider = messagesProvider;
  }

  public SettingsPresenter provideInstance() {
    // MembersInjectors.injectMembers applies the injector to the fresh instance and returns that
    // same instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SettingsPresenter(dataManagerProvider.get(), messagesProvider.get()));
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public static Factory<SettingsPresenter> create(
      MembersInjector<SettingsPresenter> membersInjector,
      Provider<AppRepository> dataManagerProvider,
      Provider<MessagesProvider>
          messagesProvider) {
    return new SettingsPresenter_Factory(membersInjector, dataManagerProvider, messagesProvider);
  }
}
