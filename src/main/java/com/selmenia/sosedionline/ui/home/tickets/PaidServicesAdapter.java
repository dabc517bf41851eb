/*
 * Turns two kinds of source data into one Row form and binds each Row to an
 * item_ticket_paid_service view. Either setter replaces every row and redraws the whole list. The
 * count line is hidden for rows without a positive count, and sums print without a fractional part
 * when they are whole.
 */
package com.selmenia.sosedionline.ui.home.tickets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.CompanyPaidService;
import com.selmenia.sosedionline.data.model.PaidService;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of chosen paid services: name, quantity and sum per row. Fed either with the
 * estimate lines of a ticket or with the services chosen on the new-ticket screen.
 */
public class PaidServicesAdapter extends RecyclerView.Adapter<PaidServicesAdapter.ViewHolder> {

    /**
     * Shared by both setters; whichever was called last owns the contents.
     */
    private final List<Row> rows = new ArrayList<>();

    /**
     * Estimate lines of a ticket; the sum comes from the server.
     */
    public void setItems(List<CompanyPaidService> items) {
        rows.clear();
        if (items != null) {
            for (CompanyPaidService item : items) {
                // A line without a linked paid service still gets a row, with an empty name.
                String name = item.paidService != null ? item.paidService.name : "";
                rows.add(new Row(name, item.num, item.sum));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Services with their chosen quantity; a service without a quantity shows its unit price.
     */
    public void setServices(List<PaidService> services) {
        rows.clear();
        if (services != null) {
            for (PaidService service : services) {
                // The sum counts at least one unit: numChosen 3 at price 150 gives 450, and
                // numChosen 0 at price 150 gives 150, with that row's count line then hidden.
                rows.add(new Row(service.name, service.numChosen,
                        (double) Math.max(service.numChosen, 1) * service.price));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_paid_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Row row = rows.get(position);
        holder.nameTextView.setText(row.name);
        holder.countTextView.setText(holder.itemView.getContext().getString(R.string.tickets_paid_service_count, row.count));
        // Zero or negative counts hide the count view; visibility is set on every bind because
        // holders are recycled.
        holder.countTextView.setVisibility(row.count > 0 ? View.VISIBLE : View.GONE);
        holder.sumTextView.setText(holder.itemView.getContext().getString(R.string.tickets_paid_service_sum, formatSum(row.sum)));
    }

    private static String formatSum(double sum) {
        // Whole values drop the fraction: 450.0 prints as 450, while 12.5 stays 12.5.
        return sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
    }

    /**
     * Common form of an estimate line and a chosen service, so binding has a single path.
     */
    private static class Row {
        final String name;
        final int count;
        final double sum;

        Row(String name, int count, double sum) {
            this.name = name;
            this.count = count;
            this.sum = sum;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTextView;
        final TextView countTextView;
        final TextView sumTextView;

        ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.paid_service_name_text_view);
            countTextView = itemView.findViewById(R.id.paid_service_count_text_view);
            sumTextView = itemView.findViewById(R.id.paid_service_sum_text_view);
        }
    }
}
