/*
 * Year list for the picker dialog that tracks one selected year, starting at the current calendar
 * year. Each row sets its text colour and side lines by checking whether its year equals the
 * selection. Tapping a row moves the selection and redraws the whole list.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.base.BaseItemAdapter;
import com.selmenia.sosedionline.ui.base.BaseViewHolder;

import java.util.Calendar;

class YearsAdapter extends BaseItemAdapter<Integer, YearsAdapter.ViewHolder> {

    /**
     * Compared with equals, not ==, because Integer values outside the small cached range are
     * separate objects, and years lie outside it.
     */
    private Integer selectedYear;

    YearsAdapter() {
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    // Selects the given year and returns its position, or 0 when it is not in the list.
    int indexOfYear(Integer year) {
        selectedYear = year;

        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).equals(year)) {
                return i;
            }
        }
        // With items 1990 to 2024, year 2000 returns 10; year 1985 returns 0 but still becomes the
        // selection.
        return 0;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.list_item_year, parent);
    }

    Integer getSelectedYear() {
        return selectedYear;
    }

    class ViewHolder extends BaseViewHolder<Integer> {

        @BindView(R.id.yearTextView)
        TextView yearTextView;

        @BindView(R.id.yearContainer)
        View yearContainer;

        @BindView(R.id.leftLine)
        View leftLine;

        @BindView(R.id.rightLine)
        View rightLine;

        ViewHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
        }

        private void onYearClick(Integer year, View v) {
            selectedYear = year;
            // Every row is redrawn because the previously selected row must also lose its
            // highlight.
            YearsAdapter.this.notifyDataSetChanged();
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bind(Integer year) {
            boolean selected = year.equals(selectedYear);

            yearTextView.setTextColor(ContextCompat.getColor(getContext(), (selected ? R.color.dark_grey : R.color.grey)));
            leftLine.setVisibility(selected ? View.VISIBLE : View.GONE);
            rightLine.setVisibility(selected ? View.VISIBLE : View.GONE);
            yearTextView.setText(String.format("%d", year));

            // The listener is reset on each bind because the holder may now show a different year.
            yearContainer.setOnClickListener(v -> onYearClick(year, v));
        }
    }
}
