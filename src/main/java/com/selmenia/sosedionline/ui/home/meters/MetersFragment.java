/*
 * Shows the counting devices for the selected company, lets the user submit readings, and keeps a
 * banner saying how many devices still lack a reading this month. The fragment is the MetersView
 * for MetersPresenter. It injects and attaches the presenter in onCreateView and asks for the
 * first load once the view exists. Results come back through the view callbacks, which rebuild or
 * patch the MetersAdapter and recompute the banner. Swipe-to-refresh, the send and comment actions
 * from the adapter, and count updates from the repository all go through the presenter.
 * Subscriptions are cleared in onDestroyView and the view is detached in onDestroy.
 */
package com.selmenia.sosedionline.ui.home.meters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.ClientMeterHistory;
import com.selmenia.sosedionline.data.model.CountingDevice;
import com.selmenia.sosedionline.data.model.CountingDevicesResponse;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.dialogs.AlertDialog;
import com.selmenia.sosedionline.ui.home.alertunavailable.AlertUnavailableFragment;
import com.selmenia.sosedionline.ui.home.meters.meterHistory.MeterHistoryFragment;
import com.selmenia.sosedionline.utils.MiscUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Inject;

public class MetersFragment extends BaseFragment implements MetersAdapter.MeterActionListener, MetersView {


    @BindView(R.id.torch_image_view)
    ImageView mTorchImageView;
    @BindView(R.id.advice_container)
    View mAdviceContainer;
    @BindView(R.id.advice_text_view)
    TextView mAdviceText;
    @BindView(R.id.counting_devices_text_view)
    TextView mAdviceSecondText;
    @BindView(R.id.counting_devices_recycler_view)
    RecyclerView mCountingDevicesRecyclerView;
    @BindView(R.id.meters_swipe_refresh)
    SwipeToRefreshLayout mMetersSwipeRefresh;
    @BindView(R.id.noMeters)
    ScrollView noMeters;

    @Inject
    MetersPresenter presenter;

    /**
     * Torch state last requested through toggleTorch, starting off; it also picks the torch icon's
     * tint.
     */
    private boolean torchOn;
    /**
     * Null until showMeters first receives a non-empty list, so updateAdviceText, onMeterSent and
     * onDeviceUpdated rely on that having happened.
     */
    private MetersAdapter adapter;
    /**
     * Day-of-month window for submitting readings, copied from each non-empty response; both stay
     * 0 until then.
     */
    private int meterStart = 0, meterEnd = 0;

    public MetersFragment() {
    }

