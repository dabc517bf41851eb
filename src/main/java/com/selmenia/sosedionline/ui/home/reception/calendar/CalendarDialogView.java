/*
 * Contract the calendar presenter drives: centered toasts, the times offered for a chosen day, and
 * closing the dialog.
 */
package com.selmenia.sosedionline.ui.home.reception.calendar;

import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;

public interface CalendarDialogView extends BaseView {
    void showCenteredToast(int message);
    void showAvailableTimes(ArrayList<String> times, String date);
    void close();
}
