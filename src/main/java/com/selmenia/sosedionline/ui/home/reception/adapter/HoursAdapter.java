/*
 * Shows a list of time strings, one row per entry, and reports the tapped row's time and view
 * through TimeClickListener.
 */
package com.selmenia.sosedionline.ui.home.reception.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selmenia.sosedionline.R;

import java.util.ArrayList;

public class HoursAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    private ArrayList<String> times;
    private TimeClickListener listener;

    public HoursAdapter(Context context, ArrayList<String> times, TimeClickListener listener) {
        super(context, R.layout.item_hours, times);
        this.times = times;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        // A recycled row is reused as it is; only a null convertView causes a fresh inflate of
        // item_hours.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_hours, parent, false);
        } else {
            view = convertView;
        }
        final TextView hourText = view.findViewById(R.id.time);
        hourText.setText(times.get(position));
        // The click listener is set again on every bind because a recycled row may have shown a
        // different position before.
        view.setOnClickListener(v -> notifyItemClicked(position, v));
        return view;
    }

    /**
     * The listener must be non-null, since every tap calls it without a check.
     */
    private void notifyItemClicked(int position, View view) {
        listener.onClick(times.get(position), view);
    }

    public interface TimeClickListener {
        void onClick(String time, View view);
    }
}
