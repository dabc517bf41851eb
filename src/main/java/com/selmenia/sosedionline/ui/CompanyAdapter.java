/*
 * Lists subscriptions as radio rows and appends one extra row for adding a company.
 * getItemViewType marks that last position as type 1. onCreateViewHolder inflates the add layout
 * for it and the company layout for every other position, and bindItem wires each row's clicks.
 * The checked radio reflects the selection held by CompanyHolder. Every click goes to the
 * CompanyActionListener, which must be set before rows are clicked because the handlers call it
 * without a null check.
 */
package com.selmenia.sosedionline.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.Subscription;

import java.util.ArrayList;

public class CompanyAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept as given; changes to it appear only after the adapter is notified.
     */
    private ArrayList<Subscription> companies;
    private CompanyActionListener listener;

    public CompanyAdapter(ArrayList<Subscription> companies, Context context) {
        this.companies = companies;
    }

    public void setListener(CompanyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {  return companies.size() + 1;  }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCompanyViewHolder(parent, viewType);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CompanyViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) { return position == companies.size() ? 1 : 0; }

    @SuppressLint("SetTextI18n")
    public void bindItem(CompanyAdapter.CompanyViewHolder holder, final int position) {
        if (position == companies.size()) {
            holder.addServiceText.setOnClickListener((view) -> onAddButtonClick(view));
        } else {
            final Subscription selectedCompany = companies.get(position);
            final Subscription currentSelectedCompany = CompanyHolder.get.getSelectedCompany();

            // Selection is matched by comparing toString values without regard to case, not by
            // object identity.
            if (selectedCompany.toString().equalsIgnoreCase(currentSelectedCompany.toString())) {
                holder.companyRadio.setChecked(true);
            } else  {
                holder.companyRadio.setChecked(false);
            }
            // Only the first row shows the arrow image.
            holder.arrowImage.setVisibility(position != 0 ? View.GONE : View.VISIBLE);

            // Builds upper-case text such as NAME, КВ 12; a null name or apartment number becomes
            // an empty string.
            holder.companyRadio.setText(
                    (selectedCompany.name != null ? selectedCompany.name.toUpperCase(): "") + ", "
                            + "КВ " + (selectedCompany.apartmentNumber != null ? selectedCompany.apartmentNumber.toUpperCase() : ""));
            // A new listener is made on each bind so it captures the subscription now at this
            // position, since holders are recycled.
            holder.companyRadio.setOnClickListener(createItemClickListener(selectedCompany));

            holder.arrowImage.setOnClickListener((view) -> onArrowClick(view));
        }
    }

    private View.OnClickListener createItemClickListener(final Subscription company) {
        return (view) -> onCompanyClick(company, view);
    }

    private void onAddButtonClick(View view) {
        listener.onAddClick();
    }

    private void onCompanyClick(final Subscription company, View view) {
        listener.onCompanySelected(company);
    }

    private void onArrowClick(View view) {
        listener.onArrowClick();
    }

    public CompanyAdapter.CompanyViewHolder createCompanyViewHolder(final ViewGroup parent, final int viewType) {
        CompanyAdapter.CompanyViewHolder viewHolder;
        // Type 0 inflates a company row and any other type inflates the add row; both use the same
        // holder class.
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View companyLayout = inflater.inflate(R.layout.item_company_main, parent, false);
            viewHolder = new CompanyAdapter.CompanyViewHolder(companyLayout);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View addCompanyLayout = inflater.inflate(R.layout.item_add_company, parent, false);
            viewHolder = new CompanyAdapter.CompanyViewHolder(addCompanyLayout);
        }

        return viewHolder;
    }

    public interface CompanyActionListener {
        void onAddClick();
        void onCompanySelected(final Subscription company);
        void onArrowClick();
    }

    /**
     * Holds views for both row layouts; findViewById leaves a field null when the inflated layout
     * lacks that id, so each kind of row should use only its own views.
     */
    static class CompanyViewHolder extends RecyclerView.ViewHolder {
        public RadioButton companyRadio;
        public ImageView arrowImage;
        public TextView addServiceText;

        CompanyViewHolder(View itemView) {
            super(itemView);
            companyRadio = itemView.findViewById(R.id.company_name_radio_button);
            arrowImage = itemView.findViewById(R.id.arrow_up_image_view);
            addServiceText = itemView.findViewById(R.id.add_service_text_view);
        }
    }
}
