/*
 * Pairs one month's day-grid adapter with its precomputed header text, which MonthPagerAdapter
 * reads directly.
 */
package com.selmenia.sosedionline.view.month;

import com.selmenia.sosedionline.view.CalendarView;

public class MonthItem
{
    public CalendarView.DayAdapter adapter;
    public String header;
    public MonthItem(CalendarView.DayAdapter adapter, String header)
    {
        this.adapter = adapter;
        this.header = header;
    }
}
