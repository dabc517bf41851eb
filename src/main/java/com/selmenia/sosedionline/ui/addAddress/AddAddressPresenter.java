package com.selmenia.sosedionline.ui.addAddress;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.RegistrationAddress;
import com.selmenia.sosedionline.data.model.RegistrationCodeVerification;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;
import com.selmenia.sosedionline.utils.ErrorMessageParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

/**
 * Loads the addresses of the user's city, checks the house code where the address needs one and
 * subscribes the user to the chosen address.
 */
public class AddAddressPresenter extends BasePresenter<AddAddressView> {
    private final AppRepository repository;

    AddAddressPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * The user stored at the last login or profile load; null before any.
     */
    public User getCurrentUser() {
        return repository.getLocalStorage().getUser();
    }

    /**
     * Loads every address of the city; the screen filters them locally as the user types.
     */
    public void loadAddresses(long cityId) {
        // The previous city's results are cleared before the new list arrives.
        ifViewAttached(AddAddressView::clearSearchResults);
        // The city id is sent as text.
        compositeDisposable.add(repository.searchAddresses(cityId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAddressesLoaded, this::onError));
    }

    private void onAddressesLoaded(Response<List<RegistrationAddress>> response) {
        // A response without a body, as Retrofit gives for an error status, leaves the list empty
        // and shows no error.
        if (response.body() != null) {
            ifViewAttached(view -> view.showAddresses(response.body()));
        }
    }

    /**
     * A confirmed house code goes on to add the address; a wrong one shows error_house_code.
     */
    public void requestVerification(String houseCode, int addressId, String apartment) {
        ifViewAttached(BaseView::showProgress);
        compositeDisposable.add(repository.verifyRegistrationCode(houseCode, addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onVerified(response, addressId, houseCode, apartment), this::onError));
    }

    private void onVerified(Response<RegistrationCodeVerification> response, int addressId,
                            String houseCode, String apartment) {
        // Progress is hidden first, since addAddress shows its own.
        ifViewAttached(BaseView::hideProgress);
        // A missing body counts as a wrong code, the same as verify being false.
        if (response.body() != null && response.body().verify) {
            addAddress(addressId, houseCode, apartment);
        } else {
            ifViewAttached(view -> view.showMessage(R.string.error_house_code));
        }
    }

    /**
     * Subscribes the user to the address (house code may be empty), reloads the subscriptions,
     * then closes the screen.
     */
    public void addAddress(int addressId, String houseCode, String apartment) {
        ifViewAttached(BaseView::showProgress);
        compositeDisposable.add(repository.subscribeToAddress(addressId, houseCode, apartment)
                // the company picker lists the new address: the subscriptions are loaded again
                .flatMapSingle(company -> repository.loadSubscriptions())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(company -> onAddressAdded(), this::onError));
    }

    private void onAddressAdded() {
        ifViewAttached(BaseView::hideProgress);
        // The screen closes only after the subscriptions have been reloaded.
        ifViewAttached(AddAddressView::goBack);
    }

    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        // Every failure hides the progress before the error dialog, so no spinner is left behind.
        ifViewAttached(BaseView::hideProgress);
        ifViewAttached(view -> view.showErrorDialog(ErrorMessageParser.getErrorMessage(throwable)));
    }
}
