/*
 * Lists a receipt's detail lines in a RecyclerView, one row per entry, each showing the entry's
 * name, info and total. Both adapter callbacks delegate to the public createHolder and bind
 * methods. Every row inflates the same layout.
 */
package com.selmenia.sosedionline.ui.home.receipts.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.ReceiptDetails;

import java.util.List;

class ReceiptsDetailsAdapter extends RecyclerView.Adapter<ReceiptsDetailsAdapter.ViewHolder> {

    private List<ReceiptDetails> details;
    private Context context;

    /**
     * The list is kept by reference, not copied. Later changes to it show only after the adapter
     * is notified.
     */
    public ReceiptsDetailsAdapter(List<ReceiptDetails> combined, Context context) {
        this.details = combined;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public ReceiptsDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(ReceiptsDetailsAdapter.ViewHolder holder, int position) {
        bind(holder, position);
    }

    public void bind(final ReceiptsDetailsAdapter.ViewHolder holder, int position) {
        holder.titleDetail.setText(details.get(position).name);
        holder.detailInfo.setText(details.get(position).info);
        // total is text parsed to a double: "120.5" becomes 120.5 and is formatted through the
        // rubble string. Text that is not a number throws NumberFormatException while the row
        // binds.
        holder.amountDetail.setText(context.getString(R.string.rubble, Double.parseDouble(details.get(position).total)));
    }

    public ViewHolder createHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_detail, parent, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_detail)
        TextView titleDetail;

        @BindView(R.id.detail_info)
        TextView detailInfo;

        @BindView(R.id.amount_detail)
        TextView amountDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
