/*
 * Binds CalendarDialog's calendar, hour grid and two text views from a root view, and wires the
 * choose-date and cancel buttons to the dialog's handlers through Butter Knife's debouncing click
 * listeners. unbind reverses this by clearing the fields and removing the listeners, and it may
 * run only once per binding.
 */
package com.selmenia.sosedionline.ui.home.reception.calendar;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.view.CalendarView;

public class CalendarDialog_ViewBinding implements Unbinder {
    private CalendarDialog target;

    private View chooseDateView;
    private View cancelView;

    public CalendarDialog_ViewBinding(CalendarDialog target, View root) {
        this.target = target;

        // Throws if the id is missing or the view has a different type; the quoted text names the
        // field in that error.
        target.calendarView = Utils.findRequiredViewAsType(root, R.id.calendar,"field 'calendarView'", CalendarView.class);
        target.timesGrid = Utils.findRequiredViewAsType(root, R.id.hours_grid, "field 'timesGrid'", GridView.class);
        target.loadingTimesInfo = Utils.findRequiredViewAsType(root, R.id.loading_times_info, "field 'loadingTimesInfo'", TextView.class);
        target.hoursAvailableView = Utils.findRequiredViewAsType(root, R.id.hours_available, "field 'hoursAvailableView'", TextView.class);

        View view;
        view = Utils.findRequiredView(root, R.id.choose_date, "method 'chooseDate'");
        chooseDateView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // calls chooseDate only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.chooseDate();
            }
        });
        view = Utils.findRequiredView(root, R.id.cancel, "method 'cancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.cancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        CalendarDialog target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.calendarView = null;
        target.timesGrid = null;
        target.loadingTimesInfo = null;
        target.hoursAvailableView = null;

        // Removing the listeners drops their references to the dialog, which the anonymous classes
        // hold through target.
        chooseDateView.setOnClickListener(null);
        chooseDateView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
