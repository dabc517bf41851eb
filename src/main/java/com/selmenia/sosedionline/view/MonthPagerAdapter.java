/*
 * Supplies ViewPager pages from a growing list of MonthItem entries. Each page inflates the
 * calendar_grid layout, attaches that month's DayAdapter to its GridView, and is removed again in
 * destroyItem. The constructor's list is held by reference; addMonth appends to it and notifies
 * the pager so the new count takes effect.
 */
package com.selmenia.sosedionline.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.view.month.MonthItem;

import java.util.ArrayList;

public class MonthPagerAdapter extends PagerAdapter
{
    private Context            context;
    private ArrayList<MonthItem> months;
    /**
     * Holds only the grid of the most recently instantiated page.
     */
    private GridView           gridView;

    public MonthPagerAdapter(Context context, ArrayList<MonthItem> months)
    {
        this.context = context;
        this.months = months;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = mInflater.inflate(R.layout.calendar_grid, container, false);
        gridView = rootView.findViewById(R.id.calendar_grid);
        gridView.setAdapter(months.get(position).adapter);
        container.addView(rootView);
        return rootView;
    }

    public String getHeader(int position)
    {
        return months.get(position).header;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Requires calendar_grid's root to be a ConstraintLayout; any other root type fails this
        // cast.
        ConstraintLayout page = (ConstraintLayout)object;
        container.removeView(page);
    }

    public void addMonth(MonthItem month) {
        months.add(month);
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page's root view itself as its key, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public int getCount() {
        return months.size();
    }
}
