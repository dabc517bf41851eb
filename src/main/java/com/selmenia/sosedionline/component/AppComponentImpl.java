/*
 * Builds the object graph that fills the fields of the app's activities, fragments and presenters.
 * A Builder takes an AppComponent, and build() creates this class, whose initialize step wraps
 * four AppComponent getters (repository, messages, preferences store and event bus) in
 * null-checking providers. It then chains presenter factories onto them, caching nine of them with
 * DoubleCheck. setModule must be called next: each call creates a FragmentComponentImpl that reads
 * those shared providers and builds its own uncached presenter providers and member injectors. Its
 * inject overloads hand each screen to the matching injector, or to a no-op one for screens with
 * nothing to fill.
 */
package com.selmenia.sosedionline.component;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.di.module.AppModule;
import com.selmenia.sosedionline.common.EventBus;
import com.selmenia.sosedionline.gdk.ui.screens.MarketplaceAppFragment;
import com.selmenia.sosedionline.gdk.ui.screens.cart.CartEditFragment;
import com.selmenia.sosedionline.gdk.ui.screens.cart.CartGoodsListFragment;
import com.selmenia.sosedionline.gdk.ui.screens.cart.CartOrderDetailFragment;
import com.selmenia.sosedionline.gdk.ui.screens.favorites.FavoriteListFragment;
import com.selmenia.sosedionline.gdk.ui.screens.goods.AuthorProfileFragment;
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsDetailFragment;
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsListFragment;
import com.selmenia.sosedionline.gdk.ui.screens.goods.ReviewsFragment;
import com.selmenia.sosedionline.gdk.ui.screens.search.SearchListFragment;
import com.selmenia.sosedionline.ui.addAddress.AddAddressActivity;
import com.selmenia.sosedionline.ui.addAddress.AddAddressActivity_MembersInjector;
import com.selmenia.sosedionline.ui.addAddress.AddAddressPresenter;
import com.selmenia.sosedionline.ui.addAddress.AddAddressPresenter_Factory;
import com.selmenia.sosedionline.ui.addAddress.AddAddressPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.chat.ChatFragment;
import com.selmenia.sosedionline.ui.chat.ChatFragmentMembersInjector;
import com.selmenia.sosedionline.ui.chat.ChatMessagesAdapter;
import com.selmenia.sosedionline.ui.chat.ChatMessagesAdapterFactory;
import com.selmenia.sosedionline.ui.chat.ChatPresenter;
import com.selmenia.sosedionline.ui.chat.ChatPresenter_Factory;
import com.selmenia.sosedionline.ui.chat.ChatPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.chat.chatslist.ChatsListFragment;
import com.selmenia.sosedionline.ui.chat.chatslist.ChatsListFragment_MembersInjector;
import com.selmenia.sosedionline.ui.chat.chatslist.ChatsListPresenter;
import com.selmenia.sosedionline.ui.chat.chatslist.ChatsListPresenter_Factory;
import com.selmenia.sosedionline.ui.chat.chatslist.ChatsListPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.chat_and_contacts.ChatAndContactsFragment;
import com.selmenia.sosedionline.ui.contacts.ContactsFragment;
import com.selmenia.sosedionline.ui.contacts.ContactsFragment_MembersInjector;
import com.selmenia.sosedionline.ui.contacts.ContactsPresenter_Factory;
import com.selmenia.sosedionline.ui.contacts.ContactsPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.home.HomeFragment;
import com.selmenia.sosedionline.ui.home.HomeFragmentMembersInjector;
import com.selmenia.sosedionline.ui.home.HomePresenter;
import com.selmenia.sosedionline.ui.home.HomePresenterFactory;
import com.selmenia.sosedionline.ui.home.HomePresenterMembersInjector;
import com.selmenia.sosedionline.ui.home.alertunavailable.AlertUnavailableFragment;
import com.selmenia.sosedionline.ui.home.alertunavailable.AlertUnavailableFragmentMembersInjector;
import com.selmenia.sosedionline.ui.home.alertunavailable.AlertUnavailablePresenter;
import com.selmenia.sosedionline.ui.home.alertunavailable.AlertUnavailablePresenterFactory;
import com.selmenia.sosedionline.ui.home.alertunavailable.AlertUnavailablePresenterMembersInjector;
import com.selmenia.sosedionline.ui.home.faq.FAQDetailsFragment;
import com.selmenia.sosedionline.ui.home.faq.FAQDetailsFragmentMembersInjector;
import com.selmenia.sosedionline.ui.home.faq.FaqPresenterMembersInjector;
import com.selmenia.sosedionline.ui.home.faq.FaqPresenter_Factory;
import com.selmenia.sosedionline.ui.home.faq.intercom.FaqDetailsInjector;
import com.selmenia.sosedionline.ui.home.faq.intercom.FAQDetailScreenMembersInjector;
import com.selmenia.sosedionline.ui.home.faq.faqlist.FAQListFragment;
import com.selmenia.sosedionline.ui.home.faq.faqlist.FAQListFragmentMembersInjector;
import com.selmenia.sosedionline.ui.home.faq.faqlist.FAQListPresenterMembersInjector;
import com.selmenia.sosedionline.ui.home.faq.faqlist.FAQListPresenterFactory;
import com.selmenia.sosedionline.ui.home.meters.MetersFragment;
import com.selmenia.sosedionline.ui.home.meters.MetersFragmentMembersInjector;
import com.selmenia.sosedionline.ui.home.meters.MetersPresenter;
import com.selmenia.sosedionline.ui.home.meters.MetersPresenter_Factory;
import com.selmenia.sosedionline.ui.home.meters.MetersPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.home.meters.meterHistory.MeterHistoryFragment;
import com.selmenia.sosedionline.ui.home.meters.meterHistory.MeterHistoryFragmentMembersInjector;
import com.selmenia.sosedionline.ui.home.meters.meterHistory.MeterHistoryPresenter;
import com.selmenia.sosedionline.ui.home.meters.meterHistory.MeterHistoryPresenterFactory;
import com.selmenia.sosedionline.ui.home.meters.meterHistory.MeterHistoryPresenterMembersInjector;
import com.selmenia.sosedionline.ui.home.pushNotifications.PushNotificationsFragment;
import com.selmenia.sosedionline.ui.home.pushNotifications.PushNotificationsFragment_MembersInjector;
import com.selmenia.sosedionline.ui.home.pushNotifications.PushNotificationsPresenter;
import com.selmenia.sosedionline.ui.home.pushNotifications.PushNotificationsPresenter_Factory;
import com.selmenia.sosedionline.ui.home.pushNotifications.PushNotificationsPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.home.receipts.ReceiptsFragment;
import com.selmenia.sosedionline.ui.home.receipts.ReceiptsFragmentMembersInjector;
import com.selmenia.sosedionline.ui.home.receipts.ReceiptsPresenterMembersInjector;
import com.selmenia.sosedionline.ui.home.receipts.ReceiptsPresenterProvider;
import com.selmenia.sosedionline.ui.home.receipts.current.CurrentReceiptFragment;
import com.selmenia.sosedionline.ui.home.receipts.current.CurrentReceiptFragment_MembersInjector;
import com.selmenia.sosedionline.ui.home.receipts.current.CurrentReceiptPresenter_Factory;
import com.selmenia.sosedionline.ui.home.receipts.current.CurrentReceiptPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.home.receipts.custompayment.CustomReceiptPaymentFragment;
import com.selmenia.sosedionline.ui.home.receipts.custompayment.CustomReceiptPaymentFragment_MembersInjector;
import com.selmenia.sosedionline.ui.home.receipts.custompayment.CustomReceiptPaymentPresenter_Factory;
import com.selmenia.sosedionline.ui.home.receipts.custompayment.CustomReceiptPaymentPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.home.receipts.details.ReceiptDetailsPresenter_Factory;
import com.selmenia.sosedionline.ui.home.receipts.details.ReceiptDetailsPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.home.receipts.details.ReceiptsDetailsFragment;
import com.selmenia.sosedionline.ui.home.receipts.details.ReceiptsDetailsFragment_MembersInjector;
import com.selmenia.sosedionline.ui.home.receipts.payments.PaymentsFragment;
import com.selmenia.sosedionline.ui.home.receipts.payments.PaymentsFragment_MembersInjector;
import com.selmenia.sosedionline.ui.home.receipts.payments.PaymentsPresenter_Factory;
import com.selmenia.sosedionline.ui.home.receipts.payments.PaymentsPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.home.reception.ReceptionFragment;
import com.selmenia.sosedionline.ui.home.reception.ReceptionFragment_MembersInjector;
import com.selmenia.sosedionline.ui.home.reception.ReceptionPresenter;
import com.selmenia.sosedionline.ui.home.reception.ReceptionPresenter_Factory;
import com.selmenia.sosedionline.ui.home.reception.ReceptionPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.home.reception.add.AddReceptionFragment;
import com.selmenia.sosedionline.ui.home.reception.add.AddReceptionFragment_MembersInjector;
import com.selmenia.sosedionline.ui.home.reception.add.AddReceptionPresenter;
import com.selmenia.sosedionline.ui.home.reception.add.AddReceptionPresenter_Factory;
import com.selmenia.sosedionline.ui.home.reception.add.AddReceptionPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.home.tickets.TicketsFragment;
import com.selmenia.sosedionline.ui.home.tickets.TicketsFragmentMembersInjector;
import com.selmenia.sosedionline.ui.home.tickets.TicketsPresenterFactory;
import com.selmenia.sosedionline.ui.home.tickets.TicketsPresenterMembersInjector;
import com.selmenia.sosedionline.ui.home.tickets.add.AddTicketFragment;
import com.selmenia.sosedionline.ui.home.tickets.add.AddTicketFragment_MembersInjector;
import com.selmenia.sosedionline.ui.home.tickets.add.AddTicketPresenterFactory;
import com.selmenia.sosedionline.ui.home.tickets.add.AddTicketPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.home.video.VideoFragment;
import com.selmenia.sosedionline.ui.home.video.VideoFragment_MembersInjector;
import com.selmenia.sosedionline.ui.home.video.VideoPresenter;
import com.selmenia.sosedionline.ui.home.video.VideoPresenter_Factory;
import com.selmenia.sosedionline.ui.home.video.VideoPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.intercomcall.IntercomCallFragment;
import com.selmenia.sosedionline.ui.intercomcall.IntercomCallFragmentMembersInjector;
import com.selmenia.sosedionline.ui.intercomcall.IntercomCallPresenter;
import com.selmenia.sosedionline.ui.intercomcall.IntercomCallPresenterProvider;
import com.selmenia.sosedionline.ui.intercomcall.IntercomCallPresenterMembersInjector;
import com.selmenia.sosedionline.ui.login.LoginActivity;
import com.selmenia.sosedionline.ui.login.LoginActivity_MembersInjector;
import com.selmenia.sosedionline.ui.login.LoginPresenter;
import com.selmenia.sosedionline.ui.login.LoginPresenter_Factory;
import com.selmenia.sosedionline.ui.login.LoginPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.main.MainActivity;
import com.selmenia.sosedionline.ui.main.MainPresenter;
import com.selmenia.sosedionline.ui.main.AppReviewScheduler;
import com.selmenia.sosedionline.ui.main.AppReviewScheduler_Factory;
import com.selmenia.sosedionline.ui.main.UsageTimer;
import com.selmenia.sosedionline.ui.main.UsageTimer_Factory;
import com.selmenia.sosedionline.ui.news.NewsFragment;
import com.selmenia.sosedionline.ui.news.NewsFragment_MembersInjector;
import com.selmenia.sosedionline.ui.news.NewsPresenter;
import com.selmenia.sosedionline.ui.news.NewsPresenter_Factory;
import com.selmenia.sosedionline.ui.news.NewsPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.news.detail.GDKNewsListFragment;
import com.selmenia.sosedionline.ui.news.detail.NewsDetailFragment;
import com.selmenia.sosedionline.ui.news.detail.PollsDetailFragment;
import com.selmenia.sosedionline.ui.news.newsList.NewsListFragment;
import com.selmenia.sosedionline.ui.news.newsList.NewsListFragment_MembersInjector;
import com.selmenia.sosedionline.ui.news.newsList.NewsListPresenter;
import com.selmenia.sosedionline.ui.news.newsList.NewsListPresenter_Factory;
import com.selmenia.sosedionline.ui.news.newsList.NewsListPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.news.newsList.newsComments.NewsCommentsFragment;
import com.selmenia.sosedionline.ui.news.newsList.newsComments.NewsCommentsFragment_MembersInjector;
import com.selmenia.sosedionline.ui.news.newsList.newsComments.NewsCommentsPresenter;
import com.selmenia.sosedionline.ui.news.newsList.newsComments.NewsCommentsPresenter_Factory;
import com.selmenia.sosedionline.ui.news.newsList.newsComments.NewsCommentsPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.news.polls.PollsListFragment;
import com.selmenia.sosedionline.ui.news.polls.PollsListFragment_MembersInjector;
import com.selmenia.sosedionline.ui.news.polls.PollsPresenter;
import com.selmenia.sosedionline.ui.news.polls.PollsPresenter_Factory;
import com.selmenia.sosedionline.ui.news.polls.PollsPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.news.polls.pollUserList.PollUserListFragment;
import com.selmenia.sosedionline.ui.news.polls.pollUserList.PollUserListFragment_MembersInjector;
import com.selmenia.sosedionline.ui.news.polls.pollUserList.PollUserListPresenter;
import com.selmenia.sosedionline.ui.news.polls.pollUserList.PollUserListPresenter_Factory;
import com.selmenia.sosedionline.ui.news.polls.pollUserList.PollUserListPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.profile.ProfileFragment;
import com.selmenia.sosedionline.ui.profile.ProfileFragment_MembersInjector;
import com.selmenia.sosedionline.ui.profile.ProfilePresenter_Factory;
import com.selmenia.sosedionline.ui.profile.ProfilePresenter_MembersInjector;
import com.selmenia.sosedionline.ui.registration.OfferActivity;
import com.selmenia.sosedionline.ui.registration.OfferActivity_MembersInjector;
import com.selmenia.sosedionline.ui.registration.RegistrationActivity;
import com.selmenia.sosedionline.ui.registration.RegistrationActivityMembersInjector;
import com.selmenia.sosedionline.ui.registration.RegistrationPresenter;
import com.selmenia.sosedionline.ui.registration.RegistrationPresenterMembersInjector;
import com.selmenia.sosedionline.ui.registration.RegistrationPresenter_Factory;
import com.selmenia.sosedionline.ui.registration.steps.finish.FinishStepPresenter;
import com.selmenia.sosedionline.ui.registration.steps.finish.FinishStepPresenterMembersInjector;
import com.selmenia.sosedionline.ui.registration.steps.finish.FinishStepPresenter_Factory;
import com.selmenia.sosedionline.ui.registration.steps.finish.FinishStepRegistrationFragment;
import com.selmenia.sosedionline.ui.registration.steps.finish.FinishStepRegistrationFragmentMembersInjector;
import com.selmenia.sosedionline.ui.registration.steps.first.FirstStepRegistrationFragment;
import com.selmenia.sosedionline.ui.registration.steps.first.FirstStepRegistrationFragment_MembersInjector;
import com.selmenia.sosedionline.ui.registration.steps.first.RegistrationAddressPresenter;
import com.selmenia.sosedionline.ui.registration.steps.first.RegistrationAddressPresenter_Factory;
import com.selmenia.sosedionline.ui.registration.steps.first.RegistrationAddressPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.registration.steps.second.SecondStepPresenter;
import com.selmenia.sosedionline.ui.registration.steps.second.SecondStepPresenter_Factory;
import com.selmenia.sosedionline.ui.registration.steps.second.SecondStepPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.registration.steps.second.SecondStepRegistrationFragment;
import com.selmenia.sosedionline.ui.registration.steps.second.SecondStepRegistrationFragment_MembersInjector;
import com.selmenia.sosedionline.ui.registration.steps.third.ThirdStepRegistrationFragment;
import com.selmenia.sosedionline.ui.registration.steps.third.ThirdStepRegistrationFragmentMembersInjector;
import com.selmenia.sosedionline.ui.registration.steps.third.ThirdStepRegistrationPresenter;
import com.selmenia.sosedionline.ui.registration.steps.third.ThirdStepRegistrationPresenter_Factory;
import com.selmenia.sosedionline.ui.registration.steps.third.ThirdStepRegistrationPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.restorePassword.RestorePasswordActivity;
import com.selmenia.sosedionline.ui.restorePassword.RestorePasswordActivity_MembersInjector;
import com.selmenia.sosedionline.ui.restorePassword.RestorePasswordPresenter;
import com.selmenia.sosedionline.ui.restorePassword.RestorePasswordPresenter_Factory;
import com.selmenia.sosedionline.ui.restorePassword.RestorePasswordPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.settings.SettingsFragment;
import com.selmenia.sosedionline.ui.settings.SettingsFragment_MembersInjector;
import com.selmenia.sosedionline.ui.settings.SettingsPresenter;
import com.selmenia.sosedionline.ui.settings.SettingsPresenter_Factory;
import com.selmenia.sosedionline.ui.settings.SettingsPresenter_MembersInjector;
import com.selmenia.sosedionline.ui.splash.SplashActivity;
import com.selmenia.sosedionline.ui.splash.SplashPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds the providers that live as long as this instance and are shared by every
 * FragmentComponentImpl made from it. The DoubleCheck-wrapped presenters here are created at most
 * once per AppComponentImpl, so two setModule calls on the same instance see the same splash,
 * main, login and other activity presenters.
 */
