/*
 * Loads and deletes notifications through the repository and reports results to the attached view.
 * Both requests run on the io scheduler and deliver on the main thread. A load that returns items
 * also asks the repository to mark all push items read; if that succeeds, an event is posted on
 * the default EventBus. A successful delete starts a new load before telling the view, so the list
 * refreshes without the view asking.
 */
package com.selmenia.sosedionline.ui.home.pushNotifications;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.event.DistributionMessageEvent;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.Notification;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationsPresenter extends BasePresenter<PushNotificationsView> {
    private final AppRepository dataManager;
    /**
     * Holds only the latest load or delete subscription. Each new request overwrites it.
     */
    private io.reactivex.disposables.Disposable disposable;

    public PushNotificationsPresenter(AppRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(PushNotificationsView view) {
        super.attachView(view);
    }

    /**
     * Disposes the most recently started request, if any.
     */
    @Override
    public void detachView() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void loadNotifications() {
        // Placing observeOn before subscribeOn still works. subscribeOn sets where the request
        // runs wherever it appears in the chain, and observeOn moves the results to the main
        // thread.
        disposable = dataManager.getNotifications()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::handleNotifications, this::handleLoadError);
    }

    public void deleteNotifications(ArrayList<Long> ids) {
        disposable = dataManager.deleteByIds(ids)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::onDeleted, this::handleDeleteError);
    }

    private void markAllRead() {
        // Goes through the base presenter's execute rather than the disposable field, so it does
        // not replace the tracked load subscription.
        execute(dataManager.markAllPushItemsRead(), PushNotificationsPresenter::publishRefreshEvent);
    }

    private void onDeleted(BaseModel baseModel) throws Exception {
        // The reload starts first, but its answer is delivered later on the main thread, after
        // onDeleteSuccess has run.
        loadNotifications();
        getView().onDeleteSuccess();
    }

    private void handleNotifications(List<Notification> notifications) throws Exception {
        // A non-empty list is shown and followed by a mark-all-read request. An empty list goes to
        // showEmptyState. A null list throws.
        if (notifications.size() > 0) {
            getView().showNotifications(notifications);
            markAllRead();
        } else {
            getView().showEmptyState();
        }
    }

    /**
     * Runs only when the mark-all-read request succeeds, and ignores the returned data.
     */
    private static void publishRefreshEvent(BaseModel data) {
        EventBus.getDefault().post(new DistributionMessageEvent());
    }

    private void handleDeleteError(Throwable throwable) throws Exception {
        getView().onDeleteError();
        throwable.printStackTrace();
    }

    private void handleLoadError(Throwable throwable) throws Exception {
        // The throwable is dropped, and the view only hides its spinner.
        getView().onLoadError();
    }
}
