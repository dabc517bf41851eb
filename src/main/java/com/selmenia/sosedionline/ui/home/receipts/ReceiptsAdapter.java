/*
 * Shows receipts as list rows and reports the receipt of a tapped row to the callback given at
 * construction. The base adapter holds the items and calls bind on each holder. bindItem adds a
 * click listener to each row, and ViewHolder fills in the month, year and total.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.ui.base.BaseItemAdapter;
import com.selmenia.sosedionline.ui.base.BaseViewHolder;

import rx.functions.Action1;

class ReceiptsAdapter extends BaseItemAdapter<Receipt, ReceiptsAdapter.ViewHolder> {

    private final Action1<Receipt> onReceiptClick;

    public ReceiptsAdapter(Action1<Receipt> onReceiptClick) {
        this.onReceiptClick = onReceiptClick;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.list_item_receipt, parent);
    }

    @Override
    public void bindItem(final ViewHolder holder, int position) {
        super.bindItem(holder, position);

        // The listener is set again on every bind because holders are reused for other positions;
        // it captures the position passed to this bind.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    private void onItemClick(int position, View view) {
        onReceiptClick.call(getItem(position));
    }

    static class ViewHolder extends BaseViewHolder<Receipt> {

        @BindView(R.id.monthTextView)
        TextView monthTextView;

        @BindView(R.id.yearTextView)
        TextView yearTextView;

        @BindView(R.id.totalValueTextView)
        TextView totalValueTextView;

        ViewHolder(int resId, ViewGroup parent) {
            super(resId, parent);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bind(Receipt item) {
            monthTextView.setText(item.month);
            yearTextView.setText(String.format("%d", item.year));
            // The total is passed as the format argument of the rubble string resource.
            totalValueTextView.setText(getContext().getString(R.string.rubble, item.total));
        }
    }
}