    public static MetersFragment newInstance() {
        MetersFragment fragment = new MetersFragment();
        // An empty arguments bundle is attached so getArguments is non-null for this instance.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isViewAttached check lets this run after onCreateView has already attached, without
        // attaching twice.
        if (!presenter.isViewAttached()) presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_meters, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        // Must follow the injection on the line above, because presenter is only set once the
        // component has injected this fragment.
        if (!presenter.isViewAttached()) presenter.attachView(this);
        // Binding has to come before setupViews, which dereferences mMetersSwipeRefresh.
        ButterKnife.bind(this, v);
        setupViews(v);

        // subscribeToCountUpdates subscribes to the repository count stream, and every emission reloads the
        // meter list.
        presenter.subscribeToCountUpdates();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load passes true so the presenter shows its progress indicator; swipe
        // refreshes pass false and rely on the swipe layout's own indicator.
        presenter.loadMeters(true);
        mMetersSwipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * The swipe direction is ignored; every refresh reloads the full list.
     */
    private void onRefresh(com.aliumujib.swipetorefresh.SwipeToRefreshLayoutDirection refresh) {
        presenter.loadMeters(false);
    }

    @OnClick({R.id.close_advice_image_view, R.id.torch_image_view})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_advice_image_view:
                // Hiding is not permanent, because updateAdviceText makes the container visible
                // again on the next list or reading.
                mAdviceContainer.setVisibility(View.GONE);
                break;
            case R.id.torch_image_view:
                toggleTorch();
                break;
            default:
                break;
        }
    }

    /**
     * On API levels below 23 nothing happens. Otherwise the first camera id is used. Any
     * exception, including an empty camera list, ends the toggle without any message.
     */
    private void toggleTorch() {
        CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                String cameraId = manager.getCameraIdList()[0];

                // The flag is flipped before setTorchMode so the call receives the new state, and
                // the tint below follows the same value: purple when on.
                torchOn = !torchOn;
                manager.setTorchMode(cameraId, torchOn);

                mTorchImageView.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()),
                        torchOn?R.color.purple : R.color.registration_text_color_light), PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Counts the devices that have at least one reading dated in the current month and fills the
     * banner. Example: meterStart 15, meterEnd 25, today the 20th, 3 devices, 1 with a reading
     * this month. This gives daysLeft 5, the deadline sentence plus the remaining-days suffix, and
     * "2 из 3 не отправлено.". When every device has a reading, the main text is hidden and the
     * all-sent message is shown instead.
     */
    private void updateAdviceText() {
        Calendar cld = Calendar.getInstance();
        int currentDate = cld.get(Calendar.DAY_OF_MONTH);

        int daysLeft = meterEnd - currentDate;

        int sentMessages = 0;
        int totalMessages;

        totalMessages = adapter.getDevices().size();


        // createdTime has to match this exact pattern. A value that fails to parse is logged and
        // that reading is simply not counted.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault());

        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);

        // A device counts as sent when any of its readings falls in the current month
        for(CountingDevice countingDevice: adapter.getDevices()) {
            // The break below stops at the first matching reading, so a device counts once however
            // many readings it has this month.
            for (ClientMeterHistory clientMeterHistory: countingDevice.clientmeterhistorySet) {
                try {
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    calendar.setTime(dateFormat.parse(clientMeterHistory.createdTime));
                    int yearSent =  calendar.get(Calendar.YEAR);
                    int monthSent = calendar.get(Calendar.MONTH);

                    // The year is compared too, so a reading from the same month of an earlier
                    // year does not count.
                    if(year == yearSent && month == monthSent) {
                        sentMessages++;
                        break;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        mAdviceContainer.setVisibility(View.VISIBLE);

        if (sentMessages != totalMessages) {
            String daysLeftString = "(" + "Осталось " + daysLeft + " дня)";
            String adviceString = "Показания счетчиков нужно сдать до " + meterEnd + "-го числа каждого месяца";
            // The days-left suffix appears only while today is inside [meterStart, meterEnd); on
            // meterEnd itself it is omitted.
            if (currentDate >= meterStart && currentDate < meterEnd)
                adviceString += " " + daysLeftString;

            mAdviceText.setText(adviceString);
            mAdviceSecondText.setText(totalMessages - sentMessages + " из " + totalMessages + " не отправлено.");
        } else {
            mAdviceText.setVisibility(View.GONE);
            mAdviceSecondText.setText("Все показания за этот месяц отправлены!");
        }
    }

    /**
     * Used by the comment dialog. It sends the edited value with the device's existing number and
     * calibration date through updateDevice, and the result arrives in onDeviceUpdated.
     */
    private void sendMeter(CountingDevice device, final String message) {
        presenter.updateDevice(device.id, device.number, message, device.calibrationDate);
    }

    @Override
    public void onMeterSent(ClientMeterHistory message, long countingDeviceId) {
        mMetersSwipeRefresh.setRefreshing(false);
        // The history is patched before updateAdviceText runs, so the new reading is included in
        // the sent count.
        adapter.updateHistory(message, countingDeviceId);
        updateAdviceText();
        new AlertDialog(getActivity(), "Показания успешно переданы", null).show();
    }

    @Override
    public void onHistoryClicked(CountingDevice countingDevice) {
        getNavigator().navigateTo(MeterHistoryFragment.newInstance(countingDevice), null);
    }

    @Override
    public void onDeviceUpdated(CountingDevice device, long countingDeviceId) {
        mMetersSwipeRefresh.setRefreshing(false);
        // Only the adapter row is replaced; the banner is not recomputed here.
        adapter.updateDevice(device);
    }

    @Override
    public void onSendClicked(CountingDevice device, final String message) {
        // Only tenants allowed to submit readings reach the send path; others are sent to the
        // unavailable screen.
        if(this.presenter.getTenant().canMeter){
            mMetersSwipeRefresh.setRefreshing(true);

            // Pad the reading with leading zeros up to eight digits
            String meterNumber = message.replace(" ", "");
            // Example: "12 345" loses its spaces to become "12345", and three zeros are prepended
            // to give "00012345". An eight-digit value gets no zeros, and values of nine or more
            // digits skip padding.
            if(meterNumber.length() < 9)
            {
                StringBuilder meterNumberToSend = new StringBuilder();

                for (int m = 0; m < 8 - meterNumber.length(); m++)
                    meterNumberToSend.append("0");

                meterNumberToSend.append(meterNumber);
                meterNumber = meterNumberToSend.toString();
            }

            MiscUtils.hideKeyboard(getActivity());
            // The presenter drops this call while a previous send is still running, and the
            // refresh indicator set above is cleared by the result or error callback.
            presenter.sendMeter(device.id, device.number, meterNumber);
        }
        else{
            getNavigator().navigateTo(AlertUnavailableFragment.newInstance(138L, R.layout.fragment_alert_can_meter), null);

        }

    }

    @Override
    public void showMeters(CountingDevicesResponse countingDevicesResponse) {
        mMetersSwipeRefresh.setRefreshing(false);
        if(countingDevicesResponse.meterList.isEmpty()) {
            mMetersSwipeRefresh.setVisibility(View.GONE);
            mAdviceContainer.setVisibility(View.GONE);
            noMeters.setVisibility(View.VISIBLE);
        } else {
            mMetersSwipeRefresh.setVisibility(View.VISIBLE);
            mAdviceContainer.setVisibility(View.VISIBLE);
            noMeters.setVisibility(View.GONE);
            adapter = new MetersAdapter(getActivity(), countingDevicesResponse, this);
            mCountingDevicesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mCountingDevicesRecyclerView.setAdapter(adapter);

            // The window is stored before updateAdviceText runs, since the banner reads both
            // values.
            meterStart = countingDevicesResponse.meterStart;
            meterEnd = countingDevicesResponse.meterEnd;

            updateAdviceText();
        }
    }

    @Override
    public void showReadingError(String message) {
        mMetersSwipeRefresh.setRefreshing(false);
        new AlertDialog(getActivity(), message, null).show();
    }

    @Override
    public void showLoadError(boolean readCompanies) {
        mMetersSwipeRefresh.setRefreshing(false);
        // The presenter passes true only when the loaded list was null; an empty list just stops
        // the refresh indicator.
        if (readCompanies)
            new AlertDialog(getActivity(), "Произошла ошибка", null).show();
    }

    @Override
    public void showFailure() {
        mMetersSwipeRefresh.setRefreshing(false);
        new AlertDialog(getActivity(), "Произошла ошибка", null).show();
    }

    /**
     * Walks the whole view tree recursively and gives every view except EditText a touch listener
     * that hides the keyboard, so tapping outside an input field closes it.
     */
    public void setupViews(View v) {
        mMetersSwipeRefresh.setColorSchemeResources(R.color.material_purple);
        if (!(v instanceof EditText)) {
            v.setOnTouchListener((v1, event) ->
                    onTouch(v1, event));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View innerView = ((ViewGroup) v).getChildAt(i);
                setupViews(innerView);
            }
        }
    }

    private boolean onTouch(View v, MotionEvent event) {
        MiscUtils.hideKeyboard(getActivity());
        // Returning false leaves the touch unconsumed, so clicks and scrolling still work.
        return false;
    }

    @Override
    public void onCommentClicked(CountingDevice countingDevice) {
        (new MetersEditDialog(getActivity(), countingDevice,
                (meterNumber) -> sendMeter(countingDevice, meterNumber)))
                .show();
    }

    @Override
    public void stopRefreshing() {
        mMetersSwipeRefresh.setRefreshing(false);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Detaching here pairs with the attach in onCreateView or onResume.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clearing subscriptions when the view is destroyed stops pending results from reaching
        // views that no longer exist; onDestroy runs later.
        presenter.disposeSubscriptions();
        super.onDestroyView();
    }


    @Override
    public void onItemToggled(int position) {
        // Skipped when the fragment is not attached, since the scroller needs a context.
        if (getContext() != null) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    // SNAP_TO_START scrolls until the toggled row's top is aligned with the list's
                    // top.
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(position);
            if (mCountingDevicesRecyclerView.getLayoutManager() != null) {
                ((LinearLayoutManager) mCountingDevicesRecyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
            }
        }
    }
}
