/*
 * Lists paid services with a per-row counter and lets them be filtered by name. allServices keeps
 * the full list and displayedServices the current filter result; both hold the same PaidService
 * objects, because addAll copies references. Tapping plus or minus changes numChosen on the shown
 * service, mirrors the count into allServices by id, and passes the whole allServices list to the
 * presenter through updatePaidServices. setPaidServices must run before filtering, resetCounts or
 * getSelectedServices give useful results, since until then both lists are null.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.PaidService;

import java.util.ArrayList;
import java.util.List;

public class AddPaidServicesAdapter extends RecyclerView.Adapter<AddPaidServicesAdapter.PaidServicesViewHolder> implements Filterable {
    private Context context;

    /**
     * May be the same list object as allServices after an empty query, because the filter returns
     * allServices itself.
     */
    private List<PaidService> displayedServices;
    private ArrayList<PaidService> allServices;

    /**
     * Receives the full service list, with counts, after every plus or minus tap.
     */
    private AddTicketPresenter listener;

    public AddPaidServicesAdapter(Context context, AddTicketPresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    public static class PaidServicesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.payment_amount)
        public TextView paymentAmount;


        @BindView(R.id.paid_counter)
        public TextView paidCounter;

        @BindView(R.id.add_amount)
        public ImageView addAmount;

        @BindView(R.id.decrease_amount)
        public ImageView decreaseAmount;

        public PaidServicesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setPaidServices is called, so an empty adapter can be attached before data
        // arrives.
        return displayedServices != null ? displayedServices.size() : 0;
    }

    @Override
    public void onBindViewHolder(PaidServicesViewHolder holder, int position) {
        holder.title.setText(displayedServices.get(position).name);
        // Holders are recycled, so the counter and minus button are hidden first and shown again
        // only when the count is nonzero. Otherwise a row could keep another service's visible
        // counter.
        holder.paidCounter.setVisibility(View.GONE);
        holder.decreaseAmount.setVisibility(View.GONE);
        holder.paidCounter.setText(String.valueOf(displayedServices.get(position).numChosen));
        // For example, a price of 500 is shown as "500 ₽".
        holder.paymentAmount.setText(displayedServices.get(position).price + " ₽");
        if(displayedServices.get(position).numChosen != 0){
            holder.paidCounter.setText(String.valueOf(displayedServices.get(position).numChosen));
            holder.decreaseAmount.setVisibility(View.VISIBLE);
            holder.paidCounter.setVisibility(View.VISIBLE);
        }

        // The listeners are set again on every bind, so each one acts on the service currently
        // shown at this position.
        holder.addAmount.setOnClickListener(view -> {
            displayedServices.get(position).addNumber(1);
            updateChosenCount(displayedServices.get(position).id, displayedServices.get(position).numChosen);

            holder.paidCounter.setText(String.valueOf(displayedServices.get(position).numChosen));
            holder.paidCounter.setVisibility(View.VISIBLE);
            holder.decreaseAmount.setVisibility(View.VISIBLE);
            listener.updatePaidServices(allServices);
        });

        holder.decreaseAmount.setOnClickListener(view -> {
            // The minus button is visible only while the count is nonzero, so from the UI a tap
            // starts from at least 1.
            displayedServices.get(position).addNumber(-1);
            updateChosenCount(displayedServices.get(position).id, displayedServices.get(position).numChosen);

            holder.paidCounter.setText(String.valueOf(displayedServices.get(position).numChosen));

            // Hiding both views at zero returns the row to its unbound look from the start of
            // onBindViewHolder.
            if(displayedServices.get(position).numChosen == 0){
                holder.paidCounter.setVisibility(View.GONE);
                holder.decreaseAmount.setVisibility(View.GONE);
            }
            listener.updatePaidServices(allServices);
        });
    }

    /**
     * Fresh lists are made, so later filtering does not change the caller's list. The PaidService
     * objects themselves are shared with the caller.
     */
    public void setPaidServices(List<PaidService> services) {
        allServices = new ArrayList<>();
        allServices.addAll(services);

        displayedServices = new ArrayList<>();
        displayedServices.addAll(services);

        notifyDataSetChanged();
    }

    @Override
    public PaidServicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.item_add_paid_service, parent, false);
        return new PaidServicesViewHolder(v);
    }

    /**
     * Returns every service, including those with a count of zero, as the live internal list.
     */
    public ArrayList<PaidService> getSelectedServices() {
        return allServices;
    }

    /**
     * Both lists are cleared, because after filtering displayedServices may hold only some of the
     * services.
     */
    public void resetCounts(){
        for(PaidService service: displayedServices){
            service.numChosen = 0;
            notifyDataSetChanged();
        }
        for(PaidService service: allServices){
            service.numChosen = 0;
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Name and query are both lowercased, so the match ignores case. An empty query
                // shows everything again.
                String querry =charSequence.toString().toLowerCase();
                List<PaidService> result;
                if (querry.isEmpty()) {
                    result = allServices;
                } else {
                    ArrayList<PaidService> filteredList = new ArrayList<>();
                    for (PaidService service : allServices) {
                        // For example, the query "Wat" becomes "wat" and matches a service named
                        // "Water meter check".
                        if (service.name.toLowerCase().contains(querry)) {
                            filteredList.add(service);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The filtered list is assigned here, on the main thread, before the redraw.
                displayedServices = (ArrayList<PaidService>) filterResults.values;
                notifyDataSetChanged();            }
        };    }

    /**
     * Sets the count on every service in allServices whose id matches, covering the case where the
     * displayed object is not the same instance as the one in the full list.
     */
    private void updateChosenCount(int serviceId, int newChosen) {
        for(PaidService service : allServices) {
            if(service.id == serviceId) {
                service.numChosen = newChosen;
            }
        }
    }
}
