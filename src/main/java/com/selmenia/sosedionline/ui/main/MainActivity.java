package com.selmenia.sosedionline.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.event.BackPressedEvent;
import com.selmenia.sosedionline.data.event.ChatMessageEvent;
import com.selmenia.sosedionline.data.event.CloseScreenEvent;
import com.selmenia.sosedionline.data.event.DistributionPushEvent;
import com.selmenia.sosedionline.data.event.IntHolder;
import com.selmenia.sosedionline.data.event.NewsPushEvent;
import com.selmenia.sosedionline.data.event.ReceiptAction;
import com.selmenia.sosedionline.data.event.SubscriptionHolder;
import com.selmenia.sosedionline.data.event.TicketMessageHolder;
import com.selmenia.sosedionline.data.event.TicketOpenEvent;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.ChatMessage;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.data.model.NewsPushMessage;
import com.selmenia.sosedionline.data.model.PushType;
import com.selmenia.sosedionline.data.model.ShortMessage;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.TicketMessage;
import com.selmenia.sosedionline.gdk.ui.screens.MarketplaceAppFragment;
import com.selmenia.sosedionline.ui.addAddress.AddAddressActivity;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.chat_and_contacts.ChatAndContactsFragment;
import com.selmenia.sosedionline.ui.dialogs.ChatActionsDialog;
import com.selmenia.sosedionline.ui.dialogs.CommentActionsDialog;
import com.selmenia.sosedionline.ui.dialogs.MessageActionsDialog;
import com.selmenia.sosedionline.ui.dialogs.RateAppDialog;
import com.selmenia.sosedionline.ui.dialogs.SendCommentDialog;
import com.selmenia.sosedionline.ui.home.HomeFragment;
import com.selmenia.sosedionline.ui.home.meters.MetersFragment;
import com.selmenia.sosedionline.ui.home.tickets.TicketsFragment;
import com.selmenia.sosedionline.ui.home.tickets.add.AddTicketFragment;
import com.selmenia.sosedionline.ui.news.NewsFragment;
import com.selmenia.sosedionline.utils.ChatRepository;
import com.selmenia.sosedionline.utils.MiscUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import support.design.widget.BottomAppBarView;
import support.design.widget.dialog.CustomDialog;

/**
 * Main screen: the top bar with the selected address (tap: company picker), the fragment container
 * every screen is pushed into, and the bottom bar with five tabs (messages, services, menu, news,
 * meters; menu is the default). It also owns the action dialogs, the rating prompt and the push
 * routing of the "type"/"data" extras.
 */
