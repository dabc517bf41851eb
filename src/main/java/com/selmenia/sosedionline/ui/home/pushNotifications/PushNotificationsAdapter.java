/*
 * Shows notifications as rows and tracks which ones the user has ticked for deletion. The fragment
 * supplies data through setNotifications and turns selection mode on or off through
 * setSelectionMode. A row's edit button can also switch selection mode on from inside a holder.
 * Checkbox changes add or remove the notification's id in selectedIds, and the Listener is told so
 * the owner can refresh its counter and later read the ids through getSelectedIds.
 */
package com.selmenia.sosedionline.ui.home.pushNotifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Notification;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationsAdapter extends RecyclerView.Adapter<PushNotificationsAdapter.PushNotificationsViewHolder> {

    private Context context;
    private List<Notification> notifications;
    /**
     * Holds the ids of ticked notifications in tick order. setSelectionMode replaces it with a
     * fresh empty list, so leaving or re-entering the mode drops earlier picks.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();
    private boolean selectionMode = false;
    private Listener listener;
    /**
     * Callbacks to the owner for a change in the selection, the switch into selection mode from a
     * row's edit button, and a tap on a row's image.
     */
    public interface Listener {
        void onSelectionChanged();
        void onEditModeEntered();
        void onImageClick(Notification notification);
    }

    public PushNotificationsAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the items into a new list, so later changes to the caller's list do not alter the
     * rows shown. A null argument throws. Selected ids are left as they are.
     */
    public void setNotifications(List<Notification> notifications) {
        this.notifications = new ArrayList<>();
        this.notifications.addAll(notifications);
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        this.selectedIds = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public PushNotificationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push, parent, false);
        return new PushNotificationsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PushNotificationsViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        holder.mPushTitle.setText(notification.theme);
        holder.mPushContent.setText(notification.text);
        holder.mPushDate.setText(notification.createdTime);
        // Rows are recycled, so the image is hidden explicitly when there is no thumbnail. Without
        // this, a reused row would keep an earlier notification's picture.
        if (notification.thumb != null) {
            holder.mPushImage.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(notification.getImageLink()).into(holder.mPushImage);
            holder.mPushImage.setOnClickListener(view -> handleImageClick(notification, view));
        } else {
            holder.mPushImage.setVisibility(View.GONE);
        }

        if (selectionMode) {
            holder.mDeleteSelector.setVisibility(View.VISIBLE);
        } else {
            holder.mDeleteSelector.setVisibility(View.GONE);
        }

        holder.mPollContainer.setOnClickListener(view -> handleSelectionClick(holder, view));

        // The listener is removed before setChecked. Otherwise restoring a recycled row's tick
        // state would fire handleSelectionChanged and add or remove an id the user never touched.
        holder.mDeleteSelector.setOnCheckedChangeListener(null);
        holder.mDeleteSelector.setChecked(selectedIds.contains(notification.id));
        holder.mDeleteSelector.setOnCheckedChangeListener((buttonView, isChecked) -> handleSelectionChanged(notification, buttonView, isChecked));

    }

    private void handleImageClick(Notification notification, View view) {
        listener.onImageClick(notification);
    }

    /**
     * A tap on the row toggles the checkbox only while selection mode is on. The toggle itself
     * also runs handleSelectionChanged through the checkbox listener.
     */
    private void handleSelectionClick(PushNotificationsViewHolder holder, View view) {
        if (selectionMode) {
            holder.mDeleteSelector.setChecked(!holder.mDeleteSelector.isChecked());
            listener.onSelectionChanged();
        }
    }

    private void handleSelectionChanged(Notification notification, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedIds.add(notification.id);
        } else {
            selectedIds.remove(notification.id);
        }
        listener.onSelectionChanged();
    }

    @Override
    public int getItemCount() {
        // Stays zero until setNotifications has been called once.
        return notifications != null ? notifications.size() : 0;
    }

    public class PushNotificationsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.push_title)
        TextView mPushTitle;
        @BindView(R.id.push_content)
        TextView mPushContent;
        @BindView(R.id.push_date)
        TextView mPushDate;
        @BindView(R.id.push_image)
        ImageView mPushImage;
        @BindView(R.id.delete_selector)
        CheckBox mDeleteSelector;
        @BindView(R.id.poll_container)
        View mPollContainer;

        public PushNotificationsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.edit_btn, R.id.delete_selector})
        public void onClick(View view) {
            // The binding also routes the delete checkbox here, but only the edit button acts. It
            // turns selection mode on without clearing selectedIds, unlike setSelectionMode, and
            // rebinds every row so the checkboxes appear.
            if (view.getId() == R.id.edit_btn) {
                selectionMode = true;
                listener.onEditModeEntered();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so the caller sees ticks made after this
     * call until setSelectionMode replaces the list.
     */
    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }
}
