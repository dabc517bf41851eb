/*
 * Declares one void inject overload for each activity and fragment type imported above. Each
 * overload takes the screen instance whose members are to be filled, and
 * ComponentBuilder.setModule returns this type. Because Java picks an overload from the argument's
 * static type, a screen must be passed as its own declared class to reach its matching overload.
 */
package com.selmenia.sosedionline.component;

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
import com.selmenia.sosedionline.ui.chat.ChatFragment;
import com.selmenia.sosedionline.ui.chat.chatslist.ChatsListFragment;
import com.selmenia.sosedionline.ui.chat_and_contacts.ChatAndContactsFragment;
import com.selmenia.sosedionline.ui.contacts.ContactsFragment;
import com.selmenia.sosedionline.ui.home.HomeFragment;
import com.selmenia.sosedionline.ui.home.alertunavailable.AlertUnavailableFragment;
import com.selmenia.sosedionline.ui.home.faq.FAQDetailsFragment;
import com.selmenia.sosedionline.ui.home.faq.intercom.FaqDetailsInjector;
import com.selmenia.sosedionline.ui.home.faq.faqlist.FAQListFragment;
import com.selmenia.sosedionline.ui.home.meters.MetersFragment;
import com.selmenia.sosedionline.ui.home.meters.meterHistory.MeterHistoryFragment;
import com.selmenia.sosedionline.ui.home.pushNotifications.PushNotificationsFragment;
import com.selmenia.sosedionline.ui.home.receipts.ReceiptsFragment;
import com.selmenia.sosedionline.ui.home.receipts.current.CurrentReceiptFragment;
import com.selmenia.sosedionline.ui.home.receipts.custompayment.CustomReceiptPaymentFragment;
import com.selmenia.sosedionline.ui.home.receipts.details.ReceiptsDetailsFragment;
import com.selmenia.sosedionline.ui.home.receipts.payments.PaymentsFragment;
import com.selmenia.sosedionline.ui.home.reception.ReceptionFragment;
import com.selmenia.sosedionline.ui.home.reception.add.AddReceptionFragment;
import com.selmenia.sosedionline.ui.home.tickets.TicketsFragment;
import com.selmenia.sosedionline.ui.home.tickets.add.AddTicketFragment;
import com.selmenia.sosedionline.ui.home.video.VideoFragment;
import com.selmenia.sosedionline.ui.intercomcall.IntercomCallFragment;
import com.selmenia.sosedionline.ui.login.LoginActivity;
import com.selmenia.sosedionline.ui.main.MainActivity;
import com.selmenia.sosedionline.ui.news.NewsFragment;
import com.selmenia.sosedionline.ui.news.detail.GDKNewsListFragment;
import com.selmenia.sosedionline.ui.news.detail.NewsDetailFragment;
import com.selmenia.sosedionline.ui.news.detail.PollsDetailFragment;
import com.selmenia.sosedionline.ui.news.newsList.NewsListFragment;
import com.selmenia.sosedionline.ui.news.newsList.newsComments.NewsCommentsFragment;
import com.selmenia.sosedionline.ui.news.polls.PollsListFragment;
import com.selmenia.sosedionline.ui.news.polls.pollUserList.PollUserListFragment;
import com.selmenia.sosedionline.ui.profile.ProfileFragment;
import com.selmenia.sosedionline.ui.registration.OfferActivity;
import com.selmenia.sosedionline.ui.registration.RegistrationActivity;
import com.selmenia.sosedionline.ui.registration.steps.finish.FinishStepRegistrationFragment;
import com.selmenia.sosedionline.ui.registration.steps.first.FirstStepRegistrationFragment;
import com.selmenia.sosedionline.ui.registration.steps.second.SecondStepRegistrationFragment;
import com.selmenia.sosedionline.ui.registration.steps.third.ThirdStepRegistrationFragment;
import com.selmenia.sosedionline.ui.restorePassword.RestorePasswordActivity;
import com.selmenia.sosedionline.ui.settings.SettingsFragment;
import com.selmenia.sosedionline.ui.splash.SplashActivity;

