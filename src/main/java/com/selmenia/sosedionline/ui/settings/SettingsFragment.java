/*
 * Shows and edits the user's settings: three notification switches, a password-change form and a
 * list of meter interval times. ButterKnife binds the views and the presenter is injected in
 * onCreateView. onViewCreated then asks the presenter for the intervals and sets the switches from
 * the current user. User actions go to the presenter, which answers through the SettingsView
 * callbacks at the end of the class, and showMeterIntervals rebuilds the interval rows each time
 * it is called. The rows share addingNewInterval and swipeLayouts, and an editing row replaces a
 * filled row at the same child index.
 */
package com.selmenia.sosedionline.ui.settings;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.MeterInterval;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.login.LoginActivity;

import java.util.ArrayList;

public class SettingsFragment extends BaseFragment implements SettingsView {
    /**
     * Set by inject in onCreateView only when the host is a BaseActivity; the logout branch checks
     * it for null, and every other caller expects it to be set.
     */
    SettingsPresenter presenter;

    @BindView(R.id.push_switch)
    Switch pushSwitch;

    @BindView(R.id.push_switch_ip_notifications)
    Switch pushSwitchIntercomNotifications;

    @BindView(R.id.push_switch_ip_calls)
    Switch pushSwitchIntercomCalls;

    @BindView(R.id.old_password_inner_container)
    View oldPasswordInnerContainer;

    @BindView(R.id.edt_old_password)
    EditText oldPasswordEdt;

    @BindView(R.id.new_password_inner_container)
    View newPasswordInnerContainer;

    @BindView(R.id.edt_new_password)
    EditText newPasswordEdt;

    @BindView(R.id.repeat_new_password_inner_container)
    View repeatNewPasswordInnerContainer;

    @BindView(R.id.edt_repeat_new_password)
    EditText repeatNewPasswordEdt;

    @BindView(R.id.btn_show_password_old)
    ImageView showPasswordOld;

    @BindView(R.id.btn_show_password_new)
    ImageView showPasswordNew;

    @BindView(R.id.btn_show_password_new_repeat)
    ImageView showPasswordNewRepeat;

    @BindView(R.id.meter_intervals_container)
    LinearLayout meterIntervalsContainer;

    /**
     * Holds one entry per filled interval row, in display order, so that opening one row's swipe
     * panel can close any other open one. showMeterIntervals replaces the list with a new one
     * rather than clearing it.
     */
    ArrayList<SwipeRevealLayout> swipeLayouts = new ArrayList<>();

    /**
     * True while an unsaved new-interval row sits at the end of the container, and it blocks a
     * second add. Only cancelNewInterval and showMeterIntervals reset it; a successful submit does
     * not.
     */
    boolean addingNewInterval = false;

