/*
 * Presenter for the meter history screen, built with the app repository. On attach it only passes
 * the view to the base class; on detach it clears its own view reference and disposes the stored
 * disposable if one is set.
 */
package com.selmenia.sosedionline.ui.home.meters.meterHistory;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

public class MeterHistoryPresenter extends BasePresenter<MeterHistoryView> {

    private final AppRepository dataManager;

    private MeterHistoryView view;
    private Disposable disposable;

    public MeterHistoryPresenter(AppRepository dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void detachView() {
        view = null;
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public void attachView(MeterHistoryView view) {
        super.attachView(view);
    }
}