public final class AppComponentImpl implements ComponentBuilder {
  /**
   * Supplies the AppRepository from the AppComponent; almost every members injector and presenter
   * factory in this document takes it, so it must be assigned before anything else in initialize.
   */
  private Provider<AppRepository> dataProvider;
  /**
   * Supplies the MessagesProvider that the AppComponent returns from getProfileRepository;
   * activities, chat, contacts, settings and several presenter factories read it.
   */
  private Provider<MessagesProvider> dataSourceProvider;
  /**
   * Fills the fields of a SplashPresenter after it is built; the factory below receives it, so it
   * must be assigned first.
   */
  private MembersInjector<SplashPresenter> splashPresenterProvider;
  /**
   * Cached splash presenter; SplashActivity injections from any FragmentComponentImpl of this
   * instance receive the same object.
   */
  private Provider<SplashPresenter> splashPresenterInstanceProvider;
  private MembersInjector<MainPresenter> mainPresenterProvider;
  private Provider<PreferencesStore> preferencesProvider;
  /**
   * Holds the single UsageTimer of this component; both mainRouterProvider and MainPresenter read
   * it, so they share one timer.
   */
  private Provider<UsageTimer> mainNavigatorProvider;
  /**
   * Holds the single AppReviewScheduler of this component, built from preferencesProvider and
   * mainNavigatorProvider.
   */
  private Provider<AppReviewScheduler> mainRouterProvider;
  private Provider<MainPresenter> mainPresenterInstanceProvider;
  private MembersInjector<AddAddressPresenter> addAddressPresenterMembersInjector;
  private Provider<AddAddressPresenter> addAddressPresenterProvider;
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<RestorePasswordPresenter> restorePasswordPresenterMembersInjector;
  private Provider<RestorePasswordPresenter> restorePasswordPresenterProvider;
  private MembersInjector<RegistrationPresenter> registrationPresenterMembersInjector;
  private Provider<RegistrationPresenter> registrationPresenterProvider;
  /**
   * Supplies the EventBus returned by the AppComponent's getPreferenceStore; the tickets and
   * add-ticket presenter factories in FragmentComponentImpl take it.
   */
  private Provider<EventBus> intercomProvider;
  private MembersInjector<IntercomCallPresenter> intercomCallPresenterMembersInjector;
  /**
   * Cached here rather than in FragmentComponentImpl, so IntercomCallFragment injections from
   * different FragmentComponentImpl instances share one presenter.
   */
  private Provider<IntercomCallPresenter> intercomCallPresenterProvider;

