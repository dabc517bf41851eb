/*
 * Dialog that lists the years from 1990 to the current year and passes the chosen one to a
 * callback. The year given at construction is marked and scrolled to once the view is ready.
 * Tapping a row moves the adapter's selection; Choose passes that selection to the listener and
 * closes, and Cancel closes without calling it.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class YearPickerDialog extends BaseDialog {

    @BindView(R.id.cancelTextView)
    TextView cancelTextView;

    @BindView(R.id.chooseTextView)
    TextView chooseTextView;

    @BindView(R.id.yearsRecyclerView)
    RecyclerView yearsRecyclerView;

    private YearsAdapter yearsAdapter;
    /**
     * The year to mark on open; if it falls outside the list, the adapter still marks it but
     * scrolls to position 0.
     */
    private int selectedYear;
    private final Action1<Integer> onYearSelectedListener;

    public YearPickerDialog(
            Context context,
            int year,
            Action1<Integer> onYearSelectedListener
    ) {
        super(context);
        yearsAdapter = new YearsAdapter();
        this.selectedYear = year;
        this.onYearSelectedListener = onYearSelectedListener;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onChooseClick(View v) {
        onYearSelectedListener.call(yearsAdapter.getSelectedYear());
        dismiss();
    }

    public void populateYears(int from, int to) {
        // The bounds may come in either order: 2024 and 2020 are swapped and still give 2020
        // through 2024 inclusive.
        if (from > to) {
            int tmp = from;
            from = to;
            to = tmp;
        }

        List<Integer> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i);
        }
        yearsAdapter.setItems(items);
    }

    @Override
    protected void onViewReady() {
        populateYears(1990, Calendar.getInstance().get(Calendar.YEAR));

        chooseTextView.setOnClickListener(this::onChooseClick);
        cancelTextView.setOnClickListener(this::onCancelClick);

        // indexOfYear also makes this year the adapter's selection, so pressing Choose without
        // tapping a row returns the initial year.
        int selectedIndex = yearsAdapter.indexOfYear(selectedYear);

        yearsRecyclerView.scrollToPosition(selectedIndex);
        yearsRecyclerView.setAdapter(yearsAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_year_picker;
    }
}
