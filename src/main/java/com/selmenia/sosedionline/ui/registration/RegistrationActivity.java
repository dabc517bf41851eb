/*
 * Runs the registration flow as four pages in a view pager, moving between them on presenter calls
 * and on back and next clicks. A progress bar and a step label follow the selected page, and a
 * blurred progress overlay covers the screen while the presenter works. Between onStart and
 * onStop, an SMS receiver component is enabled and a local listener is registered, so a code from
 * an incoming SMS goes straight to presenter.confirmPhone. When the presenter reports success, the
 * messages provider connects and the main screen opens in place of this one.
 */
package com.selmenia.sosedionline.ui.registration;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.ui.main.MainActivity;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.registration.steps.RegistrationStepsAdapter;
import com.selmenia.sosedionline.ui.registration.steps.finish.FinishStepRegistrationFragment;
import com.selmenia.sosedionline.ui.registration.steps.first.FirstStepRegistrationFragment;
import com.selmenia.sosedionline.ui.registration.steps.second.SecondStepRegistrationFragment;
import com.selmenia.sosedionline.ui.registration.steps.third.ThirdStepRegistrationFragment;
import com.selmenia.sosedionline.utils.MiscUtils;
import com.selmenia.sosedionline.utils.views.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

public class RegistrationActivity extends BaseActivity implements RegistrationView {

    private static final String TAG = RegistrationActivity.class.getCanonicalName();
    /**
     * presenter and sessionManager are filled by injection in onCreate. The presenter stays
     * attached to this view from onCreate until onDestroy.
     */
    RegistrationPresenter presenter;
    MessagesProvider sessionManager;

    @BindView(R.id.progressBar)
    FrameLayout progressBar;

    @BindView(R.id.blurWrapper)
    FrameLayout blurWrapper;

    @BindView(R.id.viewPager)
    NonSwipeableViewPager viewPager;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.step)
    TextView step;

    @BindView(R.id.title)
    TextView title;

    private RegistrationStepsAdapter stepsAdapter;

    /**
     * Takes the code that SMSReceiver puts in a local broadcast and hands it to the presenter. It
     * is registered only between onStart and onStop.
     */
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("com.selmenia.sosedionline.RECEIVED_SMS_CODE");
            Log.d(TAG, "onReceive: code received");
            presenter.confirmPhone(code);
        }
    };

    /**
     * Asks in one request for the two location permissions and RECEIVE_SMS, using request code
     * 1001.
     */
    private void requestSmsPermissions() {
        final List<String> permissionsList = new ArrayList<>();
        final String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,

                Manifest.permission.RECEIVE_SMS
        };

        for (String p : permissions) {
            permissionsList.add(p);
        }

        ActivityCompat.requestPermissions(this,
                permissionsList.toArray(new String[permissionsList.size()]),
                1001);
    }


    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
    }

    public void showProgress(boolean progress) {
        if (progress) {
            MiscUtils.applyBlurEffect(blurWrapper);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            MiscUtils.removeBlurEffect(blurWrapper);
            progressBar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.closeImageView)
    void closeClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration;
    }

    @Override
    public void showNextStep() {
        // Jumps straight to page 1, the second step added in onCreate, whatever the current page
        // is.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void showFinishStep() {
        // Goes to page 2, the ThirdStepRegistrationFragment added in onCreate; page 3 is reached
        // through showSmsCodeStep.
        viewPager.setCurrentItem(2);
    }

    @Override
    public void showProgress() {
        showProgress(true);
    }

    /**
     * Page 3 is the finish step, where the SMS code is entered; SMS timers are reset so a new code
     * can be requested.
     */
    @Override
    public void showSmsCodeStep() {
        viewPager.setCurrentItem(3);
        stepsAdapter.resetSmsTimers();
    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }

    public void onBackClick(View v) {
        // Moves one page back, and does nothing on page 0, where position would become -1.
        int position = viewPager.getCurrentItem();
        position -= 1;
        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter is null until then.
        getComponent().inject(this);
        presenter.attachView(this);

        // Binding must come before the pager setup below, which reads viewPager and progress.
        ButterKnife.bind(this);

        // The order of the steps here sets the page indexes the other methods use: 0 is the first
        // step, 1 the second, 2 the third and 3 the finish step.
        stepsAdapter = new RegistrationStepsAdapter(getSupportFragmentManager(), this, presenter);
        stepsAdapter.addStep(FirstStepRegistrationFragment.newInstance());
        stepsAdapter.addStep(SecondStepRegistrationFragment.newInstance());
        stepsAdapter.addStep(ThirdStepRegistrationFragment.newInstance());
        stepsAdapter.addStep(FinishStepRegistrationFragment.newInstance());

        requestSmsPermissions();

        viewPager.setAdapter(stepsAdapter);
        // A limit of 3 keeps all four pages created at once, so none is destroyed and recreated
        // when moving between them.
        viewPager.setOffscreenPageLimit(3);

        // With a max of 99 and 33 per page, the bar reads 33 on page 0, 66 on page 1 and a full 99
        // on page 2. Page 3 would give 132, but the bar is hidden there.
        progress.setMax(99);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The animated setProgress overload exists only from API 24, so older devices get
                // the value without animation.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    progress.setProgress(((position + 1) * 33), true);
                } else {
                    progress.setProgress(((position + 1) * 33));
                }
                if (position == 3) {
                    title.setText(R.string.finishing);
                    progress.setVisibility(View.INVISIBLE);
                } else {
                    title.setText(R.string.registration);
                    progress.setVisibility(View.VISIBLE);
                }
                step.setText(stepsAdapter.getPageTitle(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the link to this view that attachView made in onCreate.
        presenter.detachView();
    }

    /**
     * Stops at the last page of the adapter.
     */
    public void onNextClick(View v) {
        int position = viewPager.getCurrentItem();
        position += 1;
        if (position < stepsAdapter.getCount()) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The receiver declared in the manifest is switched on only while this screen is started.
        // DONT_KILL_APP keeps the app process running when the setting changes.
        ComponentName receiver = new ComponentName(this, SMSReceiver.class);
        PackageManager pm = this.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(smsReceiver,
                        new IntentFilter("com.selmenia.sosedionline.RECEIVED_SMS_CODE_INTENT"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onStart: the local listener is removed and the SMS receiver component is turned
        // off again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver);
        ComponentName receiver = new ComponentName(this, SMSReceiver.class);
        PackageManager pm = this.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void navigateToMain() {
        sessionManager.connect();
        Intent intent = MainActivity.createIntent(RegistrationActivity.this);
        // REORDER_TO_FRONT brings an existing main activity forward instead of starting another,
        // and finish then takes registration off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(intent);
        finish();
    }
}
