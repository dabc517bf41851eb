/*
 * Presenter behind the settings screen: it edits meter intervals, changes the password, toggles
 * three privacy flags and logs out. Repository calls run on the io scheduler and deliver on the
 * Android main thread, and view work goes through ifViewAttached so a detached view is skipped.
 * Each interval add, update or delete is followed by a full reload through loadMeterIntervals.
 * Logout chains the Firebase instance id lookup, push token unregistration, clearing the local
 * session and navigation to login, in that order.
 */
package com.selmenia.sosedionline.ui.settings;

import android.annotation.SuppressLint;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.GsonBuilder;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Credentials;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    /**
     * Repository passed in by the constructor; it supplies the remote calls and the local storage
     * that holds the token and user.
     */
    private final AppRepository dataManager;

    /**
     * Reset while the session is cleared on logout.
     */
    private final MessagesProvider apiService;

    /**
     * Package-private; the Dagger factory builds it with both dependencies.
     */
    SettingsPresenter(AppRepository dataManager, MessagesProvider apiService) {
        this.dataManager = dataManager;
        this.apiService = apiService;
    }

    /**
     * The token comes from the Firebase instance id result; unregistration goes on with it or, on
     * failure, with null.
     */
    private void sendPushToken(InstanceIdResult instanceIdResult) {
        unregisterPushToken(instanceIdResult.getToken());
    }

    /**
     * The response is ignored; only the reload matters, and the add and delete callbacks below
     * work the same way.
     */
    private void onMeterIntervalUpdated(BaseModel model) throws Exception {
        loadMeterIntervals();
    }

    private static void showErrorDetails(BaseModel model, SettingsView view) {
        view.showError(model.getErrorDetails());
    }

    /**
     * Sets the switch from the returned user's intercom call flag; if the user has no settings it
     * falls back to the negation of the requested value, so enabled true with null settings sets
     * the switch to false. The two helpers below apply the same rule to intercom notifications and
     * chat notifications.
     */
    private static void applyIntercomCall(User user, boolean enabled, SettingsView view) {
        User.UserSettings settings = user.settings;
        view.setIntercomCallsEnabled(settings != null ? settings.isShowIntercomCall : !enabled);
    }

    private static void applyIntercomNotify(User user, boolean enabled, SettingsView view) {
        User.UserSettings settings = user.settings;
        view.setIntercomNotificationsEnabled(settings != null ? settings.isShowIntercomNotify : !enabled);
    }

    private static void applyPushEnabled(User user, boolean enabled, SettingsView view) {
        User.UserSettings settings = user.settings;
        view.setPushEnabled(settings != null ? settings.isChatNotifyEnabled : !enabled);
    }

    /**
     * Progress is hidden before navigating, clearing the spinner that unregisterPushToken started.
     */
    private static void onLogoutComplete(SettingsView view) {
        view.hideProgress();
        view.navigateToLogin();
    }

    /**
     * A failed token lookup still unregisters (with null), so the session clear and logout happen
     * either way.
     */
    private void onPushTokenFailed(Exception e) {
        unregisterPushToken((String) null);
    }

    /**
     * Runs after the server accepts the change; newPassword comes from changePassword's arguments,
     * not from the response.
     */
    private void onPasswordChanged(String newPassword, BaseModel model) throws Exception {
        super.showToast("Пароль успешно изменен");

        // Keep the stored credentials in sync with the new password
        User user = dataManager.getLocalStorage().getUser();
        // Credentials.basic builds a Basic header value from phone and password, so this needs a
        // stored user; a null user throws here.
        dataManager.getLocalStorage().setToken(Credentials.basic(user.phone, newPassword));

        ifViewAttached(view -> view.clearPasswordFields());
    }

    private void updateIntercomCall(boolean enabled, User user) {
        ifViewAttached(view -> applyIntercomCall(user, enabled, view));
    }

    private void onMeterIntervalAdded(BaseModel response) throws Exception {
        loadMeterIntervals();
    }

    /**
     * Expects an error body like {"errors":{"message":["A","B"]}} and toasts only the first entry,
     * here "A". Non-HTTP errors and bodies without these keys show nothing, and parse or I/O
     * failures are printed.
     */
    private void showServerErrors(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            try {
                ResponseBody responseBody = httpException.response().errorBody();

                JSONObject jsonObject = new JSONObject(responseBody.string());
                if (jsonObject.has("errors")) {
                    JSONObject jsonErrors = jsonObject.getJSONObject("errors");
                    if (jsonErrors.has("message")) {
                        JSONArray jsonMessages = jsonErrors.getJSONArray("message");
                        // The cast assumes the first array entry is a string; anything else throws
                        // into the catch below.
                        super.showToast((String) jsonMessages.get(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateIntercomNotify(boolean enabled, User user) {
        ifViewAttached(view -> applyIntercomNotify(user, enabled, view));
    }

    private void onMeterIntervalDeleted(BaseModel response) throws Exception {
        loadMeterIntervals();
    }

    /**
     * Progress shows before the request; doFinally runs finishLogout after success, error or
     * disposal, so a failed unregistration still logs the user out.
     */
    private void unregisterPushToken(String pushToken) {
        ifViewAttached(BaseView::showProgress);
        dataManager.unregisterPushToken(pushToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> SettingsPresenter.this.finishLogout())
                .subscribe(response -> { }, Throwable::printStackTrace);
    }

    /**
     * Reads the same body format as showServerErrors but has no try block, so a parse or I/O
     * exception is thrown out of this error consumer instead of being printed.
     */
    private void showMessageError(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            ResponseBody responseBody = httpException.response().errorBody();

            JSONObject jsonObject = new JSONObject(responseBody.string());
            if (jsonObject.has("errors")) {
                JSONObject jsonErrors = jsonObject.getJSONObject("errors");
                if (jsonErrors.has("message")) {
                    JSONArray jsonMessages = jsonErrors.getJSONArray("message");
                    super.showToast((String) jsonMessages.get(0));
                }
            }
        }
    }

    private void updateChatNotify(boolean enabled, User user) {
        ifViewAttached(view -> applyPushEnabled(user, enabled, view));
    }

    /**
     * Deserializes the HTTP error body into BaseModel with a default Gson instance and shows its
     * error details in the view; non-HTTP failures are dropped.
     */
    private void showApiError(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            String body = httpException.response().errorBody().string();
            BaseModel model = new GsonBuilder().create().fromJson(body, BaseModel.class);

            ifViewAttached(view -> showErrorDetails(model, view));
        }
    }

    /**
     * The session is cleared before the view is told, so the stored token and user are gone even
     * when no view is attached.
     */
    private void finishLogout() {
        clearSession();
        ifViewAttached(SettingsPresenter::onLogoutComplete);
    }

    /**
     * Nulls the stored token and user, then resets the messages provider; an exception skips the
     * remaining steps but is only printed, so finishLogout still navigates.
     */
    private void clearSession() {
        try {
            dataManager.getLocalStorage().setToken((String) null);
            dataManager.getLocalStorage().setUser((User) null);
            apiService.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletion errors are only printed; on success the whole list is reloaded.
     */
    public void deleteMeterInterval(long meterId) {
        dataManager.deleteMeterInterval(meterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMeterIntervalDeleted, Throwable::printStackTrace);
    }

    /**
     * Server-side errors for the field surface as a toast through showServerErrors.
     */
    public void updateMeterInterval(long fieldId, String value) {
        dataManager.updateMeterInterval(fieldId, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMeterIntervalUpdated, this::showServerErrors);
    }

    /**
     * The annotation silences the lint warning about the Disposable returned by subscribe not
     * being kept.
     */
    @SuppressLint("CheckResult")
    public void changePassword(String pwdOld, String pwdNew, String pwdNew2) {
        // The server gets the old password and the new one twice; on success the new one rebuilds
        // the stored credentials.
        dataManager.changePassword(pwdOld, pwdNew, pwdNew2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onPasswordChanged(pwdNew, r), this::showApiError);

    }

    /**
     * Sends all three privacy flags at once: the first is the negation of show, and the other two
     * are taken unchanged from the current settings. With show true, notify true and call false,
     * updatePrivacy gets false, true, false. The returned user then sets the switch.
     */
    void savePushEnabled(boolean show, User.UserSettings settings) {
        execute(
                dataManager.updatePrivacy(!show, settings.isShowIntercomNotify, settings.isShowIntercomCall),
                user -> updateChatNotify(show, user));
    }

    /**
     * Fetches the Firebase instance id and hands it to unregistration, which ends in session clear
     * and logout.
     */
    void logout() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this::sendPushToken)
                .addOnFailureListener(this::onPushTokenFailed);
    }

    public void addMeterInterval(String name) {
        dataManager.createMeterInterval(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMeterIntervalAdded, this::showMessageError);
    }

    /**
     * Same pattern, but only the second flag is the negated argument.
     */
    void saveIntercomNotificationsEnabled(boolean enabled, User.UserSettings settings) {
        execute(
                dataManager.updatePrivacy(settings.isChatNotifyEnabled, !enabled, settings.isShowIntercomCall),
                user -> updateIntercomNotify(enabled, user));
    }

    /**
     * Same pattern, with only the third flag negated.
     */
    void saveIntercomCallsEnabled(boolean enabled, User.UserSettings settings) {
        execute(
                dataManager.updatePrivacy(settings.isChatNotifyEnabled, settings.isShowIntercomNotify, !enabled),
                user -> updateIntercomCall(enabled, user));
    }

    /**
     * Reads straight from local storage without a network call.
     */
    public User getCurrentUser() {
        return dataManager.getLocalStorage().getUser();
    }

    /**
     * The intervals are shown only if a view is attached when they arrive.
     */
    public void loadMeterIntervals() {
        // Errors are only printed and the view is left unchanged.
        dataManager.getMeterIntervals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intervals -> ifViewAttached(view -> view.showMeterIntervals(intervals)),
                        Throwable::printStackTrace);
    }
}
