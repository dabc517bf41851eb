/*
 * Presenter for the SMS-code finish step. It stores the repository given at construction and
 * otherwise only attaches the view through the base class, making no requests of its own.
 */
package com.selmenia.sosedionline.ui.registration.steps.finish;

import android.annotation.SuppressLint;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter;

public class FinishStepPresenter extends BasePresenter<FinishStepView> {
    private static final String TAG = "com.selmenia.sosedionline.ui.registration.steps.finish.c";
    private final AppRepository dataManager16;

    FinishStepPresenter(AppRepository dataManager) {
        dataManager16 = dataManager;
    }

    @Override
    @SuppressLint("CheckResult")
    public void attachView(FinishStepView baseView) {
        super.attachView(baseView);
    }
}
