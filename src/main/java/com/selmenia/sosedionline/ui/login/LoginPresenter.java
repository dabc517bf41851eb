/*
 * Drives sign-in for the login view: validateAndLogin checks the phone and password locally and
 * sends valid ones to the data layer. handleLoginResponse then either clears the stored token and
 * reports an error, or loads subscriptions, whose arrival tells the view to open the main screen.
 * detachView also disposes any held disposable.
 */
package com.selmenia.sosedionline.ui.login;

import android.text.TextUtils;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import java.util.ArrayList;

public class LoginPresenter extends BasePresenter<LoginView> {
    private final AppRepository repository;
    private io.reactivex.disposables.Disposable disposable;

    public LoginPresenter(AppRepository repository) {
        this.repository = repository;
    }

    @Override
    public void detachView() {
        super.detachView();
        io.reactivex.disposables.Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void attachView(LoginView view) {
        super.attachView(view);
    }

    public void validateAndLogin(String phone, String password) {
        // Either check failing reports showError(null), and no login request is made.
        if (!isValidPassword(password) || !isValidPhone(phone)) {
            getView().showError(null);
        } else {
            login(phone, password);
        }
    }

    private boolean isValidPhone(String phone) {
        // A phone needs at least 9 characters: "12345678" fails, "123456789" passes.
        return !TextUtils.isEmpty(phone) && phone.length() >= 9;
    }

    private boolean isValidPassword(String password) {
        // A password must be longer than 3 characters: "abc" fails, "abcd" passes.
        return !TextUtils.isEmpty(password) && password.length() > 3;
    }

    private void login(String phone, String password) {
        execute(dataManager.login(phone, password), this::handleLoginResponse);
    }

    private void handleLoginResponse(User user) {
        // A non-null user without an error flag goes on to the type check; both the wrong type and
        // an error response clear the stored token.
        if (user != null && !user.isError()) {
            // Only accounts of user type 4 may sign in here
            if (user.userType != 4) {
                dataManager.getLocalStorage().setToken((String) null);
                ifViewAttached(LoginPresenter::showUserTypeError);
            } else {
                loadSubscriptions();
            }
        } else {
            dataManager.getLocalStorage().setToken((String) null);
            // An error message is shown only when the user exists and its errorDetail is
            // non-empty; a null response just clears the token.
            if (user != null && !user.errorDetail.equals("")) {
                ifViewAttached(view -> LoginPresenter.showLoginError(user, view));
            }
        }
    }

    private static void showLoginError(User response, LoginView view) {
        view.showError(response.errorDetail);
    }

    private static void showUserTypeError(LoginView view) {
        view.showMessage(R.string.user_type_error);
    }

    private void loadSubscriptions() {
        execute(dataManager.loadSubscriptions(), this::onSubscriptionsLoaded);
    }

    /**
     * The list contents are not examined; any delivered result moves the view on.
     */
    private void onSubscriptionsLoaded(ArrayList subscriptions) {
        ifViewAttached(LoginView::navigateToMain);
    }
}
