/*
 * A month calendar widget: it inflates a layout with previous and next arrows, a header text and a
 * ViewPager whose pages each show a 42-cell grid of days for one month. No page exists until
 * setDates supplies the highlighted dates; it then builds the previous, current and next month
 * around the shared calendar field and selects the middle page. A further month is appended when
 * the last page becomes selected or when the next arrow is pressed on the second-to-last page.
 * Every method that moves the calendar field to build another month moves it back by the same
 * amount, so between calls it stays on the month it started on. Day taps go to the handler given
 * to setEventHandler.
 */
package com.selmenia.sosedionline.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.view.month.MonthItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout
{
    private ImageView                                     nextButton;                                   // display next month
    private ImageView                                     prevButton;                                   // navigate previous month
    private TextView                                      dateDisplay;                                    // display current month
    /**
     * Anchor for page offsets: page index i shows the month i-1 months away from this calendar's
     * month.
     */
    private Calendar calendar = Calendar.getInstance();      // calendar instance
    /**
     * Stays null until setEventHandler is called; DayAdapter calls it on every day tap.
     */
    private OnDateClickListener                           eventHandler       = null;
    private ViewPager                                     pager;
    private MonthPagerAdapter                             pagerAdapter;
    /**
     * Highlighted dates, kept by reference and passed to each DayAdapter; set by setDates before
     * the first page is built.
     */
    private List<Date>                                    dates;

    public CalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * build dates in calendar
     */
    private ArrayList<Date> buildDays(final Calendar calendar)
    {
        // The given calendar is moved by this method, so every caller here passes a clone.
        ArrayList<Date> dates = new ArrayList<>();
        // day count cursor
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // monday = 0
        // tuesday = 1
        // wednesday = 2
        // thursday = 3
        // friday = 4
        // saturday = 5
        // sunday = 6
        int monthBeginningCell = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting 2 makes Monday 0; Sunday
        // gives -1 and wraps to the last column, 6. Example: a month starting on Wednesday (4)
        // gives cell 2, so the calendar steps back two days to the Monday.
        if (monthBeginningCell == -1)
            monthBeginningCell = 6;

        // move calendar backwards so it starts from begin of month cell
        // in calendar
        calendar.add(Calendar.DAY_OF_MONTH, -(monthBeginningCell));


        // Six rows of seven cover any month, since at most 6 leading cells plus 31 days is 37; the
        // remaining cells take days of the following month.
        while (dates.size() < 42)
        {
            dates.add(calendar.getTime());

            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return dates;
    }

    /**
     * load control elements
     */
    private void findViews()
    {
        prevButton = (ImageView) findViewById(R.id.calendar_prev_button);
        nextButton = (ImageView) findViewById(R.id.calendar_next_button);

        dateDisplay = (TextView) findViewById(R.id.calendar_date_display);

        pager = findViewById(R.id.viewpager);
    }

    /**
     * initialize view
     */
    private void init(Context context, AttributeSet attrs)
    {
        // Inflating with this view as root attaches the layout's children to this LinearLayout,
        // where findViews then looks them up.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.calendar_layout, this);

        // findViews must run first because setupListeners attaches to the buttons it finds.
        findViews();
        setupListeners();
    }

    private void onPrevClick(final View v)
    {
        // Months are only ever inserted before page 0 while the first three are built, so page 0,
        // the month before the starting one, is as far back as the arrow goes.
        if(pager.getCurrentItem() != 0)
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    /**
     * Binds one month's 42 dates to day cells; currentMonth decides which cells are visible, and
     * highlightedDates decides which are drawn in black.
     */
    public class DayAdapter extends ArrayAdapter<Date>
    {
        private Date             currentMonth;
        private LayoutInflater   inflater;
        private List<Date> highlightedDates;

        public DayAdapter(Context context, ArrayList<Date> days, List<Date> highlightedDates, Date currentMonth) {
            super(context, R.layout.custom_calendar_day, days);
            this.highlightedDates = highlightedDates;
            this.inflater = LayoutInflater.from(context);
            this.currentMonth = currentMonth;
        }

        private void onDayClick(Date day, TextView date, View view) {
            eventHandler.onClick(day, date);
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent)
        {
            final Date date = getItem(position);
            // The deprecated Date getters give day of month, a 0-based month and years since 1900;
            // each comparison below uses the same getters on both sides, so the offsets cancel.
            final int day = date.getDate();
            final int month = date.getMonth();
            final int year = date.getYear();
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.custom_calendar_day, parent, false);
            }

            final TextView tvDate = convertView.findViewById(R.id.day);
            // Views are recycled, so the default colour, visibility and background are reset on
            // every bind before highlighting is applied.
            tvDate.setTextColor(getResources().getColor(R.color.light_grey));
            tvDate.setVisibility(VISIBLE);
            tvDate.setBackground(null);

            // Only day, month and year are compared, so the time of day in a highlighted date does
            // not matter; a null list leaves every cell grey.
            if(highlightedDates != null)
                for(Date d: highlightedDates)
                    if(d.getDate() == day && d.getMonth() == month && d.getYear() == year)
                    {
                        tvDate.setTextColor(getResources().getColor(R.color.black));
                        break;
                    }

            tvDate.setOnClickListener(view -> onDayClick(date, tvDate, view));

            // Cells from neighbouring months stay in the grid to keep its shape but are hidden;
            // for example, the leading February days in a March grid are invisible.
            if(month != currentMonth.getMonth() || year != currentMonth.getYear())
                tvDate.setVisibility(INVISIBLE);

            tvDate.setText(String.valueOf(date.getDate()));
            // Today is checked last so its purple colour and outline override the black highlight.
            Date now = new Date();
            if(now.getDate() == day && now.getMonth() == month && now.getYear() == year) {
                tvDate.setTextColor(getResources().getColor(R.color.dark_purple));
                tvDate.setBackgroundResource(R.drawable.bg_purple_stroke);
            }

            return convertView;
        }
    }

    private void onNextClick(final View view)
    {
        int currentItem = pager.getCurrentItem();
        // On the second-to-last page the month after the last page is appended before moving.
        // Example: three pages, current item 1, so 3 == 1+2; the calendar moves 2 months ahead,
        // that month is added as page 3, and the calendar moves back.
        if(pagerAdapter.getCount() == pager.getCurrentItem() + 2) {
            calendar.add(Calendar.MONTH, currentItem + 1);
            // getHeader reads the shifted field, so it must run before the step back on the next
            // line.
            pagerAdapter.addMonth(new MonthItem(new DayAdapter(getContext(), buildDays((Calendar) calendar.clone()), dates, calendar.getTime()), getHeader()));
            calendar.add(Calendar.MONTH, -(currentItem + 1));
        }
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    private ArrayList<MonthItem> getFirstThreeMonths() {
        // The calendar moves +1, -2, +1, a net shift of zero, so it ends on the month it started
        // on.
        ArrayList<MonthItem> items = new ArrayList<>();

        items.add(new MonthItem(new DayAdapter(getContext(), buildDays((Calendar) calendar.clone()), dates, calendar.getTime()), getHeader()));

        calendar.add(Calendar.MONTH, 1);
        items.add(new MonthItem(new DayAdapter(getContext(), buildDays((Calendar) calendar.clone()), dates, calendar.getTime()), getHeader()));
        calendar.add(Calendar.MONTH, -2);
        // The previous month is inserted at index 0, giving the order previous, current, next, so
        // page 1 is the starting month.
        items.add(0, new MonthItem(new DayAdapter(getContext(), buildDays((Calendar) calendar.clone()), dates, calendar.getTime()), getHeader()));
        calendar.add(Calendar.MONTH, 1);
        return items;
    }

    private void setupListeners()
    {
        nextButton.setOnClickListener((View.OnClickListener) this::onNextClick);
        prevButton.setOnClickListener((View.OnClickListener) this::onPrevClick);
    }

    /**
     * format month name of the given calendar
     */
    private String formatDate(Calendar calendar)
    {
        // The flags drop the day and the year, leaving only the month name.
        return DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_NO_YEAR);
    }

    private String getHeader() {
        // The year uses a pattern from resources with a Russian locale. It is combined with the
        // month name through the date_calendar string, so the result follows wherever the calendar
        // field currently points.
        SimpleDateFormat formatYear = new SimpleDateFormat(getContext().getString(R.string.year), Locale.forLanguageTag("ru"));
        String month = formatDate(calendar);
        String year = formatYear.format(calendar.getTime());
        return getContext().getString(R.string.date_calendar, month, year);
    }

    @SuppressWarnings("deprecation")
    private void setHeaderHtml(String header) {
        // Html.fromHtml with a flags argument exists only from API 24; older devices use the
        // one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dateDisplay.setText(Html.fromHtml(header, Html.FROM_HTML_MODE_COMPACT));
        }
        else {
            dateDisplay.setText(Html.fromHtml(header));
        }
    }

    public void setDates(List<Date> dates)
    {
        // A null list leaves the dates and the pager untouched, but the header is still refreshed.
        if(dates != null)
        {
            this.dates = dates;
            // The pager and its listener are built only once. Later calls only replace the field:
            // onNextClick passes the current field, while months appended from onPageSelected get
            // the first list, captured in dates2.
            if (pagerAdapter == null)
            {
                pagerAdapter = new MonthPagerAdapter(getContext(), getFirstThreeMonths());
                pager.setAdapter(pagerAdapter);
                // Page 1 is the starting month.
                pager.setCurrentItem(1);

                final List<Date> dates2 = this.dates;
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
                {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) { }

                    @Override
                    public void onPageSelected(int i)
                    {
                        setHeaderHtml(pagerAdapter.getHeader(i));

                        // append the following month once the last page is reached
                        if (pagerAdapter.getCount() == i + 1)
                        {
                            // Example: with three pages, selecting page 2 makes 3 == 2+1, so the
                            // calendar moves 2 months ahead to the month after page 2, adds it as
                            // page 3, then moves back.
                            calendar.add(Calendar.MONTH, i);
                            pagerAdapter.addMonth(new MonthItem(new DayAdapter(getContext(), buildDays((Calendar) calendar.clone()), dates2, calendar.getTime()), getHeader()));
                            calendar.add(Calendar.MONTH, -(i));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) { }
                });
            }
        }
        // Shows the calendar field's month, which is the starting month, whatever page is
        // selected.
        setHeaderHtml(getHeader());
    }

    /**
     * Assign event handler to be passed needed events
     */
    public void setEventHandler(OnDateClickListener eventHandler)
    {
        this.eventHandler = eventHandler;
    }

    /**
     * Developer-defined event handler interface
     */
    public interface OnDateClickListener
    {
        /**
         * selectedDate is the tapped cell's date and dateContent is that cell's TextView.
         */
        void onClick(Date selectedDate, TextView dateContent);
    }
}