  /**
   * Only Builder.build reaches this constructor, and build has already rejected a missing
   * AppComponent; the assert is checked only when the JVM runs with assertions enabled.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder, so builders never share an AppComponent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory.create call receives the provider fields as they
   * stand at that moment: a provider read before it is assigned would be passed as null. For
   * example dataProvider and dataSourceProvider must exist before splashPresenterProvider, and
   * mainNavigatorProvider before mainRouterProvider.
   */
  private void initialize(final Builder builder) {

    // An anonymous Factory that asks the AppComponent for the repository on every get; nothing is
    // cached at this level.
    this.dataProvider =
        new Factory<AppRepository>() {
          // Copies builder.appComponent when this factory object is created, so calling
          // Builder.appModule again after build does not change which AppComponent this component
          // reads.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppRepository get() {
            // A null repository from the AppComponent throws NullPointerException with this
            // message, at the moment get is called, not when the component is built.
            return Preconditions.checkNotNull(
                appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern as dataProvider, for the MessagesProvider.
    this.dataSourceProvider =
        new Factory<MessagesProvider>() {
          // Copied once from the builder, like the field in dataProvider's factory.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MessagesProvider get() {
            // A null from getProfileRepository fails here with NullPointerException on every get
            // that sees it.
            return Preconditions.checkNotNull(
                appComponent.getProfileRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The injector receives providers rather than values, so the repository and messages provider
    // are fetched when a presenter's members are injected, not now.
    this.splashPresenterProvider =
        com.selmenia.sosedionline.ui.splash.SplashPresenter_MembersInjector.create(
            dataProvider, dataSourceProvider);

    // DoubleCheck makes the first get build the presenter through SplashPresenter_Factory, with
    // its fields filled by splashPresenterProvider; every later get, from any thread, returns that
    // same instance.
    this.splashPresenterInstanceProvider =
        DoubleCheck.provider(
            com.selmenia.sosedionline.ui.splash.SplashPresenter_Factory.create(
                splashPresenterProvider));

    // MainPresenter's fields need only the repository; its other collaborators reach it through
    // the factory below.
    this.mainPresenterProvider =
        com.selmenia.sosedionline.ui.main.MainPresenter_MembersInjector.create(
            dataProvider);


    // Needed before the UsageTimer and AppReviewScheduler factories, which both read preferences
    // through it.
    this.preferencesProvider =
        new Factory<PreferencesStore>() {
          // Captured once from the builder, as in the other AppComponent-backed factories.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferencesStore get() {
            // A null from getLocalDataSource throws NullPointerException here, when the timer or
            // scheduler is first built.
            return Preconditions.checkNotNull(
                appComponent.getLocalDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Wrapped in DoubleCheck so only one UsageTimer exists per AppComponentImpl; without it the
    // scheduler and MainPresenter could each receive a different timer.
    this.mainNavigatorProvider =
        DoubleCheck.provider(
            UsageTimer_Factory.create(
                preferencesProvider));
    // Must follow mainNavigatorProvider: the scheduler's factory receives that cached provider, so
    // the timer it gets is the same one MainPresenter receives.
    this.mainRouterProvider =
        DoubleCheck.provider(
            AppReviewScheduler_Factory.create(
                preferencesProvider, mainNavigatorProvider));

    // MainPresenter gets the repository, the scheduler and the timer; because all three providers
    // it reads for those are cached, the first MainActivity injection fixes the objects and every
    // later one reuses them.
    this.mainPresenterInstanceProvider =
        DoubleCheck.provider(
            com.selmenia.sosedionline.ui.main.MainPresenter_Factory.create(
                mainPresenterProvider, dataProvider, mainRouterProvider, mainNavigatorProvider));

    // Fills AddAddressPresenter's fields from the repository; the factory below receives it so
    // that presenters it builds also get their fields set.
    this.addAddressPresenterMembersInjector =
        AddAddressPresenter_MembersInjector.create(dataProvider);
    // Cached, so every AddAddressActivity injection from this component receives one shared
    // presenter.
    this.addAddressPresenterProvider =
        DoubleCheck.provider(
            AddAddressPresenter_Factory.create(addAddressPresenterMembersInjector, dataProvider));

    // Login presenter fields come from the repository alone; the cached provider on the next line
    // shares one LoginPresenter among all LoginActivity injections.
    this.loginPresenterMembersInjector = LoginPresenter_MembersInjector.create(dataProvider);
    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenter_Factory.create(loginPresenterMembersInjector, dataProvider));

    // Same injector-then-cached-factory pattern as login, for the restore-password screen.
    this.restorePasswordPresenterMembersInjector =
        RestorePasswordPresenter_MembersInjector.create(dataProvider);
    this.restorePasswordPresenterProvider =
        DoubleCheck.provider(RestorePasswordPresenter_Factory.create(
            restorePasswordPresenterMembersInjector, dataProvider));

    // Registration presenter fields come from the repository; its cached provider is read by
    // RegistrationActivity's injector.
    this.registrationPresenterMembersInjector =
        RegistrationPresenterMembersInjector.create(dataProvider);
    this.registrationPresenterProvider =
        DoubleCheck.provider(RegistrationPresenter_Factory.create(
            registrationPresenterMembersInjector, dataProvider));


    // Anonymous Factory like dataProvider; it asks the AppComponent for the EventBus on each get.
    this.intercomProvider =
        new Factory<EventBus>() {
          // Captured from the builder when this factory object is created.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EventBus get() {
            // A null EventBus from getPreferenceStore throws NullPointerException when a tickets
            // presenter is built.
            return Preconditions.checkNotNull(
                appComponent.getPreferenceStore(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must be assigned before the cached provider below, which receives it.
    this.intercomCallPresenterMembersInjector =
        IntercomCallPresenterMembersInjector.create(dataProvider);
    // Wrapped in DoubleCheck at this level, so FragmentComponentImpl's
    // intercomCallFragmentMembersInjector reads a presenter that outlives any single
    // FragmentComponentImpl.
    this.intercomCallPresenterProvider =
        DoubleCheck
            .provider(IntercomCallPresenterProvider.create(intercomCallPresenterMembersInjector,
                dataProvider));
  }

  /**
   * Each call builds a new FragmentComponentImpl with fresh uncached providers but the same shared
   * outer providers; a null appModule throws NullPointerException in its constructor.
   */
  @Override
  public UiInjector setModule(AppModule appModule) {
    return new FragmentComponentImpl(appModule);
  }

  /**
   * An inner, non-static class, so its initializers read the outer instance's providers directly;
   * its own presenter providers are never wrapped in DoubleCheck, so no screen presenter is kept
   * between inject calls.
   */
  private final class FragmentComponentImpl implements UiInjector {
    /**
     * Declared without a type argument, like several presenter fields below; it is passed
     * unchanged to ProfileFragment_MembersInjector.create.
     */
    private Provider profilePresenterProvider;
    private MembersInjector<ProfileFragment> profileFragmentMembersInjector;
    private MembersInjector<MetersPresenter> metersPresenterMembersInjector;
    private Provider<MetersPresenter> metersPresenterProvider;
    private MembersInjector<MetersFragment> metersFragmentMembersInjector;
    private MembersInjector<MeterHistoryPresenter> meterHistoryPresenterMembersInjector;
    private Provider<MeterHistoryPresenter> meterHistoryPresenterProvider;
    private MembersInjector<MeterHistoryFragment> meterHistoryFragmentMembersInjector;
    private MembersInjector currentReceiptPresenterMembersInjector;
    private Provider currentReceiptPresenterProvider;
    private MembersInjector<CurrentReceiptFragment> currentReceiptFragmentMembersInjector;
    private MembersInjector receiptsPresenterMembersInjector;
    private Provider receiptsPresenterProvider;
    private MembersInjector<ReceiptsFragment> receiptsFragmentMembersInjector;
    private MembersInjector paymentsPresenterMembersInjector;
    private Provider paymentsPresenterProvider;
    private MembersInjector<PaymentsFragment> paymentsFragmentMembersInjector;
    private MembersInjector ticketsPresenterMembersInjector;
    private Provider ticketsPresenterProvider;
    private MembersInjector<TicketsFragment> ticketsFragmentMembersInjector;
    private MembersInjector addTicketPresenterMembersInjector;
    private Provider addTicketPresenterProvider;
    private MembersInjector<AddTicketFragment> addTicketFragmentMembersInjector;
    private MembersInjector faqListPresenterMembersInjector;
    private Provider faqListPresenterProvider;
    private MembersInjector<FAQListFragment> faqListFragmentMembersInjector;
    private MembersInjector faqPresenterMembersInjector;
    private Provider faqPresenterProvider;
    private MembersInjector<FAQDetailsFragment> faqDetailsFragmentMembersInjector;
    private MembersInjector<AlertUnavailablePresenter> alertUnavailablePresenterMembersInjector;
    private Provider<AlertUnavailablePresenter> alertUnavailablePresenterProvider;
    private MembersInjector<AlertUnavailableFragment> alertUnavailableFragmentMembersInjector;
    /**
     * Fills a FaqDetailsInjector from faqPresenterProvider, the same provider FAQDetailsFragment's
     * injector uses.
     */
    private MembersInjector<FaqDetailsInjector> faqDetailsInjector;
    private MembersInjector receiptDetailsPresenterMembersInjector;
    private Provider receiptDetailsPresenterProvider;
    private MembersInjector<ReceiptsDetailsFragment> receiptsDetailsFragmentMembersInjector;
    private MembersInjector customReceiptPaymentPresenterMembersInjector;
    private Provider customReceiptPaymentPresenterProvider;
    private MembersInjector<CustomReceiptPaymentFragment>
        customReceiptPaymentFragmentMembersInjector;
    private MembersInjector<ReceptionPresenter> receptionPresenterMembersInjector;
    private Provider<ReceptionPresenter> receptionPresenterProvider;
    private MembersInjector<ReceptionFragment> receptionFragmentMembersInjector;
    private MembersInjector<AddReceptionPresenter> addReceptionPresenterMembersInjector;
    private Provider<AddReceptionPresenter> addReceptionPresenterProvider;
    private MembersInjector<AddReceptionFragment> addReceptionFragmentMembersInjector;
    private MembersInjector<NewsListPresenter> newsListPresenterMembersInjector;
    private Provider<NewsListPresenter> newsListPresenterProvider;
    private MembersInjector<NewsListFragment> newsListFragmentMembersInjector;
    private MembersInjector<NewsCommentsPresenter> newsCommentsPresenterMembersInjector;
    private Provider<NewsCommentsPresenter> newsCommentsPresenterProvider;
    private MembersInjector<NewsCommentsFragment> newsCommentsFragmentMembersInjector;
    private MembersInjector<PollsPresenter> pollsPresenterMembersInjector;
    private Provider<PollsPresenter> pollsPresenterProvider;
    private MembersInjector<PollsListFragment> pollsListFragmentMembersInjector;
    private MembersInjector<PollUserListPresenter> pollUserListPresenterMembersInjector;
    private Provider<PollUserListPresenter> pollUserListPresenterProvider;
    private MembersInjector<PollUserListFragment> pollUserListFragmentMembersInjector;
    private MembersInjector<PushNotificationsPresenter> pushNotificationsPresenterMembersInjector;
    private Provider<PushNotificationsPresenter> pushNotificationsPresenterProvider;
    private MembersInjector<PushNotificationsFragment> pushNotificationsFragmentMembersInjector;
    private MembersInjector<ChatsListPresenter> chatsListPresenterMembersInjector;
    private Provider<ChatsListPresenter> chatsListPresenterProvider;
    private MembersInjector<ChatsListFragment> chatsListFragmentMembersInjector;
    private MembersInjector<VideoPresenter> videoPresenterMembersInjector;
    private Provider<VideoPresenter> videoPresenterProvider;
    private MembersInjector<VideoFragment> videoFragmentMembersInjector;
    private MembersInjector<RegistrationAddressPresenter> registrationAddressPresenterMembersInjector;
    private Provider<RegistrationAddressPresenter> registrationAddressPresenterProvider;
    private MembersInjector<FirstStepRegistrationFragment> firstStepRegistrationFragmentMembersInjector;
    private MembersInjector<SecondStepPresenter> secondStepPresenterMembersInjector;
    private Provider<SecondStepPresenter> secondStepPresenterProvider;
    private MembersInjector<SecondStepRegistrationFragment> secondStepRegistrationFragmentMembersInjector;
    private MembersInjector<ThirdStepRegistrationPresenter> thirdStepPresenterMembersInjector;
    private Provider<ThirdStepRegistrationPresenter> thirdStepPresenterProvider;
    private MembersInjector<ThirdStepRegistrationFragment> thirdStepRegistrationFragmentMembersInjector;
    private MembersInjector<FinishStepPresenter> finishStepPresenterMembersInjector;
    private Provider<FinishStepPresenter> finishStepPresenterProvider;
    private MembersInjector<FinishStepRegistrationFragment> finishStepRegistrationFragmentMembersInjector;
    private MembersInjector<IntercomCallFragment> intercomCallFragmentMembersInjector;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private MembersInjector<AddAddressActivity> addAddressActivityMembersInjector;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private MembersInjector<RestorePasswordActivity> restorePasswordActivityMembersInjector;
    private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;
    private MembersInjector<OfferActivity> offerActivityMembersInjector;
    private MembersInjector<ChatPresenter> chatPresenterMembersInjector;
    private Provider<ChatPresenter> chatPresenterProvider;
    /**
     * Builds chat adapters with a no-op members step and the repository; ChatFragment's injector
     * receives it alongside chatPresenterProvider.
     */
    private Provider<ChatMessagesAdapter> chatMessagesAdapterProvider;
    private MembersInjector<ChatFragment> chatFragmentMembersInjector;
    private MembersInjector contactsPresenterMembersInjector;
    private Provider contactsPresenterProvider;
    private MembersInjector<ContactsFragment> contactsFragmentMembersInjector;
    private MembersInjector<NewsPresenter> newsPresenterMembersInjector;
    private Provider<NewsPresenter> newsPresenterProvider;
    private MembersInjector<NewsFragment> newsFragmentMembersInjector;
    private MembersInjector<SettingsPresenter> settingsPresenterMembersInjector;
    private Provider<SettingsPresenter> settingsPresenterProvider;
    private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
    private MembersInjector<HomePresenter> homePresenterMembersInjector;
    private Provider<HomePresenter> homePresenterProvider;
    private MembersInjector<HomeFragment> homeFragmentMembersInjector;
    private MembersInjector profilePresenterMembersInjector;
    /**
     * Stored non-null by the constructor; none of the shown initializers pass it to a factory.
     */
    private final AppModule appModule;

    /**
     * Rejects a null module before any initializer runs, so a failed construction leaves no
     * half-built injectors.
     */
    private FragmentComponentImpl(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      // Must run before initializeRegistration: it assigns finishStepPresenterMembersInjector,
      // which initializeRegistration passes to FinishStepPresenter_Factory; in the other order
      // that factory would receive null.
      initializeFragments();
      initializeRegistration();
    }

    /**
     * Builds the activity injectors first, from the outer cached presenters, and then a presenter
     * factory and a fragment injector for each screen; within each screen the members injector
     * comes before its factory and the factory before the fragment injector.
     */
    private void initializeFragments() {

      // SplashActivity receives the repository and the outer cached splash presenter, so every
      // FragmentComponentImpl hands out the same SplashPresenter.
      this.splashActivityMembersInjector =
          com.selmenia.sosedionline.ui.splash.SplashActivity_MembersInjector.create(
              dataProvider, splashPresenterInstanceProvider);

      // MainActivity receives the repository, the cached MainPresenter and the messages provider.
      this.mainActivityMembersInjector =
          com.selmenia.sosedionline.ui.main.MainActivity_MembersInjector.create(
                dataProvider, mainPresenterInstanceProvider, dataSourceProvider);

      // AddAddressActivity reads the outer cached presenter, so it is the same across setModule
      // calls.
      this.addAddressActivityMembersInjector =
          AddAddressActivity_MembersInjector.create(dataProvider, addAddressPresenterProvider);

      // LoginActivity receives the repository, the cached login presenter and the messages
      // provider.
      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(dataProvider, loginPresenterProvider, dataSourceProvider);

      // RestorePasswordActivity receives the repository and the cached restore-password presenter.
      this.restorePasswordActivityMembersInjector =
          RestorePasswordActivity_MembersInjector.create(dataProvider, restorePasswordPresenterProvider);

      // RegistrationActivity receives the repository, the cached registration presenter and the
      // messages provider.
      this.registrationActivityMembersInjector =
          RegistrationActivityMembersInjector.create(dataProvider, registrationPresenterProvider, dataSourceProvider);

      // OfferActivity needs only the repository; it has no presenter provider here.
      this.offerActivityMembersInjector =
          OfferActivity_MembersInjector.create(dataProvider);

      // Chat presenter fields come from the repository; the factory on the next line also takes
      // the messages provider.
      this.chatPresenterMembersInjector =
          ChatPresenter_MembersInjector.create(dataProvider);
      // Not cached: each get goes straight to ChatPresenter_Factory, so nothing here keeps a
      // ChatPresenter between fragments.
      this.chatPresenterProvider =
          ChatPresenter_Factory.create(chatPresenterMembersInjector, dataProvider, dataSourceProvider);

      // The adapter has no injected members of its own.
      this.chatMessagesAdapterProvider =
          ChatMessagesAdapterFactory.create(
                MembersInjectors.<ChatMessagesAdapter>noOp(), dataProvider);

      // Must follow both chatPresenterProvider and chatMessagesAdapterProvider, since it receives
      // the two of them.
      this.chatFragmentMembersInjector =
          ChatFragmentMembersInjector.create(chatPresenterProvider, chatMessagesAdapterProvider);

      // Contacts follow the same three-step pattern: fields from the repository, a factory that
      // also takes the messages provider, then the fragment injector.
      this.contactsPresenterMembersInjector =
          ContactsPresenter_MembersInjector.create(dataProvider);
      // Uncached, so each read of contactsPresenterProvider goes through the factory again.
      this.contactsPresenterProvider =
          ContactsPresenter_Factory.create(contactsPresenterMembersInjector, dataProvider, dataSourceProvider);

      this.contactsFragmentMembersInjector =
          ContactsFragment_MembersInjector.create(contactsPresenterProvider);

      // News presenter needs only the repository, both for its fields and in its factory.
      this.newsPresenterMembersInjector =
          NewsPresenter_MembersInjector.create(dataProvider);
      this.newsPresenterProvider =
          NewsPresenter_Factory.create(newsPresenterMembersInjector, dataProvider);

      this.newsFragmentMembersInjector =
          NewsFragment_MembersInjector.create(newsPresenterProvider);

      // Settings presenter factory takes the repository and the messages provider; the fragment
      // injector on the following lines reads it.
      this.settingsPresenterMembersInjector =
          SettingsPresenter_MembersInjector.create(dataProvider);
      this.settingsPresenterProvider =
          SettingsPresenter_Factory.create(settingsPresenterMembersInjector, dataProvider, dataSourceProvider);

      this.settingsFragmentMembersInjector =
          SettingsFragment_MembersInjector.create(settingsPresenterProvider);

      // Home presenter gets repository-filled fields and a factory with both the repository and
      // the messages provider.
      this.homePresenterMembersInjector =
          HomePresenterMembersInjector.create(dataProvider);
      this.homePresenterProvider =
          HomePresenterFactory.create(homePresenterMembersInjector, dataProvider, dataSourceProvider);

      this.homeFragmentMembersInjector =
          HomeFragmentMembersInjector.create(homePresenterProvider);

      // Profile presenter's injector and factory are raw-typed fields; the factory takes the
      // repository and the messages provider.
      this.profilePresenterMembersInjector =
          ProfilePresenter_MembersInjector.create(dataProvider);
      this.profilePresenterProvider =
          ProfilePresenter_Factory.create(profilePresenterMembersInjector, dataProvider, dataSourceProvider);

      this.profileFragmentMembersInjector =
          ProfileFragment_MembersInjector.create(profilePresenterProvider);

      // Meters presenter needs only the repository for both its fields and its factory.
      this.metersPresenterMembersInjector =
          MetersPresenter_MembersInjector.create(dataProvider);
      this.metersPresenterProvider =
          MetersPresenter_Factory.create(metersPresenterMembersInjector, dataProvider);

      this.metersFragmentMembersInjector =
          MetersFragmentMembersInjector.create(metersPresenterProvider);

      // Meter history follows the meters pattern with its own presenter and fragment injectors.
      this.meterHistoryPresenterMembersInjector =
          MeterHistoryPresenterMembersInjector.create(dataProvider);
      this.meterHistoryPresenterProvider =
          MeterHistoryPresenterFactory.create(meterHistoryPresenterMembersInjector, dataProvider);

      this.meterHistoryFragmentMembersInjector =
          MeterHistoryFragmentMembersInjector.create(meterHistoryPresenterProvider);

      // Fields come from the repository, but the factory on the next line receives only the
      // messages provider.
      this.currentReceiptPresenterMembersInjector =
          CurrentReceiptPresenter_MembersInjector.create(dataProvider);
      this.currentReceiptPresenterProvider =
          CurrentReceiptPresenter_Factory.create(currentReceiptPresenterMembersInjector, dataSourceProvider);

      this.currentReceiptFragmentMembersInjector =
          CurrentReceiptFragment_MembersInjector.create(currentReceiptPresenterProvider);

      // The receipts presenter factory receives only its members injector, so the repository
      // reaches it through injected fields alone.
      this.receiptsPresenterMembersInjector =
          ReceiptsPresenterMembersInjector.create(dataProvider);
      this.receiptsPresenterProvider =
          ReceiptsPresenterProvider.create(receiptsPresenterMembersInjector);

      this.receiptsFragmentMembersInjector =
          ReceiptsFragmentMembersInjector.create(receiptsPresenterProvider);

      // Like receipts, the payments factory takes only the members injector.
      this.paymentsPresenterMembersInjector =
          PaymentsPresenter_MembersInjector.create(dataProvider);
      this.paymentsPresenterProvider =
          PaymentsPresenter_Factory.create(paymentsPresenterMembersInjector);

      this.paymentsFragmentMembersInjector =
          PaymentsFragment_MembersInjector.create(paymentsPresenterProvider);

      // Tickets presenter fields come from the repository; its factory additionally takes
      // intercomProvider (the EventBus) and the messages provider.
      this.ticketsPresenterMembersInjector =
          TicketsPresenterMembersInjector.create(dataProvider);
      this.ticketsPresenterProvider =
          TicketsPresenterFactory.create(ticketsPresenterMembersInjector, dataProvider, intercomProvider, dataSourceProvider);

      this.ticketsFragmentMembersInjector =
          TicketsFragmentMembersInjector.create(ticketsPresenterProvider);

      // Add-ticket presenter factory takes the repository and the EventBus from intercomProvider,
      // but not the messages provider.
      this.addTicketPresenterMembersInjector =
          AddTicketPresenter_MembersInjector.create(dataProvider);
      this.addTicketPresenterProvider =
          AddTicketPresenterFactory.create(addTicketPresenterMembersInjector, dataProvider, intercomProvider);

      this.addTicketFragmentMembersInjector =
          AddTicketFragment_MembersInjector.create(addTicketPresenterProvider);

      // FAQ list presenter uses the repository for both its fields and its factory.
      this.faqListPresenterMembersInjector =
          FAQListPresenterMembersInjector.create(dataProvider);
      this.faqListPresenterProvider =
          FAQListPresenterFactory.create(faqListPresenterMembersInjector, dataProvider);

      this.faqListFragmentMembersInjector =
          FAQListFragmentMembersInjector.create(faqListPresenterProvider);

      // faqPresenterProvider is read by two injectors below: FAQDetailsFragment's and the
      // FaqDetailsInjector's, so both must come after it.
      this.faqPresenterMembersInjector =
          FaqPresenterMembersInjector.create(dataProvider);
      this.faqPresenterProvider =
          FaqPresenter_Factory.create(faqPresenterMembersInjector, dataProvider);

      this.faqDetailsFragmentMembersInjector =
          FAQDetailsFragmentMembersInjector.create(faqPresenterProvider);

      // Alert-unavailable presenter factory takes the repository and the messages provider.
      this.alertUnavailablePresenterMembersInjector =
          AlertUnavailablePresenterMembersInjector.create(dataProvider);
      this.alertUnavailablePresenterProvider =
          AlertUnavailablePresenterFactory.create(alertUnavailablePresenterMembersInjector, dataProvider, dataSourceProvider);

      this.alertUnavailableFragmentMembersInjector =
          AlertUnavailableFragmentMembersInjector.create(alertUnavailablePresenterProvider);

      // Reuses faqPresenterProvider; being uncached, it does not make the two FAQ screens share
      // one presenter.
      this.faqDetailsInjector =
          FAQDetailScreenMembersInjector.create(faqPresenterProvider);

      // Receipt details presenter uses the repository for fields and factory.
      this.receiptDetailsPresenterMembersInjector =
          ReceiptDetailsPresenter_MembersInjector.create(dataProvider);
      this.receiptDetailsPresenterProvider =
          ReceiptDetailsPresenter_Factory.create(receiptDetailsPresenterMembersInjector, dataProvider);

      this.receiptsDetailsFragmentMembersInjector =
          ReceiptsDetailsFragment_MembersInjector.create(receiptDetailsPresenterProvider);

      // As with the current receipt, the factory here receives only the messages provider.
      this.customReceiptPaymentPresenterMembersInjector =
          CustomReceiptPaymentPresenter_MembersInjector.create(dataProvider);
      this.customReceiptPaymentPresenterProvider =
          CustomReceiptPaymentPresenter_Factory.create(customReceiptPaymentPresenterMembersInjector, dataSourceProvider);

      this.customReceiptPaymentFragmentMembersInjector =
          CustomReceiptPaymentFragment_MembersInjector.create(customReceiptPaymentPresenterProvider);

      // Reception presenter factory takes the repository and the messages provider.
      this.receptionPresenterMembersInjector =
          ReceptionPresenter_MembersInjector.create(dataProvider);
      this.receptionPresenterProvider =
          ReceptionPresenter_Factory.create(receptionPresenterMembersInjector, dataProvider, dataSourceProvider);

      this.receptionFragmentMembersInjector =
          ReceptionFragment_MembersInjector.create(receptionPresenterProvider);

      // Add-reception presenter mirrors the reception wiring.
      this.addReceptionPresenterMembersInjector =
          AddReceptionPresenter_MembersInjector.create(dataProvider);
      this.addReceptionPresenterProvider =
          AddReceptionPresenter_Factory.create(addReceptionPresenterMembersInjector, dataProvider, dataSourceProvider);

      this.addReceptionFragmentMembersInjector =
          AddReceptionFragment_MembersInjector.create(addReceptionPresenterProvider);

      // News list presenter factory takes the repository and the messages provider.
      this.newsListPresenterMembersInjector =
          NewsListPresenter_MembersInjector.create(dataProvider);
      this.newsListPresenterProvider =
          NewsListPresenter_Factory.create(newsListPresenterMembersInjector, dataProvider, dataSourceProvider);

      this.newsListFragmentMembersInjector =
          NewsListFragment_MembersInjector.create(newsListPresenterProvider);

      // News comments presenter mirrors the news list wiring.
      this.newsCommentsPresenterMembersInjector =
          NewsCommentsPresenter_MembersInjector.create(dataProvider);
      this.newsCommentsPresenterProvider =
          NewsCommentsPresenter_Factory.create(newsCommentsPresenterMembersInjector, dataProvider, dataSourceProvider);

      this.newsCommentsFragmentMembersInjector =
          NewsCommentsFragment_MembersInjector.create(newsCommentsPresenterProvider);

      // Polls presenter factory takes the repository and the messages provider.
      this.pollsPresenterMembersInjector =
          PollsPresenter_MembersInjector.create(dataProvider);
      this.pollsPresenterProvider =
          PollsPresenter_Factory.create(pollsPresenterMembersInjector, dataProvider, dataSourceProvider);

      this.pollsListFragmentMembersInjector =
          PollsListFragment_MembersInjector.create(pollsPresenterProvider);

      // Poll user list presenter needs only the repository.
      this.pollUserListPresenterMembersInjector =
          PollUserListPresenter_MembersInjector.create(dataProvider);
      this.pollUserListPresenterProvider =
          PollUserListPresenter_Factory.create(pollUserListPresenterMembersInjector, dataProvider);

      this.pollUserListFragmentMembersInjector =
          PollUserListFragment_MembersInjector.create(pollUserListPresenterProvider);

      // Push notifications presenter needs only the repository.
      this.pushNotificationsPresenterMembersInjector =
          PushNotificationsPresenter_MembersInjector.create(dataProvider);
      this.pushNotificationsPresenterProvider =
          PushNotificationsPresenter_Factory.create(pushNotificationsPresenterMembersInjector, dataProvider);

      this.pushNotificationsFragmentMembersInjector =
          PushNotificationsFragment_MembersInjector.create(pushNotificationsPresenterProvider);

      // Chats list presenter factory takes the repository and the messages provider.
      this.chatsListPresenterMembersInjector =
          ChatsListPresenter_MembersInjector.create(dataProvider);
      this.chatsListPresenterProvider =
          ChatsListPresenter_Factory.create(chatsListPresenterMembersInjector, dataProvider, dataSourceProvider);

      // Unlike most fragment injectors, this one also receives the messages provider directly.
      this.chatsListFragmentMembersInjector =
          ChatsListFragment_MembersInjector.create(chatsListPresenterProvider, dataSourceProvider);

      // Video presenter needs only the repository.
      this.videoPresenterMembersInjector =
          VideoPresenter_MembersInjector.create(dataProvider);
      this.videoPresenterProvider =
          VideoPresenter_Factory.create(videoPresenterMembersInjector, dataProvider);

      this.videoFragmentMembersInjector =
          VideoFragment_MembersInjector.create(videoPresenterProvider);

      // First registration step: address presenter fields and factory both read the repository,
      // and the fragment injector follows directly.
      this.registrationAddressPresenterMembersInjector =
          RegistrationAddressPresenter_MembersInjector.create(dataProvider);
      this.registrationAddressPresenterProvider =
          RegistrationAddressPresenter_Factory.create(registrationAddressPresenterMembersInjector, dataProvider);
      this.firstStepRegistrationFragmentMembersInjector =
          FirstStepRegistrationFragment_MembersInjector.create(registrationAddressPresenterProvider);

      // Second registration step follows the same pattern.
      this.secondStepPresenterMembersInjector =
          SecondStepPresenter_MembersInjector.create(dataProvider);
      this.secondStepPresenterProvider =
          SecondStepPresenter_Factory.create(secondStepPresenterMembersInjector, dataProvider);
      this.secondStepRegistrationFragmentMembersInjector =
          SecondStepRegistrationFragment_MembersInjector.create(secondStepPresenterProvider);

      // Third registration step follows the same pattern.
      this.thirdStepPresenterMembersInjector =
          ThirdStepRegistrationPresenter_MembersInjector.create(dataProvider);
      this.thirdStepPresenterProvider =
          ThirdStepRegistrationPresenter_Factory.create(thirdStepPresenterMembersInjector, dataProvider);
      this.thirdStepRegistrationFragmentMembersInjector =
          ThirdStepRegistrationFragmentMembersInjector.create(thirdStepPresenterProvider);

      // Only the finish step's members injector is built here; its factory and fragment injector
      // are built in initializeRegistration, which relies on this field.
      this.finishStepPresenterMembersInjector =
          FinishStepPresenterMembersInjector.create(dataProvider);
    }

    /**
     * Reads finishStepPresenterMembersInjector, so it must run after initializeFragments; it also
     * links the intercom call fragment to the outer cached presenter.
     */
    private void initializeRegistration() {
      // Receives the finish step injector assigned at the end of initializeFragments.
      this.finishStepPresenterProvider =
          FinishStepPresenter_Factory.create(finishStepPresenterMembersInjector, dataProvider);
      // Depends on finishStepPresenterProvider from the line above.
      this.finishStepRegistrationFragmentMembersInjector =
          FinishStepRegistrationFragmentMembersInjector.create(finishStepPresenterProvider);

      // Uses the outer intercomCallPresenterProvider, which is cached across all
      // FragmentComponentImpl instances of the same AppComponentImpl.
      this.intercomCallFragmentMembersInjector =
          IntercomCallFragmentMembersInjector.create(intercomCallPresenterProvider);
    }


    // Screens below that use a no-op injector have no members to inject.
    @Override
    public void inject(MarketplaceAppFragment fragment) {
      // Leaves the fragment unchanged; a null fragment passes through the same call.
      MembersInjectors.<MarketplaceAppFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(CartEditFragment fragment) {
      // No-op injection, as for the marketplace fragment.
      MembersInjectors.<CartEditFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(CartGoodsListFragment fragment) {
      // No-op injection for the cart goods list.
      MembersInjectors.<CartGoodsListFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(CartOrderDetailFragment fragment) {
      // No-op injection for the cart order detail.
      MembersInjectors.<CartOrderDetailFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(FavoriteListFragment fragment) {
      // No-op injection for the favorites list.
      MembersInjectors.<FavoriteListFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(AuthorProfileFragment fragment) {
      // No-op injection for the author profile.
      MembersInjectors.<AuthorProfileFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(GoodsDetailFragment fragment) {
      // No-op injection for goods detail.
      MembersInjectors.<GoodsDetailFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(GoodsListFragment fragment) {
      // No-op injection for the goods list.
      MembersInjectors.<GoodsListFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(ReviewsFragment fragment) {
      // No-op injection for reviews.
      MembersInjectors.<ReviewsFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(SearchListFragment fragment) {
      // No-op injection for the search list.
      MembersInjectors.<SearchListFragment>noOp().injectMembers(fragment);
    }

    @Override
    public void inject(AddAddressActivity activity) {
      // Hands the activity the outer cached AddAddressPresenter together with the repository.
      addAddressActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChatFragment fragment) {
      // The presenter and adapter come from uncached providers, so the component keeps no chat
      // presenter between calls.
      chatFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChatsListFragment fragment) {
      // Also passes the messages provider, which ChatsListFragment's injector takes directly.
      chatsListFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(ChatAndContactsFragment fragment) {
      // The combined chat-and-contacts screen gets a no-op injection.
      MembersInjectors.<ChatAndContactsFragment>noOp().injectMembers(fragment);
    }

    @Override
    public void inject(ContactsFragment fragment) {
      // Fills the contacts fragment through its uncached presenter provider.
      contactsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HomeFragment fragment) {
      // Fills the home fragment from homePresenterProvider.
      homeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AlertUnavailableFragment fragment) {
      // Fills the alert fragment from the alert-unavailable presenter provider.
      alertUnavailableFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(FAQDetailsFragment fragment) {
      // Uses faqPresenterProvider, shared with the FaqDetailsInjector overload below.
      faqDetailsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FaqDetailsInjector injector) {
      // Uses the same faqPresenterProvider as FAQDetailsFragment.
      faqDetailsInjector.injectMembers(injector);
    }

    @Override
    public void inject(FAQListFragment fragment) {
      // Fills the FAQ list fragment from its presenter provider.
      faqListFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(MetersFragment fragment) {
      // Fills the meters fragment.
      metersFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(MeterHistoryFragment fragment) {
      // Fills the meter history fragment.
      meterHistoryFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(PushNotificationsFragment fragment) {
      // Fills the push notifications fragment.
      pushNotificationsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ReceiptsFragment fragment) {
      // Fills the receipts fragment from a presenter whose factory took only its members injector.
      receiptsFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(CurrentReceiptFragment fragment) {
      // Fills the current receipt fragment from a presenter factory built on the messages
      // provider.
      currentReceiptFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(CustomReceiptPaymentFragment fragment) {
      // Fills the custom receipt payment fragment.
      customReceiptPaymentFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ReceiptsDetailsFragment fragment) {
      // Fills the receipt details fragment.
      receiptsDetailsFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(PaymentsFragment fragment) {
      // Fills the payments fragment.
      paymentsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ReceptionFragment fragment) {
      // Fills the reception fragment.
      receptionFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(AddReceptionFragment fragment) {
      // Fills the add-reception fragment.
      addReceptionFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TicketsFragment fragment) {
      // Fills the tickets fragment; its presenter factory reads the EventBus through
      // intercomProvider.
      ticketsFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(AddTicketFragment fragment) {
      // Fills the add-ticket fragment, whose presenter also reads the EventBus.
      addTicketFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(VideoFragment fragment) {
      // Fills the video fragment.
      videoFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(IntercomCallFragment fragment) {
      // Fills the intercom call fragment from the outer cached presenter, set up in
      // initializeRegistration.
      intercomCallFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(LoginActivity activity) {
      // Fills the login activity with the cached login presenter, repository and messages
      // provider.
      loginActivityMembersInjector.injectMembers(activity);
    }


    @Override
    public void inject(MainActivity activity) {
      // Fills the main activity; its presenter, timer and scheduler are the outer cached
      // instances.
      mainActivityMembersInjector.injectMembers(activity);
    }


    @Override
    public void inject(NewsFragment fragment) {
      // Fills the news fragment.
      newsFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(GDKNewsListFragment fragment) {
      // No-op injection for this news list fragment.
      MembersInjectors.<GDKNewsListFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(NewsDetailFragment fragment) {
      // No-op injection for the news detail.
      MembersInjectors.<NewsDetailFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(PollsDetailFragment fragment) {
      // No-op injection for the polls detail.
      MembersInjectors.<PollsDetailFragment>noOp().injectMembers(fragment);
    }


    @Override
    public void inject(NewsListFragment fragment) {
      // Fills the news list fragment.
      newsListFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(NewsCommentsFragment fragment) {
      // Fills the news comments fragment.
      newsCommentsFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(PollsListFragment fragment) {
      // Fills the polls list fragment.
      pollsListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PollUserListFragment fragment) {
      // Fills the poll user list fragment.
      pollUserListFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(ProfileFragment fragment) {
      // Fills the profile fragment through the raw-typed profile presenter provider.
      profileFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(OfferActivity activity) {
      // Fills the offer activity with the repository only.
      offerActivityMembersInjector.injectMembers(activity);
    }



    @Override
    public void inject(RegistrationActivity activity) {
      // Fills the registration activity with the cached registration presenter.
      registrationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(FinishStepRegistrationFragment fragment) {
      // Relies on initializeRegistration having run, which the constructor ensures.
      finishStepRegistrationFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FirstStepRegistrationFragment fragment) {
      // Fills the first registration step fragment.
      firstStepRegistrationFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SecondStepRegistrationFragment fragment) {
      // Fills the second registration step fragment.
      secondStepRegistrationFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ThirdStepRegistrationFragment fragment) {
      // Fills the third registration step fragment.
      thirdStepRegistrationFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(RestorePasswordActivity activity) {
      // Fills the restore password activity with its cached presenter.
      restorePasswordActivityMembersInjector.injectMembers(activity);
    }


    @Override
    public void inject(SettingsFragment fragment) {
      // Fills the settings fragment.
      settingsFragmentMembersInjector.injectMembers(fragment);
    }


    @Override
    public void inject(SplashActivity activity) {
      // Fills the splash activity with the cached splash presenter and the repository.
      splashActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Collects the one required AppComponent before an AppComponentImpl can exist; call appModule,
   * then build.
   */
  public static final class Builder {
    /**
     * Stays null until appModule is called; build checks it.
     */
    private AppComponent appComponent;

    /**
     * Private so instances come only from AppComponentImpl.builder().
     */
    private Builder() {}

    /**
     * May be called more than once; each call returns a new AppComponentImpl with its own cached
     * presenters, all reading the same AppComponent.
     */
    public ComponentBuilder build() {
      // Without an AppComponent the providers in initialize would have nothing to read, so the
      // missing setter fails here rather than on the first get.
      if (appComponent == null) {
        // The message names the AppComponent type by its canonical name.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes this builder to the constructor, whose initialize copies appComponent into each
      // AppComponent-backed factory.
      return new AppComponentImpl(this);
    }

    /**
     * Despite the method name, it takes the AppComponent that build requires; a second call
     * replaces the first for components built afterwards.
     */
    public Builder appModule(AppComponent appComponent) {
      // A null argument throws NullPointerException here, so build never sees a null that was
      // explicitly passed.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      // Returns this builder so the call can be chained into build().
      return this;
    }

  }
}
