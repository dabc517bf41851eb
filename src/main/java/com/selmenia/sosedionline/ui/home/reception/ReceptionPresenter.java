/*
 * Loads and cancels receptions for ReceptionView through AppRepository, for the company
 * CompanyHolder currently marks as selected. loadReceptions runs the request on the io scheduler
 * and hands the list to the view on the main thread, keeping the subscription so detachView can
 * dispose it. cancelReception goes through BasePresenter's subscribe helper and, on success, tells
 * the view which id to mark cancelled. Each callback goes through ifViewAttached and shows or
 * hides progress; errors are only printed.
 */
package com.selmenia.sosedionline.ui.home.reception;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ReceptionPresenter extends BasePresenter<ReceptionView> {

    public final AppRepository repository;
    private final MessagesProvider dataSource;
    /**
     * Holds the subscription from the most recent loadReceptions call; it stays null until the
     * first load.
     */
    private Disposable disposable;

    ReceptionPresenter(AppRepository repository, MessagesProvider dataSource) {
        this.repository = repository;
        this.dataSource = dataSource;
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        super.detachView();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void cancelReception(final long id) {
        ifViewAttached(BaseView::showProgress);
        // The id is captured in the success lambda because the response itself is not used to find
        // the cancelled reception.
        subscribe(repository.cancelReception(id),
                (obj) -> onCancelResponse(id, obj),
                this::onCancelError, false);
    }

    private void onCancelResponse(long id, JSONObject o) {
        ifViewAttached((v) -> {
            v.hideProgress();
            // The view updates its local list instead of reloading it from the server.
            v.cancelReception(id);
        });
    }

    private void onCancelError(Throwable error) {
        ifViewAttached(BaseView::hideProgress);
        error.printStackTrace();
    }

    @Override
    public void attachView(ReceptionView mvpView) {
        super.attachView(mvpView);
    }

    public void loadReceptions() {
        ifViewAttached(BaseView::showProgress);
        // The selected company is read at call time, so a reload after a company change fetches
        // the new company's list.
        disposable = repository.getReceptions(CompanyHolder.get.getSelectedCompanyId())
                .observeOn(AndroidSchedulers.mainThread())
                .map((v) -> v)
                .subscribeOn(Schedulers.io())
                .subscribe(this::deliverReceptions, this::handleListError);
    }

    private void deliverReceptions(ArrayList results) throws Exception {
        // When no view is attached the result is dropped and progress is not touched.
        ifViewAttached((v) -> {
            v.hideProgress();
            v.showReceptions(results);
        });
    }

    private void handleListError(Throwable error) throws Exception {
        ifViewAttached(BaseView::hideProgress);
        error.printStackTrace();
    }

}
