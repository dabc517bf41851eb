/*
 * Immutable pairing of a TextView with a Date; both getters return the stored references.
 */
package com.selmenia.sosedionline.data.model;

import android.widget.TextView;

import java.util.Date;

public class CalendarOldDate {
    private TextView view;
    private Date date;

    public CalendarOldDate(TextView view, Date date) {
        this.view = view;
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public TextView getView() {
        return view;
    }
}
