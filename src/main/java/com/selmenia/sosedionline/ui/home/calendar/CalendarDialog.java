/*
 * Shows a month calendar titled with the current selection's day and lets the user tap only days
 * found in the archive list. A tap is matched against that list by calendar day. On a match the
 * dialog closes and the callback gets a new Calendar built from a clone of the selection. Cancel
 * only closes the dialog.
 */
package com.selmenia.sosedionline.ui.home.calendar;

import android.content.Context;
import android.widget.TextView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;
import com.selmenia.sosedionline.utils.DateUtils;
import com.selmenia.sosedionline.view.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

/**
 * Day picker for the camera archive: only the given archive days can be tapped. The picked day
 * goes to the callback as a copy of the current selection set to that day, and the dialog closes.
 */
public class CalendarDialog extends BaseDialog {

    private final Calendar selected;
    private final ArrayList<Date> dates;
    private final Action1<Calendar> onDateSelected;

    public CalendarDialog(Context context, Calendar selected, ArrayList<Date> dates, Action1<Calendar> onDateSelected) {
        super(context);
        this.selected = selected;
        this.dates = dates;
        this.onDateSelected = onDateSelected;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_video_calendar;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        TextView titleTextView = findViewById(R.id.video_calendar_title);
        // SimpleDateFormat without a locale uses the device default, so the short month name
        // follows the device language.
        titleTextView.setText(new SimpleDateFormat("dd MMM yyyy").format(selected.getTime()));
        CalendarView calendarView = findViewById(R.id.video_calendar);
        calendarView.setDates(dates);
        calendarView.setEventHandler(this::onDateClick);
        findViewById(R.id.video_calendar_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * A tap on a day missing from the list falls through the loop and does nothing, and with
     * duplicate days the first match wins. The instant comes from the list entry, not from the
     * tapped cell: an entry at 10:15 gives a result at 10:15, whatever time the old selection
     * held.
     */
    private void onDateClick(Date date, TextView view) {
        for (Date d : dates) {
            if (DateUtils.isSameDay(d, date)) {
                // The clone keeps the selection's calendar settings, and setTime then replaces its
                // whole instant, so the caller's Calendar is never changed.
                Calendar picked = (Calendar) selected.clone();
                picked.setTime(d);
                // The dialog is dismissed before the callback runs.
                dismiss();
                onDateSelected.call(picked);
                return;
            }
        }
    }
}
