/*
 * Decides at launch whether the app goes to login, to the main screen or to a no-network prompt.
 * checkSession reads the saved token. With a token and a network connection it loads the current
 * user and the subscription list together on the io scheduler, then connects the messages provider
 * and opens the main screen. A load failure sends the user to login.
 */
package com.selmenia.sosedionline.ui.splash;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.common.NetworkUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

public class SplashPresenter extends BasePresenter<SplashView> {

    private static final Calendar cutoffDate = Calendar.getInstance();
    static {
        cutoffDate.set(2019, Calendar.SEPTEMBER, 2);
    }

    /**
     * Set by the members injector, not the constructor; it must be present before a successful
     * load calls connect.
     */
    MessagesProvider repository;

    SplashPresenter() {}

    private static void openLogin(SplashView view) {
        view.navigateToLogin(true);
    }

    /**
     * A failure in either of the two zipped loads ends here.
     */
    private void onLoadError(Throwable throwable) {
        getView().navigateToLogin(true);
    }

    void checkSession(Context context) {
        final String savedToken = dataManager.getLocalStorage().getToken();
        // Both Singles are only assembled here; nothing runs until the zip is subscribed.
        final Single<User> sessionObs = dataManager.getCurrentUser()
                .subscribeOn(Schedulers.io());
        final Single<ArrayList<Subscription>> subscriptionObs = dataManager.loadSubscriptions()
                .subscribeOn(Schedulers.io());

        rx.functions.Action1<SplashView> viewAction;
        // TextUtils.isEmpty treats null and an empty string alike, so either one leads to login.
        if (TextUtils.isEmpty(savedToken)) {
            viewAction = SplashPresenter::openLogin;
        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {
                subscribe(sessionObs.zipWith(subscriptionObs, Pair::new),
                        pair -> onUserLoaded(pair), this::onLoadError, false);
                // Returns so the shared ifViewAttached call below is skipped on this path.
                return;
            }
            viewAction = SplashView::showNoInternet;
        }
        ifViewAttached(viewAction);
    }

    private void onUserLoaded(Pair pair) {
        Integer version = 0;
        if (pair.first != null) {
            version = ((User) pair.first).enabledVersionCode;
        }

        // The comparison with the cutoff date does not affect the flow
        long curMillis = System.currentTimeMillis();
        boolean isLogin = curMillis < cutoffDate.getTimeInMillis();

        repository.connect();

        ifViewAttached(SplashView::openMain);
    }
}
