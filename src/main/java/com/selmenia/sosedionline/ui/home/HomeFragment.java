/*
 * Drives the home screen: it shows the signed-in user, the current receipt amount, an
 * unread-notification badge and a row of intercoms behind a lock button, and it sends menu taps to
 * other screens. HomePresenter is injected in onCreateView, attached in onViewCreated and detached
 * in onDetach, and it calls back through the HomeView methods. EventBus events arrive between
 * onAttach and onDetach and update receipts, call state and notifications or open screens. The
 * lock button takes turns with the intercom list: onLockClick shows the list, and a door opening,
 * a lock error or the cancel icon hides it again.
 */
package com.selmenia.sosedionline.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.DistributionMessageEvent;
import com.selmenia.sosedionline.data.event.EmptyEvent;
import com.selmenia.sosedionline.data.event.DistributionPushEvent;
import com.selmenia.sosedionline.data.event.FlagEvent;
import com.selmenia.sosedionline.data.event.OptionalStringHolder;
import com.selmenia.sosedionline.data.event.ReceiptAction;
import com.selmenia.sosedionline.data.model.Intercom;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.gdk.ui.screens.MarketplaceAppFragment;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.home.alertunavailable.AlertUnavailableFragment;
import com.selmenia.sosedionline.ui.home.faq.faqlist.FAQListFragment;
import com.selmenia.sosedionline.ui.home.intercoms.IntercomAdapter;
import com.selmenia.sosedionline.ui.home.pushNotifications.PushNotificationsFragment;
import com.selmenia.sosedionline.ui.home.receipts.current.CurrentReceiptFragment;
import com.selmenia.sosedionline.ui.home.reception.ReceptionFragment;
import com.selmenia.sosedionline.ui.home.video.VideoFragment;
import com.selmenia.sosedionline.ui.intercomcall.IntercomCallFragment;
import com.selmenia.sosedionline.ui.profile.ProfileFragment;
import com.selmenia.sosedionline.ui.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements HomeView {

    @BindView(R.id.avatar_image_view)
    ImageView mAvatar;
    @BindView(R.id.name_text_view)
    TextView mName;
    @BindView(R.id.surname_text_view)
    TextView mSurname;
    @BindView(R.id.payment_title)
    TextView mPaymentTitle;
    @BindView(R.id.payment_amount)
    TextView mPaymentAmount;
    @BindView(R.id.more_btn)
    Button moreBtn;
    @BindView(R.id.lock_button)
    ImageView mLockButton;
    @BindView(R.id.intercom_recycler_view)
    RecyclerView mIntercomsRecyclerView;
    @BindView(R.id.intercoms_container)
    ConstraintLayout mIntercomsContainer;
    @BindView(R.id.unreadNotificationAmountTextView)
    TextView unreadNotificationAmountTextView;

    @BindView(R.id.door_opened_text)
    TextView mDoorOpenedToast;

    @Inject
    HomePresenter presenter;

    private boolean isLoading = false;
    /**
     * True after showIntercoms and false after showLockDisabled; onLockClick uses it to choose
     * between opening the intercom list and showing the intercom-unavailable alert.
     */
    private boolean intercomsLoaded = false;
    /**
     * Follows every FlagEvent, including the one this fragment posts itself, and stops
     * onOpenIntercomCallEvent from opening a second call screen while one is active.
     */
    private boolean callActive = false;
    /**
     * Holds the last toast from showDoorOpened, so onLockClick can cancel it.
     */
    private Toast toast;
    /**
     * Holds the last receipt passed to showReceipt, which may be null; the more button hands it to
     * CurrentReceiptFragment.
     */
    private Receipt receipt;

    /**
     * Created in setupIntercomsList and set on the list again in showDoorOpened and showLockError.
     */
    private IntercomAdapter intercomAdapter;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The activity's component injects presenter here, so it is set before onViewCreated uses
        // it; ButterKnife then fills the @BindView fields and wires the @OnClick handlers from the
        // inflated view.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and unregistered in onDetach(), so events can arrive while no view
        // exists; handlers that touch views check getView() first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before loadIntercoms, because showIntercoms calls
        // intercomAdapter.setIntercoms.
        setupIntercomsList();

        // The presenter answers through HomeView callbacks such as showIntercoms or
        // showLockDisabled, which rely on the views bound in onCreateView.
        presenter.subscribeToReceiptUpdates();
        presenter.attachView(this);
        presenter.loadIntercoms();

    }

    @Override
    public void showReceipt(Receipt receipt) {
        this.receipt = receipt;
        // With no receipt, or a receipt with no month, the generic pay_for_month title is used;
        // otherwise the month is formatted into pay_for.
        mPaymentTitle.setText(receipt != null && receipt.month != null
                ? getString(R.string.pay_for, receipt.month)
                : getString(R.string.pay_for_month));


        // The amount is the total only for an unpaid receipt; a paid or null receipt shows 0.0.
        // For example, isPaid true with total 1500 gives 0.0 in the rubble string.
        mPaymentAmount.setText(getString(R.string.rubble, receipt != null && !receipt.isPaid ? receipt.total : 0.0F));
    }

    @Override
    public void showUser(User user) {

        // Glide.with needs a context, so nothing is loaded once the fragment has no context.
        if (getContext() == null)
            return;

        // Shows ic_no_avatar until the avatar or thumbnail has loaded.
        com.bumptech.glide.Glide.with(getContext())
                .load(user.getAvatarOrThumb())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_no_avatar))
                .into(mAvatar);

        mName.setText(user.firstName);
        mSurname.setText(user.lastName);
        Log.d("intercom", "fillInfo: " + user.address);
    }

    @Override
    public void showDoorResult(Boolean isError, int successMessage) {
        // Only success is handled; a null isError would throw while unboxing.
        if (!isError) {
            showDoorOpened(successMessage);
        }
    }

    @Override
    public void showIntercoms(ArrayList<Intercom> list) {
        Log.d("intercom", "showIntercoms: " + list);
        intercomsLoaded = true;
        // Besides filling the list, this marks the lock as usable and gives it the gradient
        // background; the container's visibility is left as it is until onLockClick shows it.
        intercomAdapter.setIntercoms(list);
        mLockButton.setVisibility(View.VISIBLE);
        mLockButton.setBackgroundResource(R.drawable.bg_circle_gradient);
    }

    @Override
    public void hideIntercoms() {
        // Puts the lock button back in place of the intercom list; intercomsLoaded is unchanged,
        // so the next lock tap opens the list again.
        mIntercomsContainer.setVisibility(View.GONE);
        mLockButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLockDisabled() {
        // The grey lock stays visible, but a tap on it now leads to the intercom-unavailable alert
        // in onLockClick.
        intercomsLoaded = false;
        mLockButton.setBackgroundResource(R.drawable.bg_circle_grey);
        mLockButton.setVisibility(View.VISIBLE);
    }

    void setupIntercomsList() {
        intercomAdapter = new IntercomAdapter(getContext(), presenter);
        mIntercomsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mIntercomsRecyclerView.setAdapter(intercomAdapter);
    }

    @Override
    public void onDetach() {
        // This pairs with register in onAttach; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDetach();
    }

    void showDoorOpened(int message) {
        toast = makeCenteredToast(message);
        // Setting the same adapter again makes the RecyclerView drop its current item views and
        // bind them anew before the list is hidden.
        mIntercomsRecyclerView.setAdapter(intercomAdapter);
        onCancelLockClick();
    }

    @Override
    public void setUnreadCount(int count) {
        // INVISIBLE rather than GONE keeps the badge's space; the text is still set when the count
        // is zero.
        unreadNotificationAmountTextView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        unreadNotificationAmountTextView.setText(String.format(Locale.getDefault(), "%d", count));
    }

    @Override
    public void showLockError(int message) {
        // Same reset as showDoorOpened, but the message goes through showMessage instead of a
        // centered toast.
        mIntercomsRecyclerView.setAdapter(intercomAdapter);
        onCancelLockClick();
        showMessage(message);
    }

    @OnClick({R.id.avatar_image_view, R.id.edit_profile_image_view})
    void onAvatarClick() {
        // Ignores taps that arrive after the view is gone.
        if (getView() == null)
            return;

        getNavigator().navigateTo(ProfileFragment.newInstance(presenter.getCurrentUser(), true), null);
    }

    @Subscribe
    public void onCallStateUpdate(FlagEvent event){
        callActive = event.getValue();
    }

    @OnClick(R.id.icon_cancel_lock)
    public void onCancelLockClick() {
        hideIntercoms();
    }

    @Subscribe
    public void onCreateReceipt(ReceiptAction action) {
        if (getView() == null) return;

        // UPDATE_OPEN passes both checks, so the receipt is shown and then its screen opens;
        // JUST_UPDATE only refreshes and JUST_OPEN only opens.
        if (action.getAction() == ReceiptAction.ReceiptActionType.UPDATE_OPEN
                || action.getAction() == ReceiptAction.ReceiptActionType.JUST_UPDATE) {

            showReceipt(action.getReceipt());
        }
        if (action.getAction() == ReceiptAction.ReceiptActionType.JUST_OPEN
                || action.getAction() == ReceiptAction.ReceiptActionType.UPDATE_OPEN) {

            // Goes through the listener bound for more_btn, so onMenuClick opens
            // CurrentReceiptFragment with the stored receipt, or the alert if the tenant lacks
            // canReceipt; for JUST_OPEN that is the receipt shown earlier.
            moreBtn.callOnClick();
        }
        action.getReceipt();
    }

    @Subscribe
    public void onIntercomOpenNotifications(DistributionPushEvent event) {
        getNavigator().navigateTo(PushNotificationsFragment.newInstance(), null);
    }

    @OnClick(R.id.lock_button)
    void onLockClick() {
        // Three outcomes: intercoms loaded with canIntercom opens the list, loaded without it
        // shows the can-intercom alert, and not loaded shows the general intercom alert.
        if (intercomsLoaded) {
            if (presenter.getSelectedTenant().canIntercom) {
                // Hides any door-opened toast still on screen.
                if(toast != null)
                    toast.cancel();

                mIntercomsContainer.setVisibility(View.VISIBLE);
                mLockButton.setVisibility(View.GONE);
            }
            else
                getNavigator().navigateTo(AlertUnavailableFragment.newInstance(138L, R.layout.fragment_alert_can_intercom), null);
        } else
            getNavigator().navigateTo(AlertUnavailableFragment.newInstance(137L, R.layout.fragment_alert_intercom), null);
    }

    @OnClick({R.id.more_btn,

            R.id.services_menu_view, R.id.sales_menu_view, R.id.info_menu_view,
            R.id.appointment_menu_view, R.id.settings_menu_view, R.id.push_notifications_button
    })
    void onMenuClick(View view) {

        // Stays null only on the default path, which returns before navigateTo.
        BaseFragment fragment = null;

        switch (view.getId()) {

            case R.id.more_btn:
                // Tenant flags gate the receipt and camera screens, which are replaced by an alert
                // layout when the flag is false.
                if (presenter.getSelectedTenant().canReceipt)
                    fragment = CurrentReceiptFragment.newInstance(receipt);
                else
                    fragment = AlertUnavailableFragment.newInstance(138L, R.layout.fragment_alert_can_receipt);
                break;
            case R.id.services_menu_view:
                if (presenter.getSelectedTenant().canCamera)
                    fragment = VideoFragment.newInstance();
                else
                    fragment = AlertUnavailableFragment.newInstance(138L, R.layout.fragment_alert_can_camera);
                break;

            case R.id.push_notifications_button:
                fragment = PushNotificationsFragment.newInstance();
                break;

            case R.id.sales_menu_view:
                fragment = new MarketplaceAppFragment();

                break;

            case R.id.info_menu_view:
                fragment = FAQListFragment.newInstance();
                break;

            case R.id.appointment_menu_view:
                fragment = ReceptionFragment.newInstance();
                break;

            case R.id.settings_menu_view:
                fragment = SettingsFragment.newInstance();
                break;

            // Any other id leaves without navigating.
            default:
                return;
        }

        getNavigator().navigateTo(fragment, null);
    }

    @Subscribe
    public void onOpenIntercomCallEvent(OptionalStringHolder event) {
        // Only the first call event opens IntercomCallFragment; later ones are dropped until a
        // FlagEvent sets callActive back to false.
        if (!callActive) {
            hideProgress();
            getNavigator().navigateTo(IntercomCallFragment.newInstance(event.getValue()), null);
            callActive = true;
            // Broadcasts the new state, which this fragment also receives in onCallStateUpdate.
            EventBus.getDefault().post(new FlagEvent(callActive));
        }
    }

    @Subscribe
    public void onSuccessfullySentUserStatusEvent(EmptyEvent emptyEvent) {
        showMessage(R.string.success_user_status_change);
    }

    @Subscribe
    public void onUpdateNotificationEvent(DistributionMessageEvent event) {
        // A null key reloads the unread count, the key read marks that message as read, and any
        // other key is ignored.
        if ((event.getKey() == null))
            presenter.loadUnreadCount();
        else if (event.getKey().equals("read"))
            presenter.markNotificationRead(event.getMessage().id);
    }
}
