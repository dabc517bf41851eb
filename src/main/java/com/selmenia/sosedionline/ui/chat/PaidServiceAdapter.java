/*
 * Lists paid services. createHolder builds a ViewHolder from list_item_paid_service, whose text
 * views are bound by annotation. bind casts each item to PaidService and writes its name and
 * formatted price.
 */
package com.selmenia.sosedionline.ui.chat;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.PaidService;
import com.selmenia.sosedionline.ui.base.BaseItemAdapter;
import com.selmenia.sosedionline.ui.base.BaseViewHolder;

public class PaidServiceAdapter extends BaseItemAdapter {
    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.list_item_paid_service, parent);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.serviceNameTextView)
        TextView serviceNameTextView;

        @BindView(R.id.costTextView)
        TextView costTextView;

        public ViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);

        }

        public void bind(PaidService service) {
            // The base bind runs first with the same item before the text views are filled.
            super.bind(service);

            serviceNameTextView.setText(service.name);
            // The price is inserted into the tickets_rub_d format string.
            costTextView.setText(getContext().getString(R.string.tickets_rub_d, service.price));
        }

        @Override
        public void bind(Object item) {
            // Items that are not PaidService fail this cast with ClassCastException.
            bind((PaidService) item);
        }
    }
}
