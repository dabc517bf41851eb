package com.selmenia.sosedionline.component;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.selmenia.sosedionline.bus.EventBus;
import com.selmenia.sosedionline.bus.PreferenceStoreModule_ProvideEventBusFactory;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.AppRepositoryFactory_Factory;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.data.local.PreferencesStoreFactory_Factory;
import com.selmenia.sosedionline.data.local.PreferencesStoreFactory_MembersInjector;
import com.selmenia.sosedionline.data.api.ApiService;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.remote.socket.SocketClientFactory_Factory;
import com.selmenia.sosedionline.di.module.ApplicationModule;
import com.selmenia.sosedionline.di.module.ApplicationModule_ProvideApplicationFactory;
import com.selmenia.sosedionline.di.module.ApplicationModule_ProvideContextFactory;
import com.selmenia.sosedionline.di.module.GsonModule_ProvideGsonFactory;
import com.selmenia.sosedionline.di.module.RepositoryModule_ProvideApiServiceFactory;
import com.selmenia.sosedionline.fcm.MessagingService;
import com.selmenia.sosedionline.fcm.MessagingServiceInjector_Factory;

/**
 * Builds all providers once, in the constructor. The objects come from the module passed to the
 * builder.
 */
public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<Gson> gsonProvider;

  private dagger.MembersInjector<PreferencesStore> localDataSourceFactory;

  private javax.inject.Provider<PreferencesStore> localDataSourceProvider;

  private javax.inject.Provider<ApiService> remoteDataSourceProvider;

  private javax.inject.Provider<AppRepository> repositoryProvider;

  private javax.inject.Provider<MessagesProvider> profileRepositoryProvider;

  private javax.inject.Provider<EventBus> preferenceStoreProvider;

  private dagger.MembersInjector<MessagingService> messagingServiceInjectorProvider;

  /**
   * The assert runs only when assertions are enabled. Otherwise a null builder fails inside
   * initialize.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters: each factory receives providers created above it, so moving a line can hand a
   * factory a null provider.
   */
  private void initialize(final AppComponentBuilder builder) {
    this.contextProvider = ApplicationModule_ProvideContextFactory.create(builder.appModule);

    this.applicationProvider = ApplicationModule_ProvideApplicationFactory.create(builder.appModule);

    this.gsonProvider = dagger.internal.DoubleCheck.a(GsonModule_ProvideGsonFactory.create(builder.appModule));

    // The members injector needs gsonProvider, so Gson must be set up before the preferences
    // store.
    this.localDataSourceFactory = PreferencesStoreFactory_MembersInjector.create(gsonProvider);

    this.localDataSourceProvider =
        dagger.internal.DoubleCheck.a(PreferencesStoreFactory_Factory.create(localDataSourceFactory, contextProvider));

    // The API service depends on both the preferences store and Gson, so it comes after both.
    this.remoteDataSourceProvider =
        dagger.internal.DoubleCheck.a(
            RepositoryModule_ProvideApiServiceFactory.create(
                builder.appModule, localDataSourceProvider, gsonProvider));

    this.repositoryProvider =
        dagger.internal.DoubleCheck.a(AppRepositoryFactory_Factory.create(remoteDataSourceProvider, localDataSourceProvider));

    this.profileRepositoryProvider =
        dagger.internal.DoubleCheck.a(SocketClientFactory_Factory.create(repositoryProvider, gsonProvider));

    this.preferenceStoreProvider = dagger.internal.DoubleCheck.a(PreferenceStoreModule_ProvideEventBusFactory.create());

    // The messaging injector comes last because it needs the messages, repository and Gson
    // providers.
    this.messagingServiceInjectorProvider =
        MessagingServiceInjector_Factory.create(
            profileRepositoryProvider, repositoryProvider, gsonProvider);
  }

  @Override
  public PreferencesStore getLocalDataSource() {
    return localDataSourceProvider.b();
  }

  @Override
  public void inject(MessagingService messagingService) {
    messagingServiceInjectorProvider.a(messagingService);
  }

  @Override
  public AppRepository getRepository() {
    return repositoryProvider.b();
  }

  @Override
  public MessagesProvider getProfileRepository() {
    return profileRepositoryProvider.b();
  }

  @Override
  public EventBus getPreferenceStore() {
    return preferenceStoreProvider.b();
  }

  /**
   * Holds the module until build. Calling setModule again replaces the earlier module.
   */
  public static final class AppComponentBuilder {
    private ApplicationModule appModule;

    private AppComponentBuilder() {}

    /**
     * Fails fast when setModule was never called, instead of building a component with no module.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public AppComponentBuilder setModule(ApplicationModule appModule) {
      this.appModule = dagger.internal.Preconditions.a(appModule);
      return this;
    }
  }
}
