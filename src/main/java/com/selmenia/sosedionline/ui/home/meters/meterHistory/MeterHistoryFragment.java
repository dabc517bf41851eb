/*
 * Shows the reading history of one counting device that is passed in through the fragment
 * arguments. newInstance packs the device as a parcelable. onCreateView injects and attaches the
 * presenter, binds the views and unpacks the device. onViewCreated then fills the header and shows
 * either a no-readings placeholder or a list driven by MetersHistoryAdapter. While attached, the
 * fragment listens on the default EventBus and leaves the screen when a SubscriptionHolder event
 * arrives.
 */
package com.selmenia.sosedionline.ui.home.meters.meterHistory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.SubscriptionHolder;
import com.selmenia.sosedionline.data.model.CountingDevice;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeterHistoryFragment extends BaseFragment implements MeterHistoryView {

    @BindView(R.id.counting_devices_recycler_view)
    RecyclerView countingDevices;

    @BindView(R.id.icon_image_view)
    ImageView iconImage;
    @BindView(R.id.blocked_icon_image_view)
    ImageView blockedIconImage;
    @BindView(R.id.counting_device_title_text_view)
    TextView countingDeviceTitle;
    @BindView(R.id.counting_device_number_text_view)
    TextView countingDeviceNumber;
    @BindView(R.id.counting_device_comment_text_view)
    TextView countingDeviceComment;

    @BindView(R.id.not_meters)
    View notMeters;

    @BindView(R.id.info_container)
    View infoContainer;

    MeterHistoryPresenter presenter;

    /**
     * This is read from the arguments in onCreateView and used without a null check in
     * onViewCreated, so the fragment must be created through newInstance.
     */
    private CountingDevice countingDevice;

    public static MeterHistoryFragment newInstance(CountingDevice countingDevice) {
        MeterHistoryFragment fragment = new MeterHistoryFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreateView.
        args.putParcelable("countingDevice", countingDevice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both helpers look up resources named by the device type, so they need the fragment to be
     * attached to a context.
     */
    private Drawable getDeviceIcon(CountingDevice countingDevice) {
        return getResources().getDrawable(countingDevice.getType().iconId);
    }

    private String getDeviceUnits(CountingDevice countingDevice) {
        return getString(countingDevice.getType().unitsId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_history, container, false);
        ((BaseActivity) requireActivity()).getComponent().inject(this);
        presenter.attachView(this);
        // Binding here, before the view is returned, is what lets onViewCreated use the bound
        // fields.
        ButterKnife.bind(this, view);

        Bundle args = this.getArguments();
        if (args != null) {
            countingDevice = args.getParcelable("countingDevice");
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach and unregistered in onDetach(); both must stay paired or EventBus
        // keeps a reference to a detached fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String number;

        // A missing number is shown as an empty string, so the formatted label still gets its
        // units.
        if (countingDevice.number != null) {
            number = countingDevice.number;
        } else {
            number = "";
        }
        countingDeviceNumber.setText(getString(R.string.counting_device_number,
                number,
                getDeviceUnits(countingDevice)));

        countingDeviceComment.setText(countingDevice.comment);
        iconImage.setImageDrawable(getDeviceIcon(countingDevice));
        blockedIconImage.setVisibility(countingDevice.blocked ? View.VISIBLE : View.GONE);
        countingDeviceTitle.setText(countingDevice.getTypeDisplay);

        // With no readings the placeholder replaces the info container; otherwise the list is
        // shown. The adapter sorts this list in place, so the device's own history order changes
        // too.
        if (countingDevice.clientmeterhistorySet.isEmpty()) {
            notMeters.setVisibility(View.VISIBLE);
            infoContainer.setVisibility(View.GONE);
        } else {
            notMeters.setVisibility(View.GONE);
            infoContainer.setVisibility(View.VISIBLE);
            MetersHistoryAdapter metersAdapter = new MetersHistoryAdapter(getActivity(), countingDevice.clientmeterhistorySet);
            countingDevices.setLayoutManager(new LinearLayoutManager(getContext()));
            countingDevices.setAdapter(metersAdapter);
        }
    }

    @OnClick(R.id.back_image_view)
    void onBackClick() {
        requireActivity().onBackPressed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCompanyUpdate(SubscriptionHolder event) {
        // Any SubscriptionHolder event closes this screen; the check skips that if the fragment
        // has no activity at that moment.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