public interface UiInjector {

    /**
     * The gdk.ui.screens types come first; the ui package types follow in the same order as the
     * imports.
     */
    void inject( MarketplaceAppFragment marketplaceAppFragment );

    void inject(CartEditFragment cartEditFragment);

    void inject(CartGoodsListFragment cartGoodsListFragment);

    void inject(CartOrderDetailFragment cartOrderDetailFragment);

    void inject(FavoriteListFragment favoriteListFragment);

    void inject(AuthorProfileFragment authorProfileFragment);

    void inject(GoodsDetailFragment goodsDetailFragment);

    void inject(GoodsListFragment goodsListFragment);

    void inject(ReviewsFragment reviewsFragment);

    void inject(SearchListFragment searchListFragment);

    /**
     * A new screen needs an import and an overload here, and every class implementing this
     * interface must then implement that overload or it no longer compiles.
     */
    void inject( AddAddressActivity addAddressActivity );

    void inject(ChatFragment chatFragment);

    void inject(ChatsListFragment chatsListFragment);

    void inject(ChatAndContactsFragment chatAndContactsFragment);

    void inject(ContactsFragment contactsFragment);

    void inject( HomeFragment homeFragment );

    void inject(AlertUnavailableFragment alertUnavailableFragment);

    /**
     * FAQDetailsFragment and FaqDetailsInjector are distinct parameter types, so these two
     * overloads coexist.
     */
    void inject(FAQDetailsFragment faqDetailsFragment);

    void inject(FaqDetailsInjector faqDetailsFragment);

    void inject(FAQListFragment faqListFragment);

    void inject(MetersFragment metersFragment);

    void inject(MeterHistoryFragment meterHistoryFragment);

    void inject(PushNotificationsFragment pushNotificationsFragment);

    void inject(ReceiptsFragment receiptsFragment);


    /**
     * The parameter type alone tells these receipt-screen overloads apart; a subclass without its
     * own overload resolves to the nearest listed supertype.
     */
    void inject(CurrentReceiptFragment currentReceiptFragment);

    void inject(CustomReceiptPaymentFragment customReceiptPaymentFragment);

    void inject(ReceiptsDetailsFragment receiptsDetailsFragment);

    void inject(PaymentsFragment paymentsFragment);

    void inject(ReceptionFragment receptionFragment);

    void inject(AddReceptionFragment addReceptionFragment);

    void inject( TicketsFragment ticketsFragment );

    void inject(AddTicketFragment addTicketFragment);

    void inject(VideoFragment videoFragment);

    void inject(IntercomCallFragment intercomCallFragment);

    void inject(LoginActivity loginActivity);

    void inject( MainActivity mainActivity );

    void inject(NewsFragment newsFragment);

    void inject(GDKNewsListFragment gdkNewsListFragment);

    void inject(NewsDetailFragment newsDetailFragment);

    void inject(PollsDetailFragment pollsDetailFragment);

    void inject(NewsListFragment newsListFragment);

    void inject(NewsCommentsFragment newsCommentsFragment);

    void inject(PollsListFragment pollsListFragment);

    void inject(PollUserListFragment pollUserListFragment);

    void inject( ProfileFragment profileFragment );

    void inject(OfferActivity offerActivity);

    void inject( RegistrationActivity registrationActivity );

    void inject(FinishStepRegistrationFragment finishStepRegistrationFragment);

    void inject(FirstStepRegistrationFragment firstStepRegistrationFragment);

    void inject(SecondStepRegistrationFragment secondStepRegistrationFragment);

    void inject(ThirdStepRegistrationFragment thirdStepRegistrationFragment);

    void inject(RestorePasswordActivity restorePasswordActivity);

    void inject(SettingsFragment settingsFragment);

    void inject( SplashActivity splashActivity );
}