public class MainActivity extends BaseActivity implements MainView,
        BottomAppBarView.OnBottomAppBarClickListener, BottomAppBarView.OnTabReselectListener,
        BaseFragment.FragmentListener, CustomDialog.CompanyListener {

    /**
     * Receives the unread news count from the marketplace API client, which has no activity at
     * hand; the count is shown on the news badge on the main thread.
     */
    public static final NewsCountHolder newsCountHolder = new NewsCountHolder();

    /**
     * Push payloads are posted after the default tab (selected 500 ms after start) and the opened
     * tab's fragment are in place, so that its subscribers are registered.
     */
    private static final long PUSH_TAB_DELAY_MS = 700L;
    /**
     * Counted from when the tab opens: the payload is posted 700 + 600 = 1300 ms after routePush.
     */
    private static final long PUSH_EVENT_DELAY_MS = 600L;

    /**
     * Bound by ButterKnife in onCreate and unbound in onDestroy; these are null before binding.
     */
    BottomAppBarView mBottomAppBarView;
    View fragmentContainer;
    TextView companyName;
    View bottomAppBarSpace;
    View topAppBar;
    TextView newsNotifCount;
    TextView metersCount;
    TextView messagesNotifImageView;

    MainPresenter presenter;
    MessagesProvider ticketRepository;
    AppRepository sessionStore;

    private Unbinder unbinder;
    private Disposable chatsDisposable;
    private RateAppDialog rateAppDialog;
    /**
     * Only runs the delayed push steps; whatever is still pending is dropped in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and binding come first, because everything below uses the injected and bound
        // fields.
        getComponent().inject(this);
        unbinder = ButterKnife.bind(this);

        mBottomAppBarView.setListener(this);
        mBottomAppBarView.setReselectListener(this);

        presenter.attachView(this);
        presenter.loadCompanyName();
        presenter.loadRatingState();
        presenter.loadNewsCount();

        EventBus.getDefault().register(this);
        // The static holder points at this instance until onDestroy, so news counts reach the
        // current screen.
        newsCountHolder.activity = this;

        showSelectedCompany();
        // Recounts unread messages on the main thread whenever chats change. An error is only
        // printed, and the stream then ends, so the badge stops updating.
        chatsDisposable = ticketRepository.observeChatsChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changed -> updateMessagesCount(), Throwable::printStackTrace);
        // Counted once now as well, without waiting for a change.
        updateMessagesCount();

        routePush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With the new intent stored, the removed "type" extra stays removed if the activity is
        // recreated.
        setIntent(intent);
        routePush(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the usage timer that the rating prompt is measured by.
        presenter.startUsageTimer();
    }

    @Override
    protected void onPause() {
        presenter.stopUsageTimer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops pending push steps so they never touch a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Cleared only if the holder still points here; a newer instance may already have put
        // itself in.
        if (newsCountHolder.activity == this) newsCountHolder.activity = null;
        EventBus.getDefault().unregister(this);
        chatsDisposable.dispose();
        presenter.detachView();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The new-ticket screen handles back itself and asks to be closed with CloseScreenEvent.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AddTicketFragment) {
            EventBus.getDefault().post(new BackPressedEvent());
            return;
        }
        // With nothing pushed, back leads to the menu tab first and leaves the app from there.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                && mBottomAppBarView.getCurrentView() != 2) {
            mBottomAppBarView.selectMenu();
            return;
        }
        super.onBackPressed();
    }

    // ---- navigation

    /**
     * A tab shows its screen anew at the root of the container; screens pushed over the previous
     * tab are dropped.
     */
    @Override
    public void onBottomAppBarClick(View view) {
        Fragment fragment = createTabFragment(view.getId());
        if (fragment == null) return;
        FragmentManager manager = getSupportFragmentManager();
        // With a null name and INCLUSIVE, every pushed screen is popped. The tab root is then put
        // in place without a back stack entry.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
        // A pushed screen may have hidden the top bar; a tab root always shows it.
        setTopBarVisible(true);
    }

    @Override
    public void onTabReSelected(View view) {
        // Tapping the open tab again goes back to its root screen.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * An unknown view id gives null, and onBottomAppBarClick then ignores the click.
     */
    private Fragment createTabFragment(int tabId) {
        switch (tabId) {
            case R.id.messages_image_view:
                return ChatAndContactsFragment.newInstance();
            case R.id.services_image_view:
                return new MarketplaceAppFragment();
            case R.id.menu_image_view:
                return HomeFragment.newInstance();
            case R.id.news_image_view:
                return new NewsFragment();
            case R.id.meters_image_view:
                return MetersFragment.newInstance();
            default:
                return null;
        }
    }

    /**
     * Pushes the screen over the current one; back returns to it. Shared views, when given, move
     * over to the new screen.
     */
    @Override
    public void navigateTo(Fragment fragment, List<Pair<View, String>> sharedElements) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (sharedElements != null && !sharedElements.isEmpty()) {
            onPrepareSharedElements(fragment, sharedElements);
            // Reordering lets the shared element transition run, including an enter transition the
            // new screen postpones.
            transaction.setReorderingAllowed(true);
            for (Pair<View, String> sharedElement : sharedElements) {
                transaction.addSharedElement(sharedElement.first, sharedElement.second);
            }
        }
        transaction.replace(R.id.fragment_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        // Called by a screen once its views are ready, so a postponed enter transition can start.
        fragment.startPostponedEnterTransition();
    }

    @Override
    public void onPrepareSharedElements(Fragment fragment, List<Pair<View, String>> sharedElements) {
        fragment.setSharedElementEnterTransition(new androidx.transition.ChangeBounds());
        fragment.setSharedElementReturnTransition(new androidx.transition.ChangeBounds());
    }

    public void setTopBarVisible(Boolean visible) {
        topAppBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides or shows both bars, e.g. for fullscreen video.
     */
    public void setNavigationVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        topAppBar.setVisibility(visibility);
        mBottomAppBarView.setVisibility(visibility);
        bottomAppBarSpace.setVisibility(visibility);
        findViewById(R.id.badges_layout).setVisibility(visibility);
    }

    // ---- company picker

    void onTopAppBarClick(View view) {
        CustomDialog.newInstance(2, this).show(getSupportFragmentManager(), "CompanyDialog");
    }

    /**
     * The extra row of the picker adds an address.
     */
    @Override
    public void onDefaultSelected() {
        startActivity(AddAddressActivity.createIntent(this));
    }

    @Override
    public void onCompanySelected(Subscription subscription) {
        // Picking the address already selected changes nothing and reloads nothing.
        if (subscription.equals(CompanyHolder.get.getSelectedCompany())) return;
        sessionStore.getLocalStorage().setCompany(subscription);
        // Posts SubscriptionHolder, which updates the top bar below.
        CompanyHolder.get.setSelectedCompany(subscription);
        // The reload signal of the screens that show data of the selected address.
        presenter.notifyCompanyChanged();
    }

    /**
     * The ticket header of a ticket chat opens the tickets list.
     */
    @Subscribe
    public void onTicketOpen(TicketOpenEvent event) {
        if (event.getMode() == TicketOpenEvent.TicketOpenMode.OPEN_TICKET) navigateTo(TicketsFragment.newInstance(), null);
    }

    @Subscribe
    public void onCloseScreen(CloseScreenEvent event) {
        // EventBus delivers on the posting thread by default, so fragment and view work is moved
        // to the UI thread here and in the handlers below.
        runOnUiThread(() -> getSupportFragmentManager().popBackStack());
    }

    @Subscribe
    public void onSelectedCompanyChanged(SubscriptionHolder event) {
        runOnUiThread(this::showSelectedCompany);
    }

    private void showSelectedCompany() {
        Subscription selected = CompanyHolder.get.getSelectedCompany();
        companyName.setText(selected != null ? selected.getFullAddress() : "");
    }

    // ---- badges

    @Subscribe
    public void onUnsentMetersCount(IntHolder event) {
        runOnUiThread(() -> setMetersCount(event.getValue()));
    }

    @Override
    public void setMetersCount(int count) {
        showBadge(metersCount, count);
    }

    @Override
    public void setNewsCount(int count) {
        showBadge(newsNotifCount, count);
    }

    /**
     * Unread messages over all chats: the server's count of a chat, or else the unread ids stored
     * for it.
     */
    private void updateMessagesCount() {
        int unread = 0;
        for (Chat chat : ticketRepository.getChats()) {
            // The server count is used when it is not zero; otherwise the stored unread ids count.
            // Example: chats with 3 and 0 (2 stored) show 5.
            unread += chat.newChatpostCount != 0 ? chat.newChatpostCount : ChatRepository.getMessageCount(chat.id);
        }
        showBadge(messagesNotifImageView, unread);
    }

    private static void showBadge(TextView badge, int count) {
        // The text is always set; zero or less hides the badge.
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Static, so it outlives any one activity. The activity is read when the posted task runs, so
     * a count that arrives with no activity set is dropped.
     */
    public static class NewsCountHolder {
        private MainActivity activity;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void scheduleNewsCount(int count) {
            handler.post(() -> {
                if (activity != null) activity.setNewsCount(count);
            });
        }
    }

    // ---- dialogs requested by the screens

    public void showChatDialog(Chat chat) {
        new ChatActionsDialog(this, chat).show();
    }

    public void showMessageDialog(ShortMessage message, Chat chat) {
        new MessageActionsDialog(this, sessionStore.getLocalStorage().getUser().id, message, chat).show();
    }

    public void showCommentActions(NewsComment comment) {
        new CommentActionsDialog(this, comment).show();
    }

    /**
     * The repository's message sink: texts the presenters want shown to the user.
     */
    @Override
    public void showCompanyName(String name) {
        Toast.makeText(this, name, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setReviewSubmitted(boolean submitted) {
        if (submitted) showToast(R.string.success_user_status_change, true);
        else showDefaultError();
    }

    // ---- rating prompt

    @Override
    public void setRatingPromptVisible(boolean show) {
        if (show) showAppReviewPrompt();
        else if (rateAppDialog != null) rateAppDialog.dismiss();
    }

    @Override
    public void showAppReviewPrompt() {
        // Never shown while finishing, and never twice; a second request while the prompt is up is
        // ignored.
        if (isFinishing() || (rateAppDialog != null && rateAppDialog.isShowing())) return;
        rateAppDialog = new RateAppDialog(this,
                presenter::onAskLaterClicked,
                presenter::onDoNotAskClicked,
                presenter::onRateLaterClicked,
                presenter::onRatingSelected);
        rateAppDialog.show();
    }

    /**
     * A rating under five asks what to improve.
     */
    @Override
    public void showReviewTextDialog(int rating) {
        new SendCommentDialog(this, text -> presenter.submitReview(rating, text)).show();
    }

    @Override
    public void openPlayStore() {
        try {
            // Tries the store app first and falls back to the web page if no app handles the
            // market link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    // ---- push routing

    /**
     * A tapped notification arrives with "type" (PushType) and "data" (its JSON): the matching tab
     * is opened and the payload is posted for the screen to show.
     */
    private void routePush(Intent intent) {
        PushType type = PushType.fromValue(intent.getStringExtra("type"));
        // An intent whose type gives no PushType, such as an ordinary launch, is not routed.
        if (type == null) return;
        // Read before "type" is removed. "data" stays in the intent, but without a type it is
        // never routed again.
        String data = intent.getStringExtra("data");
        // Handled once: a recreated activity gets the same intent again.
        intent.removeExtra("type");
        // Waits for the default tab to be selected, so that the push tab chosen below is not
        // replaced by it.
        handler.postDelayed(() -> openPush(type, data), PUSH_TAB_DELAY_MS);
    }

    private void openPush(PushType type, String data) {
        // Stays null for meters, for unknown types, and for chat, ticket or news pushes without
        // data; then only the tab opens.
        Object event = null;
        switch (type) {
            case CHAT_MESSAGE:
            case CHAT_ATTACHMENT:
                mBottomAppBarView.selectMessages();
                if (!TextUtils.isEmpty(data)) event = new ChatMessageEvent(MiscUtils.createGson().fromJson(data, ChatMessage.class));
                break;
            case TICKET_MESSAGE:
                mBottomAppBarView.selectMessages();
                if (!TextUtils.isEmpty(data)) event = new TicketMessageHolder(MiscUtils.createGson().fromJson(data, TicketMessage.class));
                break;
            case NEWS:
                mBottomAppBarView.selectNews();
                if (!TextUtils.isEmpty(data)) event = new NewsPushEvent(MiscUtils.createGson().fromJson(data, NewsPushMessage.class));
                break;
            case METER:
                mBottomAppBarView.selectMeters();
                break;
            case DISTRIBUTION:
                mBottomAppBarView.selectMenu();
                event = new DistributionPushEvent();
                break;
            case PAYMENT:
            case RECEIPT_CREATE:
                mBottomAppBarView.selectMenu();
                event = new ReceiptAction(null, ReceiptAction.ReceiptActionType.JUST_OPEN);
                break;
            default:
                mBottomAppBarView.selectMenu();
                break;
        }
        if (event != null) {
            // event is reassigned above, so the lambda needs an effectively final copy.
            Object pushEvent = event;
            handler.postDelayed(() -> EventBus.getDefault().post(pushEvent), PUSH_EVENT_DELAY_MS);
        }
    }
}
