/*
 * Holds the date and time picked in the calendar dialog, along with the office and theme used to
 * look up free times. selectDate loads the times for a date from AppRepository and passes them to
 * the view with a day-and-month label. confirm checks that both a date and a time are chosen, then
 * posts the formatted appointment as a StringHolder on the default EventBus and closes the dialog.
 */
package com.selmenia.sosedionline.ui.home.reception.calendar;

import android.content.Context;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.event.StringHolder;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CalendarPresenter extends BasePresenter<CalendarDialogView> {
    private Context context;
    private AppRepository repository;
    private String selectedDate = null;
    private String selectedTime = null;
    private long themeId;
    private int officeId;
    /**
     * Given in the constructor; getView is overridden to return this field, so base-class calls
     * reach the dialog without attachView.
     */
    private CalendarDialogView view;
    CalendarPresenter(CalendarDialogView view, Context context, AppRepository repository) {
        this.view = view;
        this.context = context;
        this.repository = repository;
    }

    private void onTimesLoaded(ArrayList times) {
        getCalendarView().hideProgress();
        getCalendarView().showAvailableTimes(times, formatDayLabel());
    }

    private void onTimesError(Throwable e) {
        // On failure only hideProgress is called, so the dialog keeps its loading note and the
        // grid stays hidden.
        getCalendarView().hideProgress();
    }

    private String formatSelectedDate() {
        // Combines the chosen date and time through the reception_date string resource.
        return context.getString(R.string.reception_date, selectedDate, selectedTime);
    }

    // Turns the selected "dd.MM.yyyy" date into a Russian day-and-month label
    private String formatDayLabel() {
        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.forLanguageTag("ru"));
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM", Locale.forLanguageTag("ru"));
        try {
            return formatter.format(inputFormatter.parse(selectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A date that fails to parse gives an empty label instead of an exception.
        return "";
    }

    @Override
    public CalendarDialogView getView() {
        return getCalendarView();
    }

    public void setOfficeId(int id) {
        officeId = id;
    }

    public void setThemeId(long id) {
        themeId = id;
    }

    public CalendarDialogView getCalendarView() {
        return view;
    }

    public void selectDate(String date) {
        selectedDate = date;
        // A new date clears the time, so confirm needs a time picked from the newly loaded slots.
        selectedTime = null;
        getCalendarView().showProgress();
        subscribe(repository.getReceptionTimes(themeId, officeId, date), this::onTimesLoaded, this::onTimesError, false);
    }

    public void selectTime(String time) {
        selectedTime = time;
    }

    public void confirm() {
        if (selectedDate == null) {
            // The checks run in order: a missing date is reported first, and only then a missing
            // time.
            getCalendarView().showCenteredToast(R.string.choose_date);
        }
        else {
            if (selectedTime == null) {
                getCalendarView().showCenteredToast(R.string.choose_time);
            }
            else {
                EventBus.getDefault().post(new StringHolder(formatSelectedDate()));
                getCalendarView().close();
            }
        }
    }
}
