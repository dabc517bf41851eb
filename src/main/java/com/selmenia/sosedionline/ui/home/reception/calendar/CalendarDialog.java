/*
 * Dialog for picking a work day and then a time slot for a reception. Once the view is ready it
 * creates a CalendarPresenter with the office and theme ids, parses each WorkDayModel date as
 * dd.MM.yyyy and gives those dates to CalendarView, whose day taps come back to highlightDate. A
 * tap on an offered day restyles it, shows a loading note and asks the presenter for times;
 * showAvailableTimes then fills the hour grid, whose taps go to selectTime. Choose hands over to
 * presenter.confirm, and Cancel just dismisses the dialog.
 */
package com.selmenia.sosedionline.ui.home.reception.calendar;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.CalendarOldDate;
import com.selmenia.sosedionline.data.model.WorkDayModel;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;
import com.selmenia.sosedionline.ui.home.reception.adapter.HoursAdapter;
import com.selmenia.sosedionline.view.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CalendarDialog extends BaseDialog implements CalendarDialogView {
    @BindView(R.id.calendar)
    CalendarView calendarView;
    @BindView(R.id.hours_grid)
    GridView timesGrid;
    @BindView(R.id.loading_times_info)
    TextView loadingTimesInfo;
    @BindView(R.id.hours_available)
    TextView hoursAvailableView;
    /**
     * Used only to show centered toasts on the dialog's behalf.
     */
    private BaseFragment callback;
    /**
     * Filled once by loadDates; highlightDate reacts only to days found in this list.
     */
    private ArrayList<Date> dates = new ArrayList<>();
    /**
     * Holds the view and date of the highlighted day so that its normal look can be restored when
     * another day is tapped.
     */
    private CalendarOldDate selectedDate = null;
    /**
     * The grid cell of the chosen time; it is reset to grey text on white when a different time is
     * tapped.
     */
    private View selectedView = null;
    private AppRepository repository;
    private ArrayList<WorkDayModel> workDays;
    private int officeId;
    private long themeId;
    /**
     * Null until onViewReady creates it, so the click handlers rely on onViewReady having run.
     */
    CalendarPresenter presenter;

    public CalendarDialog(Context context, BaseFragment callback, AppRepository repository, ArrayList<WorkDayModel> workDays, int officeId, long themeId) {
        super(context);
        this.callback = callback;
        this.repository = repository;
        this.workDays = workDays;
        this.officeId = officeId;
        this.themeId = themeId;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_calendar;
    }

    @OnClick(R.id.cancel)
    void cancelClick() {
        close();
    }

    @OnClick(R.id.choose_date)
    void chooseDate() {
        presenter.confirm();
    }

    /**
     * Keeps a single time highlighted: the previous cell is reset before the new cell gets the
     * purple gradient, and then the presenter records the time string.
     */
    private void selectTime(String time, View view) {
        if (selectedView != null) {
            TextView tv = selectedView.findViewById(R.id.time);
            tv.setTextColor(getContext().getResources().getColor(R.color.light_grey));
            tv.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        TextView tv = view.findViewById(R.id.time);
        tv.setBackground(getContext().getDrawable(R.drawable.bg_purple_gradient));
        tv.setTextColor(getContext().getResources().getColor(R.color.white));
        selectedView = view;
        presenter.selectTime(time);
    }

    /**
     * The first date that is not in dd.MM.yyyy form throws ParseException; dates parsed before it
     * stay in the list, and setDates and the tap handler are then never set.
     */
    private void loadDates() throws ParseException {

        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        for (WorkDayModel day : workDays) {
            Date date = format.parse(day.date);
            dates.add(date);
        }
        calendarView.setDates(dates);
        calendarView.setEventHandler(this::highlightDate);
    }

    private void highlightDate(Date date, TextView view) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String checked = format.format(date);
        Date today = new Date();
        // Days are matched by their formatted dd.MM.yyyy text, not by Date equality, so
        // time-of-day parts are ignored; a tap on a day missing from the list changes nothing.
        for(Date d : dates) {
            if (format.format(d).equals(checked)) {
                // Restore the previously selected day to its normal look (today keeps its own style)
                if (selectedDate != null) {
                    if (!format.format(today).equals(format.format(selectedDate.getDate()))) {
                        selectedDate.getView().setBackground(getContext().getResources().getDrawable(R.drawable.bg_grey_stroke));
                        selectedDate.getView().setTextColor(getContext().getResources().getColor(R.color.black));
                    } else {
                        selectedDate.getView().setBackground(getContext().getResources().getDrawable(R.drawable.bg_purple_stroke));
                        selectedDate.getView().setTextColor(getContext().getResources().getColor(R.color.dark_purple));
                    }
                }
                view.setBackground(getContext().getResources().getDrawable(R.drawable.bg_button_purple_gradient_oval));
                view.setTextColor(getContext().getResources().getColor(R.color.white));
                // Remembered so that the next tap can restore this cell.
                selectedDate = new CalendarOldDate(view, d);
                loadingTimesInfo.setVisibility(View.VISIBLE);
                loadingTimesInfo.setText(R.string.times_loading_progress);
                // The grid stays hidden until times arrive; presenter.selectDate also clears any
                // time picked for the earlier day.
                timesGrid.setVisibility(View.INVISIBLE);
                presenter.selectDate(checked);

                break;
            }
        }
    }

    @Override
    public void showAvailableTimes(ArrayList<String> times, String date) {
        // On API 24 and above the two-argument fromHtml with compact mode is used, and older
        // releases use the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            hoursAvailableView.setText(Html.fromHtml(getContext().getString(R.string.reception_hours_display, date), Html.FROM_HTML_MODE_COMPACT));
        }
        else {
            hoursAvailableView.setText(Html.fromHtml(getContext().getString(R.string.reception_hours_display, date)));
        }
        // A new adapter replaces the grid contents on every load, and its taps go back to
        // selectTime.
        timesGrid.setAdapter(new HoursAdapter(getContext(), times, this::selectTime));
        if (times.size() > 0) {
            timesGrid.setVisibility(View.VISIBLE);
            loadingTimesInfo.setVisibility(View.GONE);
        }
        else {
            // With no times the grid stays invisible and the loading note switches to the no-data
            // text.
            loadingTimesInfo.setText(R.string.times_loading_no_data);
        }
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    protected void onBeforeDismiss() {
        super.onBeforeDismiss();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // The presenter gets the office and theme ids before any date can be tapped, because
        // selectDate sends both with the request.
        presenter = new CalendarPresenter(this, getContext(), repository);
        presenter.setOfficeId(officeId);
        presenter.setThemeId(themeId);
        try {
            loadDates();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(int messageId) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showDefaultError() {

    }

    @Override
    public void showCenteredToast(int messageId) {
        // Toasts go through the owning fragment; the other BaseView callbacks in this dialog do
        // nothing.
        callback.makeCenteredToast(messageId);
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
