package com.selmenia.sosedionline.component;

import android.app.Application;
import android.content.Context;

import com.google.b.f_2;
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
  private javax.a.a_2<Context> contextProvider;

  private javax.a.a_2<Application> applicationProvider;

  private javax.a.a_2<f_2> gsonProvider;

  private b.a_2<PreferencesStore> localDataSourceFactory;

  private javax.a.a_2<PreferencesStore> localDataSourceProvider;

  private javax.a.a_2<ApiService> remoteDataSourceProvider;

  private javax.a.a_2<AppRepository> repositoryProvider;

  private javax.a.a_2<MessagesProvider> profileRepositoryProvider;

  private javax.a.a_2<EventBus> preferenceStoreProvider;

  private b.a_2<MessagingService> messagingServiceInjectorProvider;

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

    this.gsonProvider = b.a.a_2.a(GsonModule_ProvideGsonFactory.create(builder.appModule));

    // The members injector needs gsonProvider, so Gson must be set up before the preferences
    // store.
    this.localDataSourceFactory = PreferencesStoreFactory_MembersInjector.create(gsonProvider);

    this.localDataSourceProvider =
        b.a.a_2.a(PreferencesStoreFactory_Factory.create(localDataSourceFactory, contextProvider));

    // The API service depends on both the preferences store and Gson, so it comes after both.
    this.remoteDataSourceProvider =
        b.a.a_2.a(
            RepositoryModule_ProvideApiServiceFactory.create(
                builder.appModule, localDataSourceProvider, gsonProvider));

    this.repositoryProvider =
        b.a.a_2.a(AppRepositoryFactory_Factory.create(remoteDataSourceProvider, localDataSourceProvider));

    this.profileRepositoryProvider =
        b.a.a_2.a(SocketClientFactory_Factory.create(repositoryProvider, gsonProvider));

    this.preferenceStoreProvider = b.a.a_2.a(PreferenceStoreModule_ProvideEventBusFactory.create());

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
      this.appModule = b.a.d_2.a(appModule);
      return this;
    }
  }
}
