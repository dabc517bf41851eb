/*
 * Presenter for the receipt details screen: once a view attaches, it reads the user from the
 * repository's local storage and passes it to the view's showUser. The repository given to the
 * constructor is its only state.
 */
package com.selmenia.sosedionline.ui.home.receipts.details;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.ui.base.BasePresenter;

class ReceiptDetailsPresenter extends BasePresenter<ReceiptDetailsView> {


    private AppRepository repository;

    ReceiptDetailsPresenter(AppRepository repository) {
        this.repository = repository;
    }

    @Override
    public void attachView(ReceiptDetailsView mvpView) {
        super.attachView(mvpView);
        // Runs after the base attach so that the view check in showCurrentUser sees the view just
        // attached.
        showCurrentUser();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Shows the current user when a view is attached and does nothing otherwise.
     */
    public void showCurrentUser() {
        ifViewAttached(this::showDetails);
    }

    private void showDetails(ReceiptDetailsView view) {
        getView().showUser(repository.getLocalStorage().getUser());
    }
}
