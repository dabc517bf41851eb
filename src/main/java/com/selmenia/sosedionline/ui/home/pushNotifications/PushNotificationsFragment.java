/*
 * Lists push notifications, lets the user pick several for deletion and opens a notification's
 * image full screen. The presenter loads and deletes data and answers through the
 * PushNotificationsView callbacks. The adapter reports taps and selection changes through its
 * Listener. A load ends in showNotifications or showEmptyState; both leave selection mode and hide
 * the delete bar. A delete sends the adapter's selected ids to the presenter, which reloads the
 * list on success, and the refresh spinner stays visible until one of these answers arrives.
 */
package com.selmenia.sosedionline.ui.home.pushNotifications;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Notification;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.fullimage.FullImageView;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class PushNotificationsFragment extends BaseFragment implements PushNotificationsAdapter.Listener, PushNotificationsView {

    PushNotificationsPresenter presenter;
    @BindView(R.id.push_list)
    RecyclerView mPushList;
    @BindView(R.id.push_list_refresh)
    SwipeRefreshLayout mPushListRefresh;
    @BindView(R.id.no_push_notifications)
    View mNoNotificationsText;
    @BindView(R.id.delete_notification_count)
    TextView mDeleteNotificationCount;
    @BindView(R.id.delete_container)
    View mDeleteContainer;


    private ImageViewer imageViewer;
    private PushNotificationsAdapter adapter;

    public static PushNotificationsFragment newInstance() {
        Bundle args = new Bundle();
        PushNotificationsFragment fragment = new PushNotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before attachView, because presenter is only set by the injector.
        // Binding views afterwards is early enough, since the first request starts in
        // onViewCreated.
        View view = inflater.inflate(R.layout.fragment_push_notifications, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEditModeEntered() {
        mDeleteContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPushListRefresh.setColorSchemeResources(R.color.material_purple);
        // The adapter must exist before the first load starts, because its answer goes straight to
        // adapter.setNotifications.
        setupRecyclerView();
        // The spinner is set by hand for the first load. A swipe turns it on by itself before
        // reloadNotifications runs.
        mPushListRefresh.setRefreshing(true);
        presenter.loadNotifications();
        mPushListRefresh.setOnRefreshListener(() -> reloadNotifications());
    }

    private void reloadNotifications() {
        presenter.loadNotifications();
    }

    @Override
    public void onImageClick(Notification notification) {
        openImageViewer(notification);
    }

    @Override
    public void showNotifications(List<Notification> notifications) {
        mPushListRefresh.setRefreshing(false);
        adapter.setNotifications(notifications);
        mNoNotificationsText.setVisibility(View.GONE);
        // Resetting selection mode after new data also empties selectedIds, so ids of deleted or
        // replaced notifications are not sent again.
        adapter.setSelectionMode(false);
        mDeleteContainer.setVisibility(View.GONE);
        hideProgress();
    }

    @OnClick({R.id.back_image_view, R.id.close_button, R.id.delete_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image_view:
                getActivity().onBackPressed();
                break;
            case R.id.close_button:
                // Leaves selection mode, which empties the selected ids, then refreshes the
                // counter so it reads "(0 сообщение)".
                adapter.setSelectionMode(false);
                mDeleteContainer.setVisibility(View.GONE);
                onSelectionChanged();
                break;
            case R.id.delete_btn:
                mPushListRefresh.setRefreshing(true);
                // Sends the ids ticked at this moment. The spinner stays on until onDeleteError or
                // the reload that follows a successful delete answers.
                presenter.deleteNotifications(adapter.getSelectedIds());
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    void setupRecyclerView() {
        adapter = new PushNotificationsAdapter(getContext(), this);
        mPushList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPushList.setAdapter(adapter);
    }

    @Override
    public void showEmptyState() {
        mPushListRefresh.setRefreshing(false);
        // Clears rows left from an earlier load, for example after the last notifications were
        // deleted.
        adapter.setNotifications(new ArrayList<>());
        mNoNotificationsText.setVisibility(View.VISIBLE);
        adapter.setSelectionMode(false);
        mDeleteContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onDeleteError() {
        mPushListRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadError() {
        mPushListRefresh.setRefreshing(false);
    }

    @Override
    public void onSelectionChanged() {
        // Shows the number of ticked ids; three picks give "(3 сообщение)". Only the number in the
        // text changes.
        mDeleteNotificationCount.setText("(" + adapter.getSelectedIds().size() + " сообщение)");
    }

    @SuppressLint("CheckResult")
    public void openImageViewer(Notification notification) {
        String imageUrl = notification.getImageLink();
        com.facebook.drawee.generic.GenericDraweeHierarchyBuilder options = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setFailureImage(R.drawable.ic_abuse)
                .setProgressBarImage(R.drawable.circular_progress_bar);

        // The viewer shows the single image link and gets an overlay whose close action calls
        // dismissImageViewer. It is kept in imageViewer so that callback can reach this instance.
        imageViewer = new ImageViewer.Builder<>(
                getActivity(),
                Collections.singletonList(imageUrl)
        )
                .setStartPosition(0)
                .hideStatusBar(true)
                .setCustomDraweeHierarchyBuilder(options)
                .setBackgroundColor(Color.BLACK)
                .setOverlayView(new FullImageView(getContext(), this::dismissImageViewer))
                .show();
    }

    private void dismissImageViewer() {
        // Reached only from the overlay of a viewer that is already open, so imageViewer is set by
        // then.
        imageViewer.onDismiss();
    }
}