    /**
     * Passes an empty argument bundle, and nothing in this class reads arguments back.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Injection and attachView run before ButterKnife.bind, and both must finish before
        // onViewCreated, which calls the presenter and uses bound views.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);

            presenter.attachView(this);
        }
        // Fills every @BindView field and wires the @OnClick methods through
        // SettingsFragment_ViewBinding; the returned Unbinder is not kept.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Nothing is drawn here; the rows appear only when showMeterIntervals is called.
        presenter.loadMeterIntervals();

        // initial loading
        User user = presenter.getCurrentUser();
        // A missing user or settings object leaves all three switches off, e.g. user == null gives
        // settings == null, so every setChecked receives false.
        User.UserSettings settings = user != null ? user.settings : null;
        pushSwitch.setChecked(settings != null && settings.isChatNotifyEnabled);
        pushSwitchIntercomNotifications.setChecked(settings != null && settings.isShowIntercomNotify);
        pushSwitchIntercomCalls.setChecked(settings != null && settings.isShowIntercomCall);

        // listeners on settings change
        pushSwitch.setOnTouchListener((view1, motionEvent) -> onPushSwitchTouch(view1, motionEvent));
        pushSwitchIntercomNotifications.setOnTouchListener((view1, motionEvent) -> onIntercomNotificationsTouch(view1, motionEvent));
        pushSwitchIntercomCalls.setOnTouchListener((view1, motionEvent) -> onIntercomCallsTouch(view1, motionEvent));

        // listeners on edt text change
        oldPasswordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit clears the red error background that the confirm branch may have set on
                // this field; the other two fields below do the same for their own containers.
                oldPasswordInnerContainer.setBackgroundResource(R.drawable.bg_input_idle);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        newPasswordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                newPasswordInnerContainer.setBackgroundResource(R.drawable.bg_input_idle);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        repeatNewPasswordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                repeatNewPasswordInnerContainer.setBackgroundResource(R.drawable.bg_input_idle);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Acts only on ACTION_DOWN but returns true for every event, which consumes the touch so the
     * Switch never toggles itself. After loading, its state changes only through setPushEnabled.
     * It passes the state from before the touch, together with the current settings object, which
     * may be null.
     */
    private boolean onPushSwitchTouch(View view, MotionEvent motionEvent) {
        User user = presenter.getCurrentUser();
        User.UserSettings settings = user != null ? user.settings : null;

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            presenter.savePushEnabled(pushSwitch.isChecked(), settings);
        }
        return true;
    }

    /**
     * Uses the same consume-and-delegate pattern for the intercom notification switch, which is
     * then updated only through setIntercomNotificationsEnabled.
     */
    private boolean onIntercomNotificationsTouch(View view, MotionEvent motionEvent) {
        User user = presenter.getCurrentUser();
        User.UserSettings settings = user != null ? user.settings : null;

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            presenter.saveIntercomNotificationsEnabled(pushSwitchIntercomNotifications.isChecked(), settings);
        }
        return true;
    }

    /**
     * Uses the same pattern for the intercom calls switch, which is updated only through
     * setIntercomCallsEnabled.
     */
    private boolean onIntercomCallsTouch(View view, MotionEvent motionEvent) {
        User user = presenter.getCurrentUser();
        User.UserSettings settings = user != null ? user.settings : null;

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            presenter.saveIntercomCallsEnabled(pushSwitchIntercomCalls.isChecked(), settings);
        }
        return true;
    }

    @OnClick(R.id.back_image_view)
    void onBackClick(View view) {
        // Hands the back action to the host activity instead of popping the fragment here.
        getActivity().onBackPressed();
    }

    /**
     * Handles all six listed buttons, not only logout, by switching on the clicked view's id.
     */
    @OnClick({R.id.add_meter_interval_btn, R.id.confirm_btn, R.id.logout_btn, R.id.btn_show_password_old,
            R.id.btn_show_password_new, R.id.btn_show_password_new_repeat})
    void onLogoutButtonClick(View view) {
        switch (view.getId()) {
            case R.id.logout_btn:
                if (presenter != null) {
                    presenter.logout();
                }
                break;

            case R.id.confirm_btn:
                // Every check runs without an early exit, so all bad fields are marked at once.
                // Example: an empty old field, new "abc" and repeat "abd" mark the old field by
                // length and both new fields by mismatch. Two empty new fields are equal, so only
                // the length checks mark them.
                boolean success = true;
                if (oldPasswordEdt.length() == 0) {
                    oldPasswordInnerContainer.setBackgroundResource(R.drawable.bg_input_error);
                    success = false;
                }
                if (newPasswordEdt.length() == 0) {
                    newPasswordInnerContainer.setBackgroundResource(R.drawable.bg_input_error);
                    success = false;
                }
                if (repeatNewPasswordEdt.length() == 0) {
                    repeatNewPasswordInnerContainer.setBackgroundResource(R.drawable.bg_input_error);
                    success = false;
                }
                if (!newPasswordEdt.getText().toString().equals(repeatNewPasswordEdt.getText().toString())) {
                    newPasswordInnerContainer.setBackgroundResource(R.drawable.bg_input_error);
                    repeatNewPasswordInnerContainer.setBackgroundResource(R.drawable.bg_input_error);
                    success = false;
                }

                // Reached only when all three fields are non-empty and the two new passwords
                // match; clearPasswordFields is the callback that later empties the form.
                if (success) {
                    presenter.changePassword(
                            oldPasswordEdt.getText().toString(),
                            newPasswordEdt.getText().toString(),
                            repeatNewPasswordEdt.getText().toString()
                    );
                }
                break;

            case R.id.btn_show_password_old:
                togglePasswordVisibility(oldPasswordEdt, showPasswordOld);
                break;

            case R.id.btn_show_password_new:
                togglePasswordVisibility(newPasswordEdt, showPasswordNew);
                break;

            case R.id.btn_show_password_new_repeat:
                togglePasswordVisibility(repeatNewPasswordEdt, showPasswordNewRepeat);
                break;

            case R.id.add_meter_interval_btn:
                // Only one unsaved new row may exist, so a second tap is ignored until the row is
                // cancelled or the list is redrawn.
                if (addingNewInterval) {
                    return;
                }

                addingNewInterval = true;

                // add new interval as last view
                View newView = LayoutInflater.from(getActivity()).inflate(R.layout.item_meter_interval_new, null);

                ImageView cancelBtn = newView.findViewById(R.id.cancel_btn);
                ImageView acceptBtn = newView.findViewById(R.id.accept_btn);

                EditText hour = newView.findViewById(R.id.time_hour);
                EditText minute = newView.findViewById(R.id.time_minute);

                // The accept lambda captures hour and minute, so submitting reads whatever is
                // typed when the button is pressed.
                cancelBtn.setOnClickListener(this::cancelNewInterval);
                acceptBtn.setOnClickListener((view1) -> submitNewInterval(hour, minute, view1));

                // The row is appended last, and cancelNewInterval depends on it still being the
                // last child when it removes the final index.
                meterIntervalsContainer.addView(newView);
                break;
        }
    }

    /**
     * Removes the last child, which is the new row as long as nothing is appended after it; edit
     * rows swap in place and leave the child count unchanged.
     */
    private void cancelNewInterval(View view) {
        addingNewInterval = false;
        meterIntervalsContainer.removeViewAt(meterIntervalsContainer.getChildCount() - 1);
    }

    /**
     * If either field is empty, nothing happens and no error is shown. The fields are joined
     * without padding or range checks, e.g. hour "7" and minute "5" give "7:5". The row stays on
     * screen and the guard stays set until showMeterIntervals or cancel runs.
     */
    private void submitNewInterval(EditText hour, EditText minute, View view) {
        boolean success = true;
        if (hour.length() == 0) {
            success = false;
        }

        if (minute.length() == 0) {
            success = false;
        }

        if (success) {
            String formatted = hour.getText().toString() + ":" + minute.getText().toString();
            presenter.addMeterInterval(formatted);
        }
    }

    @Override
    public void showMeterIntervals(ArrayList<MeterInterval> meterIntervals) {
        addingNewInterval = false;
        meterIntervalsContainer.removeAllViews();
        swipeLayouts = new ArrayList<>();

        for (int i = 0; i < meterIntervals.size(); i++) {
            MeterInterval meterInterval = meterIntervals.get(i);

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflating with a null parent ignores the root's layout_* attributes; the container
            // supplies default layout params when the row is added.
            View itemView = inflater.inflate(R.layout.item_meter_interval_filled, null);

            SwipeRevealLayout swipeLayout = itemView.findViewById(R.id.swipe_layout);
            swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                @Override
                public void onClosed(SwipeRevealLayout swipeRevealLayout) {

                }

                @Override
                public void onSlide(SwipeRevealLayout swipeRevealLayout, float v) {

                }

                @Override
                public void onOpened(SwipeRevealLayout swipeRevealLayout) {
                    // Keeps at most one row swiped open by closing every other open layout with
                    // animation.
                    for (SwipeRevealLayout swipeLayout: swipeLayouts) {
                        if (swipeLayout != swipeRevealLayout && swipeLayout.isOpened()) {
                            swipeLayout.close(true);
                        }
                    }
                }
            });
            swipeLayouts.add(swipeLayout);

            TextView timeTxt = itemView.findViewById(R.id.time_text);
            // Drops the last three characters, e.g. "07:30:00" is shown as "07:30", so startTime
            // must have at least three characters.
            timeTxt.setText(meterInterval.startTime.substring(0, meterInterval.startTime.length() - 3));

            ImageView deleteBtn = itemView.findViewById(R.id.delete_btn);
            ImageView editBtn = itemView.findViewById(R.id.edit_btn);
            // The lambda captures this row's interval, so delete targets that id whatever the
            // row's position.
            deleteBtn.setOnClickListener((view) -> onDeleteIntervalClick(meterInterval, view));
            // The tag equals the row's child index, because rows are added in list order after
            // removeAllViews. The edit handler uses it to swap rows at that same index.
            editBtn.setTag(i);
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    // The filled row is detached but still held in itemView, so cancel can put the
                    // same view back.
                    meterIntervalsContainer.removeViewAt(position);

                    // put an editable row in place of the item
                    View newView = inflater.inflate(R.layout.item_meter_interval_new, null);

                    ImageView cancelBtn = newView.findViewById(R.id.cancel_btn);
                    ImageView acceptBtn = newView.findViewById(R.id.accept_btn);

                    EditText hour = newView.findViewById(R.id.time_hour);
                    EditText minute = newView.findViewById(R.id.time_minute);

                    // The fields are prefilled from the stored time, e.g. "07:30:00" splits into
                    // "07" and "30", and the seconds part is not used.
                    hour.setText(meterInterval.startTime.split(":")[0]);
                    minute.setText(meterInterval.startTime.split(":")[1]);

                    cancelBtn.setOnClickListener((view1) -> restoreInterval(position, itemView, swipeLayout, view1));
                    acceptBtn.setOnClickListener((view1) -> submitInterval(hour, minute, meterInterval, view1));

                    // Inserted at the same index, so later rows and their tags keep their
                    // positions.
                    meterIntervalsContainer.addView(newView, position);
                }

                // Removes the editing row and reinserts the original filled row at that index,
                // closing its swipe panel without animation so it comes back collapsed.
                private void restoreInterval(int position, View itemView, SwipeRevealLayout swipeLayout, View view) {
                    meterIntervalsContainer.removeViewAt(position);
                    meterIntervalsContainer.addView(itemView, position);
                    swipeLayout.close(false);
                }

                // Applies the same empty-field rule and hour:minute joining as submitNewInterval,
                // but sends an update for this interval's id instead of an add.
                private void submitInterval(EditText hour, EditText minute, MeterInterval meterInterval, View view) {
                    boolean success = true;
                    if (hour.length() == 0) {
                        success = false;
                    }

                    if (minute.length() == 0) {
                        success = false;
                    }

                    if (success) {
                        String formatted = hour.getText().toString() + ":" + minute.getText().toString();
                        presenter.updateMeterInterval(meterInterval.id, formatted);
                    }

                }
            });

            meterIntervalsContainer.addView(itemView);
        }
    }

    /**
     * Only asks the presenter to delete by id; the row is not removed from the container here.
     */
    private void onDeleteIntervalClick(MeterInterval meterInterval, View view) {
        presenter.deleteMeterInterval(meterInterval.id);
    }

    /**
     * A non-null transformation method means the text is masked. Clearing it shows plain text with
     * the open-eye icon; otherwise a new PasswordTransformationMethod masks the text again and
     * sets the crossed-eye icon.
     */
    private void togglePasswordVisibility(EditText field, ImageView btn) {
        if (field.getTransformationMethod() != null) {
            field.setTransformationMethod(null);
            btn.setImageResource(R.drawable.ic_eye);
        } else {
            field.setTransformationMethod(new PasswordTransformationMethod());
            btn.setImageResource(R.drawable.ic_eye_off);
        }
    }

    @Override
    public void setPushEnabled(boolean enabled) {
        // Because the touch listener consumes touches, this callback is how the switch changes
        // after onViewCreated.
        pushSwitch.setChecked(enabled);
    }

    @Override
    public void navigateToLogin() {
        // Does nothing when the fragment is detached. Otherwise it cancels all of the app's shown
        // notifications, starts the login screen and finishes the current activity, so back does
        // not return here.
        if (getActivity() != null) {
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void setIntercomNotificationsEnabled(boolean enabled) {
        pushSwitchIntercomNotifications.setChecked(enabled);
    }

    @Override
    public void clearPasswordFields() {
        // Each setText fires the TextWatchers set in onViewCreated, which reset the three
        // containers to the idle background.
        oldPasswordEdt.setText("");
        newPasswordEdt.setText("");
        repeatNewPasswordEdt.setText("");
    }

    @Override
    public void setIntercomCallsEnabled(boolean enabled) {
        pushSwitchIntercomCalls.setChecked(enabled);
    }
}
