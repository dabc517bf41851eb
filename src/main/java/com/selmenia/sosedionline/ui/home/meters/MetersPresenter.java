/*
 * Loads the counting devices for every company from AppRepository, hands the view the entry
 * matching the selected company, and submits readings or device edits. Each request subscribes on
 * the io scheduler and delivers on the main thread. All disposables go into one
 * CompositeDisposable, which disposeSubscriptions clears. While loading, it collects the ids of
 * the selected company's devices that lack current data and posts their count on EventBus as an
 * IntHolder, posting again whenever a sent reading removes one.
 */
package com.selmenia.sosedionline.ui.home.meters;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.event.IntHolder;
import com.selmenia.sosedionline.data.model.ClientMeterHistory;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.CountingDevice;
import com.selmenia.sosedionline.data.model.CountingDevicesResponse;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.Tenant;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;

import okhttp3.ResponseBody;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MetersPresenter extends BasePresenter<MetersView> {

    private final AppRepository repository;
    /**
     * Last non-empty list received; selectedCompanyIndex searches it.
     */
    List<CountingDevicesResponse> meters;
    private io.reactivex.disposables.Disposable loadDisposable;
    /**
     * Starts disposed so the first sendMeter passes its guard; clearing the composite disposes it
     * again.
     */
    private io.reactivex.disposables.Disposable sendDisposable = io.reactivex.disposables.Disposables.disposed();
    private ArrayList<Long> unsentIds = new ArrayList<>();
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public MetersPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Lowercased key that is compared with each response's lowercased address. Example: name "A"
     * and apartment 7 give "a, кв. 7".
     */
    private String companyKey(Subscription selectedCompany) {
        return (selectedCompany.name + ", кв. " + selectedCompany.apartmentNumber).toLowerCase();
    }

    private void removeUnsent(long id) {
        if(unsentIds.contains(id))
        {
            // The long is boxed to Long, so this removes by value through remove(Object) rather
            // than by index.
            unsentIds.remove(id);
            // Posts only when an id was actually removed.
            EventBus.getDefault().post(new IntHolder(unsentIds.size()));
        }
    }

    private void onMeterSent(long countingDeviceId, ClientMeterHistory value) throws Exception {
        getView().onMeterSent(value, countingDeviceId);
        removeUnsent(countingDeviceId);
    }

    private void onDeviceSent(long countingDeviceId, CountingDevice value) throws Exception {
        getView().onDeviceUpdated(value, countingDeviceId);
    }

    private void collectUnsent(CountingDevicesResponse value)
    {
        // Appends to the current list; mapMeters replaces the list first so ids from earlier loads
        // are dropped.
        for(CountingDevice cd : value.meterList)
            if(!cd.currentData)
                unsentIds.add(cd.id);

        EventBus.getDefault().post(new IntHolder(unsentIds.size()));
    }

    private void onCountLoaded(Integer value) throws Exception {
        loadMeters(true);
    }

    private void onMetersLoaded(List value) throws Exception {
        // A null list makes showLoadError(true) show a dialog, while an empty list makes
        // showLoadError(false) only stop refreshing. The progress indicator is hidden in every
        // case.
        if ((value != null) && (value.size() > 0)) {
            meters = value;
            getView().showMeters((CountingDevicesResponse)meters.get(selectedCompanyIndex()));

        } else
            getView().showLoadError(value == null);
        ifViewAttached(BaseView::hideProgress);
    }

    /**
     * Runs after observeOn, so on the main thread. The list passes through unchanged. If no entry
     * matches the selected company, unsentIds keeps its old contents and no count is posted.
     */
    private ObservableSource mapMeters(List value) throws Exception {

        for (CountingDevicesResponse c : (List<CountingDevicesResponse>)value) {
            if (c.address.toLowerCase().equals(companyKey(CompanyHolder.get.getSelectedCompany()))) {
                unsentIds = new ArrayList<>();
                collectUnsent(c);
            }
        }

        return io.reactivex.Observable.just((Object) value);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        getView().showFailure();
    }

    private void onSendError(Throwable throwable) throws Exception {
        // HTTP error bodies carrying errors.message show that text. Any other failure, a body that
        // is no JSON among them, shows the generic error.
        if (throwable instanceof retrofit2.HttpException) {
            ResponseBody body = ((retrofit2.HttpException) throwable).response().errorBody();
            JSONObject obj;
            try {
                obj = new JSONObject(body.string());
            } catch (Exception e) {
                obj = new JSONObject();
            }
            if (obj.has("errors")) {
                JSONObject errors = obj.getJSONObject("errors");
                if (errors.has("message")) {
                    getView().showReadingError(errors.getString("message"));
                    getView().stopRefreshing();
                }
                return;
            }
        }

        getView().showFailure();
    }

    /**
     * Returns the position of the entry whose address matches the selected company, or 0 when none
     * does, so some company's meters are always shown.
     */
    private int selectedCompanyIndex() {
        int i;

        Subscription selectedCompany = CompanyHolder.get.getSelectedCompany();

        for (i = 0; i < meters.size(); i++)
            if (companyKey(selectedCompany).equals(meters.get(i).address.toLowerCase()))
                break;
        return (i < meters.size()) ? i : 0;
    }

    void sendMeter(long id, String number, String value) {
        // Ignores a new send while the previous one is still running.
        if (!sendDisposable.isDisposed()) return;
        sendDisposable = repository.submitMeterValue(id, number, value)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(meterHistory -> onMeterSent(id, meterHistory),
                        throwable -> this.onSendError(throwable));
        disposables.add(sendDisposable);
    }

    void updateDevice(long id, String number, String value, String date) {
        // A failure goes through onLoadError to the generic failure dialog. Reassigning the field
        // does not remove earlier disposables from the composite.
        loadDisposable = repository.updateCountingDevice(id, number, value, date)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(countingDevice -> onDeviceSent(id, countingDevice),
                        throwable -> this.onLoadError(throwable));
        disposables.add(loadDisposable);
    }

    @Override
    public void attachView(MetersView view) {
        super.attachView(view);
    }

    void loadMeters(boolean showProgress) {
        if (showProgress) ifViewAttached(BaseView::showProgress);
        // Each call starts a new request; earlier ones are not cancelled, so overlapping loads can
        // each deliver results.
        loadDisposable = repository.getCountingDevices()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap((Function<List, ObservableSource<List>>) this::mapMeters)
                .subscribe(this::onMetersLoaded,
                        throwable -> {
                            ifViewAttached(BaseView::hideProgress);
                            onLoadError(throwable);
                        });
        disposables.add(loadDisposable);

    }

    public void disposeSubscriptions() {
        disposables.clear();
    }

    void subscribeToCountUpdates() {
        // Every emission reloads with the progress indicator shown. An error is only printed, and
        // no further reloads follow from this stream.
        loadDisposable = repository.countSubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCountLoaded,
                        Throwable::printStackTrace);
        disposables.add(loadDisposable);
    }

    public Tenant getTenant() {
        Subscription subscription = CompanyHolder.get.getSelectedCompany();
        // Returns the tenant whose id equals the subscription's id, or null when none matches.
        for(Tenant tenant : subscription.tenants) {
            if(tenant.id == subscription.id)
                return tenant;
        }
        return null;
    }
}
