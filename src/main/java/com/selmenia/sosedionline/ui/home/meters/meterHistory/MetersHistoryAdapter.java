/*
 * Feeds a RecyclerView with a device's meter readings, one row per reading showing month and
 * value, plus the year on the first row of each year. The constructor sorts the given list in
 * place with the model's comparator and records each year it sees. bindItem parses each reading's
 * time string and compares its year with the previous row's to decide whether to print the year
 * label.
 */
package com.selmenia.sosedionline.ui.home.meters.meterHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.ClientMeterHistory;
import com.selmenia.sosedionline.utils.DateUtils;
import com.selmenia.sosedionline.utils.MiscUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MetersHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ClientMeterHistory> items;
    // Per year: whether the year label has already been shown
    private HashMap<Integer, Boolean> headerShown = new HashMap<>();

    public MetersHistoryAdapter(Context context, List<ClientMeterHistory> items) {
        this.context = context;
        // Sorting happens before the years are registered and before any bind, so bindItem's check
        // against the previous position sees rows in the comparator's order. The caller's list is
        // reordered as well.
        Collections.sort(items, new ClientMeterHistory.ClientMeterHistoryComparator());
        this.items = items;

        registerHeaders(items);
    }

    private void registerHeaders(List<ClientMeterHistory> items) {
        for (ClientMeterHistory item : items) {
            // Each distinct year gets one entry, starting at false; bindItem sets it to true when
            // it prints that year.
            final int year = DateUtils.parseYear(item.createdTime);
            if (!headerShown.containsKey(year))
                headerShown.put(year, false);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public MetersHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MetersHistoryViewHolder) holder, position);
    }

    public void bindItem(MetersHistoryViewHolder holder, int position) {
        ClientMeterHistory item = items.get(position);

        try {
            // The time string must match the day.month.year, dash, hour:minute pattern. It is
            // parsed in the default time zone, which the calendar below also uses, so the calendar
            // fields match the text.
            Date date = new SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault()).parse(item.createdTime);
            Calendar c = Calendar.getInstance(TimeZone.getDefault());
            c.setTime(date);
            // Calendar months are zero-based, so a March reading gives 2, and that index is what
            // getMonthName receives.
            int month = c.get(Calendar.MONTH);
            holder.monthText.setText(MiscUtils.getMonthName(month));
            // The year label is printed on the first row and wherever the year differs from the
            // previous row's. For three rows whose years run A, A, B, rows 0 and 2 show a year and
            // row 1 is blank.
            if (position == 0) {
                holder.yearText.setText(String.valueOf(c.get(Calendar.YEAR)));
                headerShown.put(DateUtils.parseYear(item.createdTime), true);
            } else if (DateUtils.parseYear(items.get(position - 1).createdTime) != DateUtils.parseYear(item.createdTime)) {
                holder.yearText.setText(String.valueOf(c.get(Calendar.YEAR)));
                headerShown.put(DateUtils.parseYear(item.createdTime), true);
            } else {
                // Rows are recycled, so a row that is not the first of its year clears the label.
                holder.yearText.setText("");
            }
        } catch (ParseException e) {
            // On a parse failure only the stack trace is printed. The month and year labels keep
            // whatever a recycled row held, and the value below is still set.
            e.printStackTrace();
        }

        holder.valueText.setText(item.value);
    }

    public MetersHistoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new MetersHistoryViewHolder(v);
    }

    public class MetersHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_year_text_view)
        TextView yearText;
        @BindView(R.id.history_month_text_view)
        TextView monthText;
        @BindView(R.id.history_value_text_view)
        TextView valueText;

        public MetersHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
