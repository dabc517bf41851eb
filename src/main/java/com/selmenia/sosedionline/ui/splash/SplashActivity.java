/*
 * Launch screen that spins a progress indicator while its presenter decides where to go, then
 * opens the login or main screen and finishes itself. onCreate injects and attaches the presenter
 * and asks it to check the session. The presenter answers through navigateToLogin, openMain or
 * showNoInternet. Both destinations receive the launching intent's "data" and "type" extras, so
 * values passed to the splash reach the next screen.
 */
package com.selmenia.sosedionline.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.layout.DisplayUtil;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.dialogs.ErrorDialog;
import com.selmenia.sosedionline.ui.login.LoginActivity;
import com.selmenia.sosedionline.ui.main.MainActivity;

public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Set by the members injector during getComponent().inject, before attachView uses it.
     */
    SplashPresenter presenter;

    /**
     * A retry from the no-internet dialog reruns the whole session check; the Boolean argument is
     * ignored.
     */
    private void onRetry(Boolean retry) {
        presenter.checkSession(this);
    }

    private void startLogin() {
        Intent loginActivity = LoginActivity.getStartIntent(this);

        if (getIntent().getExtras() != null) {
            loginActivity.putExtra("data", getIntent().getExtras().getString("data"));
            loginActivity.putExtra("type", getIntent().getExtras().getString("type"));
        }

        startActivity(loginActivity);
        // finish removes the splash, so back does not return to it.
        finish();
    }

    @Override
    public void navigateToLogin(boolean animate) {
        if (animate) {
            // Waits 3000 ms on a Handler tied to the calling thread's looper before starting
            // login.
            new Handler().postDelayed(this::startLogin, 3000);
        } else {
            startLogin();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void openMain() {
        final Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);

        if (getIntent().getExtras() != null) {
            mainActivityIntent.putExtra("data", getIntent().getExtras().getString("data"));
            mainActivityIntent.putExtra("type", getIntent().getExtras().getString("type"));
        }

        // REORDER_TO_FRONT brings a MainActivity already in the task forward instead of stacking a
        // second one.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(mainActivityIntent);
        finish();
    }

    @Override
    public void showNoInternet() {
        new ErrorDialog(this, this::onRetry, R.string.internet_not_available, null).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The context holder check and display metrics setup happen before super.onCreate, ahead
        // of anything the base activity does.
        app.core.context.holder.ContextHolder.INSTANCE.checkInitialized();
        DisplayUtil.INSTANCE.initMetrics();
        super.onCreate(savedInstanceState);
        // Injection must come before attachView and checkSession, because presenter is null until
        // then.
        getComponent().inject(this);
        presenter.attachView(this);

        View progressBar = findViewById(R.id.progressBar);

        final Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotation);
        rotation.setInterpolator(new LinearInterpolator());
        progressBar.startAnimation(rotation);
        presenter.checkSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
