package com.selmenia.sosedionline.ui.home;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.event.DistributionMessageEvent;
import com.selmenia.sosedionline.data.event.IntercomsUpdateEvent;
import com.selmenia.sosedionline.data.event.PaymentSuccessEvent;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.Notification;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.Tenant;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomePresenter extends BasePresenter<HomeView> {

    private final AppRepository dataManager;
    private final MessagesProvider apiService;
    private Disposable unreadDisposable;
    private Disposable intercomsDisposable;
    private Disposable userDisposable;

    HomePresenter(AppRepository dataManager, MessagesProvider apiService) {
        this.dataManager = dataManager;
        this.apiService = apiService;
    }


    /**
     * Counts the notifications whose isView flag is false. An empty list gives 0, and three
     * notifications with one viewed give 2. The raw list is cast, so every element must be a
     * Notification.
     */
    private static Integer countUnread(List notifications) throws Exception {
        int cnt = 0;
        for (Notification notification : (List<Notification>) notifications)
            if (!notification.isView)
                cnt++;
        return cnt;
    }

    /**
     * requestAction passes its success message in here, so that message is what
     * reaches showDoorResult.
     */
    private void showRequestResult(int successMessage, BaseModel result) {
        ifViewAttached(view -> notifyResult(result, successMessage, view));
    }

    /**
     * The result is not inspected. Every successful read mark posts a DistributionMessageEvent.
     */
    private static void postRefreshEvent(BaseModel result) {
        EventBus.getDefault().post(new DistributionMessageEvent());
    }

    /**
     * onCancelLockClick is called after every report, whether the result is an error or not.
     */
    private static void notifyResult(BaseModel result, int successMessage, HomeView view) {
        view.showDoorResult(result.isError(), successMessage);
        view.onCancelLockClick();
    }
    private static void showReceiptView(Receipt client, HomeView view) {
        view.showReceipt(client);
    }
    private void showUser(User user) throws Exception {
        ifViewAttached(view -> showUserView(user, view));
    }
    private static void showUserView(User user, HomeView view) {
        view.showUser(user);
    }

    private void showUnreadCount(Integer unread) throws Exception {
        ifViewAttached(view -> showUnreadCountView(unread, view));
    }

    private static void showUnreadCountView(Integer unread, HomeView view) {
        view.setUnreadCount(unread);
    }

    /**
     * A null or empty list shows the disabled lock state instead of an empty intercom list.
     */
    private void showIntercoms(ArrayList intercoms) throws Exception {
        if (intercoms == null || intercoms.size() == 0) {
            ifViewAttached(HomeView::showLockDisabled);
            return;
        }
        ifViewAttached(view -> showIntercomsView(intercoms, view));
    }

    private static void showIntercomsView(ArrayList intercoms, HomeView view) {
        view.showIntercoms(intercoms);
    }

    // Passes the list through unchanged.
    private static ArrayList toList(ArrayList intercoms) throws Exception {
        return intercoms;
    }
    /**
     * A receipt with no clientitem always passes. Otherwise clientitem must equal the selected
     * company id as decimal text, so id 42 matches "42" only.
     */
    private void filterReceipt(Receipt client) throws Exception {

        if (client.clientitem == null || client.clientitem.equals(String.valueOf(CompanyHolder.get.getSelectedCompany().id)))
            showReceipt(client);
    }

    private static void showCantBeOpened(HomeView view) {
        view.showLockError(R.string.cant_be_opened_now);
    }

    /**
     * The emitted count is ignored. Any emission (e.g. another address selected) reloads the
     * receipt and the intercoms.
     */
    private void refreshData(Integer integer) throws Exception {
        apiService.loadReceipt();
        loadIntercoms();
    }


    /**
     * Only HttpException errors reach the view. Any other error is dropped without feedback.
     */
    private void handleDoorError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            ifViewAttached(view -> showCantBeOpened(view));
        }
    }

    private void showCachedReceiptView(HomeView view) {
        view.showReceipt(apiService.getReceipt());
    }

    private void showCachedReceipt() {
        ifViewAttached(view -> showCachedReceiptView(view));
    }

    /**
     * Unregistering comes first because onIntercomsUpdateEvent uses getView() without a null
     * check.
     */
    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        super.detachView();
        if (unreadDisposable != null)
            unreadDisposable.dispose();
        if (userDisposable != null)
            userDisposable.dispose();
        if (intercomsDisposable != null)
            intercomsDisposable.dispose();


    }

    public void markNotificationRead(int notificationId) {
        // Success only posts a refresh event, and the result must be a BaseModel.
        execute(dataManager.markPushItemRead(notificationId), result -> postRefreshEvent((BaseModel) result));
    }

    public void requestAction(long lockId, int successMessage) {
        subscribe(dataManager.openIntercom(lockId),
                result -> showRequestResult(successMessage, result),
                throwable -> handleDoorError(throwable),
                true);
    }

    void showReceipt(Receipt client) {
        ifViewAttached(view -> showReceiptView(client, view));
    }

    @Override
    public void attachView(HomeView view) {
        // The cached user is shown at once, before userSubject emits. Incoming receipts then pass
        // through filterReceipt.
        super.attachView(view);
        EventBus.getDefault().register(this);
        view.showUser(getCurrentUser());
        userDisposable = dataManager.userSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(user -> {
            showUser(user);
        });
        loadUnreadCount();
        final HomePresenter presenter = this;
        compositeDisposable.add(apiService.observeReceipts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> presenter.filterReceipt(r)));
        showCachedReceipt();
    }

    /**
     * Each count emission re-requests receipts. Errors are only printed.
     */
    void subscribeToReceiptUpdates() {
        final HomePresenter presenter = this;
        compositeDisposable.add(dataManager.countSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> presenter.refreshData(integer), Throwable::printStackTrace));
    }

    public User getCurrentUser() {
        return dataManager.getLocalStorage().getUser();
    }

    /**
     * Errors are only printed and leave the shown count unchanged.
     */
    public void loadUnreadCount() {
        final HomePresenter presenter = this;
        unreadDisposable = dataManager.getNotifications()
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> countUnread(list))
                .subscribeOn(Schedulers.io())
                .subscribe(unread -> presenter.showUnreadCount(unread), Throwable::printStackTrace);
    }

    public void loadIntercoms() {
        final HomePresenter presenter = this;
        intercomsDisposable = dataManager.getIntercoms()
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> toList(list))
                .subscribeOn(Schedulers.io())
                .subscribe(intercoms -> presenter.showIntercoms(intercoms), Throwable::printStackTrace);
    }

    // Finds the tenant entry whose id matches the selected company.
    public Tenant getSelectedTenant() {
        Subscription selectedSubscription = CompanyHolder.get.getSelectedCompany();
        for (Tenant tenant : selectedSubscription.tenants) {
            if (tenant.id == selectedSubscription.id) {
                return tenant;
            }
        }
        // Returns null when no tenant id equals the selected company id.
        return null;
    }
    @Subscribe
    public void onIntercomsUpdateEvent(IntercomsUpdateEvent event) {
        // No null check here, because detachView unregisters before the view goes away.
        HomeView view = getView();
        view.hideIntercoms();
        loadIntercoms();
    }
    @Subscribe
    public void onPaymentSuccessEvent(PaymentSuccessEvent event) {
        showCachedReceipt();
    }
}
