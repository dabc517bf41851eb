/*
 * Shows the last registration step, where the user types the SMS code and may ask for a new one. A
 * Chronometer counts down three minutes from each resetTimer call. On each tick, updateTimer hides
 * the remaining-time label once the deadline passes and recolours the resend link, and the resend
 * click sends a request only after that deadline. The next button forwards the typed code to the
 * shared RegistrationPresenter, while the fragment's own FinishStepPresenter is injected and
 * attached in onCreateView.
 */
package com.selmenia.sosedionline.ui.registration.steps.finish;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.registration.steps.RegistrationStepFragment;

public class FinishStepRegistrationFragment extends RegistrationStepFragment implements FinishStepView {
    public static FinishStepRegistrationFragment newInstance() {
        FinishStepRegistrationFragment fragment = new FinishStepRegistrationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    FinishStepPresenter finishStepPresenter;
    @BindView(R.id.timer)
    Chronometer timer;
    @BindView(R.id.smsCode)
    EditText smsCode;
    @BindView(R.id.sendSmsAgain)
    TextView sendSmsAgain;
    @BindView(R.id.time)
    TextView time;

    /**
     * Remaining time is base minus now in milliseconds; 30 s after a reset the base is 150000 ms
     * ahead, so the label stays visible and shows the chronometer's text.
     */
    private void updateTimer(Chronometer chronometer){
        long time = chronometer.getBase() - SystemClock.elapsedRealtime();
        // At or below zero the countdown stops and the resend link takes the active colour.
        if (time <= 0) {
            chronometer.stop();
            sendSmsAgain.setTextColor(getResources().getColor(R.color.material_deep_purple));
        }
        this.time.setVisibility(time > 0 ? View.VISIBLE : View.GONE);
        this.time.setText("(Через " + chronometer.getText() + ")");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // finishStepPresenter stays null until the component's inject call, so attachView must
        // follow it. ButterKnife binds the views last, so the bound views are still null while the
        // view is being attached.
        View rootView = inflater.inflate(R.layout.layout_registration_step_finish, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        finishStepPresenter.attachView(this);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tick listener is set before resetTimer starts the chronometer.
        timer.setOnChronometerTickListener(this::updateTimer);
        // Count-down display requires API level N (24); older versions hide the chronometer
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            timer.setCountDown(true);
        } else timer.setVisibility(View.GONE);
        resetTimer();
    }

    // A new SMS code may be requested once the three-minute countdown ends
    public void resetTimer(){
        // The deadline is 180 * 1000L = 180000 ms past now, and both updateTimer and
        // onClickSendSmsAgain compare against it.
        timer.setBase(SystemClock.elapsedRealtime() + 180 * 1000L);
        timer.start();
        // A restart also clears any code typed earlier.
        smsCode.setText("");
        sendSmsAgain.setTextColor(getResources().getColor(R.color.registration_text_color_light));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.next)
    void onNextClick(){
        // An empty field is flagged and focused instead of being sent; any non-empty text is sent
        // unchecked.
        if (smsCode.length() == 0) {
            smsCode.setError(getString(R.string.error_field_required));
            smsCode.requestFocus();
            return;
        }
        // Uses the inherited shared presenter, not finishStepPresenter.
        presenter.confirmPhone(smsCode.getText().toString());
    }

    @OnClick(R.id.sendSmsAgain)
    void onClickSendSmsAgain() {
        // Clicks before the deadline are ignored without feedback, and this method does not
        // restart the countdown itself.
        long time = timer.getBase() - SystemClock.elapsedRealtime();
        if (time <= 0) presenter.sendSmsCode();
    }
}
