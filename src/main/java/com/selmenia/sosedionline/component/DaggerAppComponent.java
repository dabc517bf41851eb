/*
 * Implements AppComponent by wiring providers once in initialize, each from those it depends on.
 * Context and Application come from the module, Gson and the preferences store are next, then the
 * API service, the repository and the messages provider. DoubleCheck wrappers create each of those
 * objects on first get() and return it afterwards, so every getter and the MessagingService
 * injector share the same instances within one component. The nested builder insists on an
 * ApplicationModule before building.
 */
package com.selmenia.sosedionline.component;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.selmenia.sosedionline.common.EventBus;
import com.selmenia.sosedionline.common.PreferenceStoreModule;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.AppRepositoryFactory;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.data.prefs.PreferencesStoreFactory;
import com.selmenia.sosedionline.data.prefs.PreferencesStoreInjector;
import com.selmenia.sosedionline.data.api.ApiService;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.messages.SocketClientFactory;
import com.selmenia.sosedionline.di.module.ApplicationModule;
import com.selmenia.sosedionline.di.module.ApplicationProvidesModule;
import com.selmenia.sosedionline.di.module.ContextProvidesModule;
import com.selmenia.sosedionline.di.module.GsonModule;
import com.selmenia.sosedionline.di.module.RepositoryModule;
import com.selmenia.sosedionline.fcm.MessagingService;
import com.selmenia.sosedionline.fcm.MessagingServiceMembersInjector;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The context and application providers are not wrapped in DoubleCheck, so each get() goes back
   * to the module factory.
   */
  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<Gson> gsonProvider;

  /**
   * Fills a PreferencesStore's injected members from gsonProvider after construction.
   */
  private dagger.MembersInjector<PreferencesStore> localDataSourceFactory;

  private javax.inject.Provider<PreferencesStore> localDataSourceProvider;

  private javax.inject.Provider<ApiService> remoteDataSourceProvider;

  private javax.inject.Provider<AppRepository> repositoryProvider;

  private javax.inject.Provider<MessagesProvider> profileRepositoryProvider;

  private javax.inject.Provider<EventBus> preferenceStoreProvider;

  private dagger.MembersInjector<MessagingService> messagingServiceInjectorProvider;

  private DaggerAppComponent(AppComponentBuilder builder) {
    // A no-op unless JVM assertions are enabled; builder() never passes null anyway.
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters: each assignment reads providers set above it. Moving one earlier would hand a
   * null provider to its factory.
   */
  private void initialize(final AppComponentBuilder builder) {
    this.contextProvider = ContextProvidesModule.create(builder.appModule);

    this.applicationProvider = ApplicationProvidesModule.create(builder.appModule);

    // DoubleCheck creates the Gson on the first get() under a lock and returns that same object
    // afterwards.
    this.gsonProvider = dagger.internal.DoubleCheck.provider(GsonModule.create(builder.appModule));

    this.localDataSourceFactory = PreferencesStoreInjector.create(gsonProvider);

    this.localDataSourceProvider =
        dagger.internal.DoubleCheck.provider(PreferencesStoreFactory.create(localDataSourceFactory, contextProvider));

    this.remoteDataSourceProvider =
        dagger.internal.DoubleCheck.provider(
            RepositoryModule.create(
                builder.appModule, localDataSourceProvider, gsonProvider));

    this.repositoryProvider =
        dagger.internal.DoubleCheck.provider(AppRepositoryFactory.create(remoteDataSourceProvider, localDataSourceProvider));

    this.profileRepositoryProvider =
        dagger.internal.DoubleCheck.provider(SocketClientFactory.create(repositoryProvider, gsonProvider));

    // Needs no module, so the event bus does not depend on what was passed to the builder.
    this.preferenceStoreProvider = dagger.internal.DoubleCheck.provider(PreferenceStoreModule.provider());

    // Not cached; each inject call applies the shared message provider, repository and Gson to the
    // given service.
    this.messagingServiceInjectorProvider =
        MessagingServiceMembersInjector.create(
            profileRepositoryProvider, repositoryProvider, gsonProvider);
  }

  @Override
  public PreferencesStore getLocalDataSource() {
    return localDataSourceProvider.get();
  }

  @Override
  public void inject(MessagingService messagingService) {
    messagingServiceInjectorProvider.injectMembers(messagingService);
  }

  @Override
  public AppRepository getRepository() {
    return repositoryProvider.get();
  }

  @Override
  public MessagesProvider getProfileRepository() {
    return profileRepositoryProvider.get();
  }

  @Override
  public EventBus getPreferenceStore() {
    return preferenceStoreProvider.get();
  }

  public static final class AppComponentBuilder {
    private ApplicationModule appModule;

    private AppComponentBuilder() {}

    /**
     * Throws IllegalStateException naming ApplicationModule when setModule was never called.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null module fails immediately with NullPointerException. Returning this allows chained
     * calls.
     */
    public AppComponentBuilder setModule(ApplicationModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
