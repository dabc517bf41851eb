/*
 * Shows utility meters as rows in a RecyclerView, each with its number and units, type icon,
 * comment, reading input and a history link. The constructor copies the response's meter list.
 * bindDevice parses each meter's reading history and splits it with DateUtils.splitByCurrentMonth
 * into an input value and a hint. A row with a value is marked done and can be collapsed; a row
 * without one is kept open with an active send button. Taps go to MeterActionListener, and
 * updateHistory and updateDevice patch meters by id before refreshing the rows.
 */
package com.selmenia.sosedionline.ui.home.meters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.ClientMeterHistory;
import com.selmenia.sosedionline.data.model.CountingDevice;
import com.selmenia.sosedionline.data.model.CountingDevicesResponse;
import com.selmenia.sosedionline.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import support.design.widget.CountingDevicesView;

public class MetersAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Incremented on every bind of a row whose first split value is non-empty, rebinds of the same
     * row included. It therefore counts binds, not distinct meters.
     */
    public int errorCount = 0;

    /**
     * getDevices hands out this same list, so changes a caller makes to it are seen by the
     * adapter.
     */
    private ArrayList<CountingDevice> devices = new ArrayList<>();
    private MeterActionListener listener;

    public MetersAdapter(Context context, CountingDevicesResponse countingDevicesResponse, MeterActionListener listener) {
        this.context = context;

        // meterList is copied, so the adapter's list is separate from the response object after
        // construction.
        devices.addAll(countingDevicesResponse.meterList);
        this.listener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        return createMetersViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindDevice((MetersViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    private void onHistoryClicked(final CountingDevice device, View view) {
        listener.onHistoryClicked(device);
    }

    /**
     * Toggles the reading area based on its current visibility and records the state in
     * device.opened so a rebind restores it. The arrow turns 180 degrees when open and back to 0
     * when closed, then the position is reported.
     */
    private void onInfoClicked(MetersViewHolder holder, CountingDevice device, int position, View view) {
        if (holder.meterContainer.getVisibility() == View.GONE) {
            device.opened = true;
            holder.meterContainer.setVisibility(View.VISIBLE);
            holder.openImage.setRotation(180f);
        } else {
            device.opened = false;
            holder.meterContainer.setVisibility(View.GONE);
            holder.openImage.setRotation(0f);
        }
        listener.onItemToggled(position);
    }

    private void onCommentClicked(final CountingDevice device, View view) {
        listener.onCommentClicked(device);
    }

    private void onSendClicked(final CountingDevice device, final MetersViewHolder holder, View view) {
        listener.onSendClicked(device, holder.countingDevicesView.getValue());
    }

    public void bindDevice(final MetersViewHolder holder, int position) {
        final CountingDevice device = devices.get(position);

        // A null number is shown as empty text; the units come from the device type's unitsId.
        String number = device.number != null ? device.number : "";
        holder.countingDeviceNumber.setText(context.getString(R.string.counting_device_number,
                number, getUnits(device)));
        holder.countingDeviceComment.setText(device.comment);
        holder.iconImage.setImageDrawable(getDeviceIcon(device));
        holder.blockedIconImage.setVisibility(device.blocked ? View.VISIBLE : View.GONE);
        holder.countingDeviceTitle.setText(device.getTypeDisplay);

        holder.commentContainer.setOnClickListener((View view) -> onCommentClicked(device, view));
        // position is captured at bind time and passed on to onItemToggled when the header is
        // tapped.
        holder.infoContainer.setOnClickListener((View view) -> onInfoClicked(holder, device, position, view));
        holder.sendButton.setOnClickListener((View view) -> onSendClicked(device, holder, view));

        // Entries whose createdTime does not match this day.month.year - hour:minute pattern are
        // logged and skipped, so they never reach the split.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault());
        ArrayList<Pair<Date, String>> data = new ArrayList<>();
        for (ClientMeterHistory clientMeterHistory : devices.get(position).clientmeterhistorySet) {
            try {
                Date date = dateFormat.parse(clientMeterHistory.createdTime);
                data.add(new Pair<>(date, clientMeterHistory.value));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Pair<String, String> values = DateUtils.splitByCurrentMonth(data);

        boolean done = false;
        // A non-empty first value marks the row done and fills the input. An empty one clears the
        // input, so a recycled view does not keep another meter's value.
        if (!values.first.equals("")) {
            done = true;
            holder.countingDevicesView.setValue(values.first);
        } else {
            holder.countingDevicesView.clearValue();
        }

        // The hint is cleared when empty for the same reason: views are reused between meters.
        if (!values.second.equals("")) {
            holder.countingDevicesView.setHint(values.second);
        } else {
            holder.countingDevicesView.clearHint();
        }

        // set the visiblity of service elements
        if (done) {
            // Done rows get a 10 px left margin on the number next to the visible done label, plus
            // a grey button with the error text.
            errorCount++;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.countingDeviceNumber.getLayoutParams();
            params.setMargins(10, params.topMargin, params.rightMargin, params.bottomMargin);
            holder.countingDeviceNumber.setLayoutParams(params);
            holder.doneText.setVisibility(View.VISIBLE);
            holder.sendButton.setBackgroundResource(R.drawable.bg_button_grey);
            holder.sendButton.setText(R.string.counting_device_error);
        } else {
            // Rows without a value are forced open: the reading area is shown, the arrow hidden
            // and the header made unclickable. opened is set to true so the stored state matches
            // what is shown.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.countingDeviceNumber.getLayoutParams();
            params.setMargins(0, params.topMargin, params.rightMargin, params.bottomMargin);
            holder.countingDeviceNumber.setLayoutParams(params);
            holder.doneText.setVisibility(View.GONE);
            holder.meterContainer.setVisibility(View.VISIBLE);
            holder.openImage.setVisibility(View.GONE);
            holder.infoContainer.setClickable(false);
            holder.sendButton.setBackgroundResource(R.drawable.bg_sign_in);
            holder.sendButton.setText(R.string.send);
            device.opened = true;
        }
        // Done rows get the arrow back and a clickable header, because this view may last have
        // been bound as a not-done row.
        if (done) {
            holder.meterContainer.setVisibility(View.VISIBLE);
            holder.openImage.setVisibility(View.VISIBLE);
            holder.infoContainer.setClickable(true);
        }
        // A done row collapses only when the user has not opened it. Collapsing also resets the
        // arrow to 0 degrees; an opened done row stays expanded across rebinds.
        if (done && !device.opened) {
            holder.meterContainer.setVisibility(View.GONE);
            holder.openImage.setRotation(0f);
        }
        holder.historyText.setOnClickListener((View view) -> onHistoryClicked(device, view));
    }

    /**
     * Finds the meter by id and removes at most one existing entry whose createdTime parses to the
     * same month as the new entry. It then appends the new entry and redraws every row. Example:
     * an entry already in that month is replaced, otherwise the history grows by one. An unknown
     * id changes nothing.
     */
    public void updateHistory(ClientMeterHistory clientmeterhistory, long id) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).id == id) {
                for (ClientMeterHistory clientMeterHistory : devices.get(i).clientmeterhistorySet) {
                    if (DateUtils.parseMonth(clientMeterHistory.createdTime) == DateUtils.parseMonth(clientmeterhistory.createdTime)) {
                        // The inner loop is left right after remove, so iteration does not
                        // continue over the collection that was just changed.
                        devices.get(i).clientmeterhistorySet.remove(clientMeterHistory);
                        break;
                    }
                }

                devices.get(i).clientmeterhistorySet.add(clientmeterhistory);

                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Replaces the first meter with the same id and redraws only that row; with no match nothing
     * changes.
     */
    public void updateDevice(CountingDevice countingDevice) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).id == countingDevice.id) {
                devices.set(i, countingDevice);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public MetersViewHolder createMetersViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_meter, parent, false);
        return new MetersViewHolder(v);
    }

    private String getUnits(final CountingDevice device) {
        // Units text and icon both come from the resource ids held by the device's type.
        return context.getString(device.getType().unitsId);
    }

    private Drawable getDeviceIcon(final CountingDevice device) {
        return context.getDrawable(device.getType().iconId);
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<CountingDevice> getDevices() {
        return devices;
    }

    /**
     * Fields are package-private and filled by ButterKnife.bind in the constructor; the layout
     * must contain every listed id.
     */
    public static class MetersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.history_text_view)
        TextView historyText;
        @BindView(R.id.info_container)
        View infoContainer;
        @BindView(R.id.meter_container)
        View meterContainer;
        @BindView(R.id.comment_container)
        View commentContainer;
        @BindView(R.id.openImage)
        ImageView openImage;
        @BindView(R.id.icon_image_view)
        ImageView iconImage;
        @BindView(R.id.blocked_icon_image_view)
        ImageView blockedIconImage;
        @BindView(R.id.counting_device_title_text_view)
        TextView countingDeviceTitle;
        @BindView(R.id.done_text_view)
        TextView doneText;
        @BindView(R.id.counting_device_number_text_view)
        TextView countingDeviceNumber;
        @BindView(R.id.counting_device_comment_text_view)
        TextView countingDeviceComment;
        @BindView(R.id.counting_devices_view)
        CountingDevicesView countingDevicesView;
        @BindView(R.id.send_button)
        TextView sendButton;


        public MetersViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onSendClicked receives the text currently in the reading input. onItemToggled receives the
     * bind-time position after opened has been updated.
     */
    public interface MeterActionListener {
        void onHistoryClicked(CountingDevice device);

        void onItemToggled(int position);

        void onSendClicked(CountingDevice device, String value);

        void onCommentClicked(CountingDevice device);
    }
}
