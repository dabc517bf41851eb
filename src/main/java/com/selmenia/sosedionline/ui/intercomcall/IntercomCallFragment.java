package com.selmenia.sosedionline.ui.intercomcall;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.BooleanHolder;
import com.selmenia.sosedionline.data.event.FlagEvent;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class IntercomCallFragment extends BaseFragment implements IntercomCallView {

    IntercomCallPresenter presenter;

    @BindView(R.id.intercom_stream) VideoView mIntercomStream;
    @BindView(R.id.street_name) TextView mStreetName;
    @BindView(R.id.door_status) TextView mDoorStatus;
    @BindView(R.id.video_progressbar) ProgressBar mProgressBar;
    @BindView(R.id.open_intercom) ImageView mOpenButton;
    @BindView(R.id.door_icon) ImageView mDoorIcon;

    /**
     * The id is kept in a static field and also in the arguments bundle; onResume reads the
     * bundle, so each instance loads its own id, even after the framework restores it.
     */
    private static String intercomId;
    private Long doorId = null;

    /**
     * Cleared when an open request is sent and set again by showLockedDoor, so only one request is
     * in flight per delay window.
     */
    private boolean canOpenDoor = true;

    public static IntercomCallFragment newInstance(String id)  {
        IntercomCallFragment fragment = new IntercomCallFragment();
        Bundle args = new Bundle();
        args.putString("intercom_id", id);
        fragment.setArguments(args);
        intercomId = id;
        return fragment;
    }

    private void onPrepared(MediaPlayer mediaPlayer) {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The flag is reset before the getActivity() check, so tapping is re-enabled even when
     * getActivity() is null and the icons stay as they were.
     */
    private void showLockedDoor() {
        canOpenDoor = true;
        if (getActivity() != null) {
            mDoorIcon.setImageDrawable(getActivity().getDrawable(R.drawable.ic_lock));
            mDoorStatus.setText("закрыта");
            mOpenButton.setBackground(getActivity().getDrawable(R.drawable.bg_circle_gradient_green));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mProgressBar.setVisibility(View.VISIBLE);
        loadStream(getArguments().getString("intercom_id"));
        // BooleanHolder(false) is posted while this screen is shown, and true from onPause() and
        // onStop(), so subscribers see the pair bracket the call screen.
        EventBus.getDefault().post(new BooleanHolder(false));
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new BooleanHolder(true));
        // Playback is stopped here, and onResume() starts it again through loadStream with the same
        // id.
        mIntercomStream.stopPlayback();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideProgress();
        EventBus.getDefault().post(new BooleanHolder(true));
        EventBus.getDefault().post(new FlagEvent(false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_intercom_call, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void showDoorOpened() {
        hideProgress();
        EventBus.getDefault().post(new BooleanHolder(false));
        mDoorIcon.setImageDrawable(getActivity().getDrawable(R.drawable.ic_intercom_door));
        mDoorStatus.setText("открыта");
        // The grey background marks the button as used until showLockedDoor restores the green
        // one.
        mOpenButton.setBackground(getActivity().getDrawable(R.drawable.bg_circle_grey));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().post(new BooleanHolder(false));
        presenter.attachView(this);
        // The progress bar shown in onResume() is hidden once the stream is prepared, or in onStop()
        // through hideProgress.
        mIntercomStream.setOnPreparedListener(this::onPrepared);
    }

    /**
     * The id string must carry "rtsp", "id" and "address" members. doorId stays null until this
     * runs, so openDoor does nothing before then.
     */
    public void loadStream(String intercomId) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        JsonObject intercom = gson.fromJson(intercomId, JsonObject.class);
        mIntercomStream.setVideoURI(Uri.parse(intercom.get("rtsp").getAsString()));
        mIntercomStream.requestFocus();
        mIntercomStream.start();
        doorId = intercom.get("id").getAsLong();
        mStreetName.setText(intercom.get("address").getAsString());
    }

    @OnClick(R.id.decline_call)
    void decline() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.open_intercom)
    void openDoor() {
        // A tap sends a request only when a door id is known and none is pending. After 3000 ms
        // the locked state returns, whether or not the request succeeded.
        if (doorId != null && canOpenDoor) {
            presenter.openDoor(doorId);
            canOpenDoor = false;
            // Show the door as locked again after a short delay
            new Handler().postDelayed(this::showLockedDoor, 3000);
        }
    }
}
