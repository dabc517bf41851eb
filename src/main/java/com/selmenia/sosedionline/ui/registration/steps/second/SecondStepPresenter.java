/*
 * Presenter for the second registration step. It keeps the injected AppRepository, and attachView
 * only performs the base attach, so it holds no step logic of its own.
 */
package com.selmenia.sosedionline.ui.registration.steps.second;

import android.annotation.SuppressLint;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter;

public class SecondStepPresenter extends BasePresenter<SecondStepView> {
    private static final String logTag = "com.selmenia.sosedionline.ui.registration.steps.second.c";
    private final AppRepository repository;

    SecondStepPresenter(AppRepository repository) {
        this.repository = repository;
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(SecondStepView view) {
        super.attachView(view);
    }

}
