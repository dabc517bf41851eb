/*
 * Drives a multi-step sign-up. setPhoneNumber, submitAddress and submitFullName only store the
 * user's answers, and the last two move the attached view to its next step. createAccount,
 * sendSmsCode and confirmPhone send those stored answers to the repository, so the phone number
 * must be set before any of them. A code check that emits a result chains into login, then loading
 * subscriptions, and ends with navigateToMain.
 */
package com.selmenia.sosedionline.ui.registration;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.RegistrationAddress;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import java.util.ArrayList;

import retrofit2.Response;

public class RegistrationPresenter extends BasePresenter<RegistrationView> {

    public RegistrationPresenter(AppRepository dataManager) {
        dataManager15 = dataManager;
    }

    /**
     * The loaded list is ignored; reaching this callback is what triggers navigation.
     */
    private void onSubscriptionsLoaded(ArrayList addresses) {
        ifViewAttached(RegistrationView::navigateToMain);
    }

    private void onSmsCodeSent(Response body) throws Exception {
        ifViewAttached(RegistrationView::showSmsCodeStep);
    }


    /**
     * Set only by submitAddress and read by createAccount and getAddress, so it is null until that
     * step has run.
     */
    private RegistrationAddress address;
    private String patronymic;
    private String apartment;
    private String regCode;
    private String lastName;
    private String firstName;
    private String phoneNumber;
    /**
     * Repository given to the constructor; only sendSmsCode uses it, while the other requests go
     * through dataManager.
     */
    private final AppRepository dataManager15;

    private void loadSubscriptions() {
        execute(dataManager.loadSubscriptions(), this::onSubscriptionsLoaded);
    }

    public void login(String login, String smsCode) {
        execute(dataManager.login(login, smsCode), this::onUserLoaded);
    }

    /**
     * The user object is not kept; a login result only moves on to loading subscriptions.
     */
    private void onUserLoaded(User user) {
        loadSubscriptions();
    }

    /**
     * Needs all earlier steps done first: address must be set by submitAddress or address.id
     * throws NullPointerException.
     */
    public void createAccount() {
        // The address id is sent as a decimal string, so id 42 becomes "42".
        execute(dataManager.createAccount(phoneNumber, lastName, firstName, patronymic,
                Integer.toString(address.id), apartment, regCode),
                model -> onAccountCreated((BaseModel) model));
    }

    /**
     * Stores the second-step answers and advances the view without checking any of them, so null
     * or empty values pass through.
     */
    public void submitAddress(RegistrationAddress address, String apartment, String regCode) {
        this.address = address;
        this.apartment = apartment;
        this.regCode = regCode;
        ifViewAttached(RegistrationView::showNextStep);
    }

    /**
     * Every result of account creation moves to the SMS code step, whatever the model holds.
     */
    private void onAccountCreated(BaseModel model) {
        ifViewAttached(RegistrationView::showSmsCodeStep);
    }

    @Override
    public void attachView(RegistrationView baseView) {
        super.attachView(baseView);
    }

    public void submitFullName(String lastName, String firstName, String patronymic) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.patronymic = patronymic;
        ifViewAttached(RegistrationView::showFinishStep);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Verifies the code against the stored phone number; on a result it logs in with that same
     * number and code.
     */
    public void confirmPhone(String smsCode) {
        execute(dataManager.verifySmsCode(phoneNumber, smsCode),
                model -> onCodeChecked(smsCode, model));
    }

    /**
     * The verification model is not inspected, so any emitted model leads to login.
     */
    private void onCodeChecked(String smsCode, BaseModel model) {
        login(phoneNumber, smsCode);
    }

    public void sendSmsCode() {
        // The request runs on the IO scheduler and onSmsCodeSent runs on the Android main thread.
        // The subscription goes into compositeDisposable, and errors are only printed, so the view
        // is not told of them.
        compositeDisposable.add(dataManager15.requestCode(phoneNumber)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSmsCodeSent, Throwable::printStackTrace));
    }

    /**
     * Returns null until submitAddress has run.
     */
    public RegistrationAddress getAddress() {
        return address;
    }
}
