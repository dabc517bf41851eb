package com.selmenia.sosedionline.ui.registration.steps.third;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter;

/**
 * Presenter for the third step; the account itself is created by the shared registration
 * presenter, so this adds no behaviour beyond attaching the view.
 */
public class ThirdStepRegistrationPresenter extends BasePresenter<ThirdStepView> {
    private final AppRepository repository;

    /**
     * Package-private, so it is built only through the Dagger factory in this package.
     */
    ThirdStepRegistrationPresenter(AppRepository repository) {
        this.repository = repository;
    }
}
