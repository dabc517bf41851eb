/*
 * Uses the same popup set-up as the services dropdown, except that the recycler view is bound by
 * ButterKnife into a field and each row's text comes from a string resource id. PaymentTypeAdapter
 * inflates one item_popup_simple row per id and hands the id at the tapped position to
 * onItemClick. The popup does not close itself after a tap.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.common.DensityUtils;

import java.util.List;

/**
 * Focusable dropdown of payment types, given as string resource ids (cash, card); the tapped id
 * goes to onItemClick.
 */
class PaymentTypePopup extends PopupWindow {

    /**
     * Left non-private so ButterKnife can assign it; it stays null until the bind call in the
     * constructor.
     */
    @BindView(R.id.services_recycler_view)
    RecyclerView servicesRecyclerView;

    PaymentTypePopup(final Context c, final List<Integer> stringIds,
                     final rx.functions.Action1<Integer> onItemClick) {
        super(c);

        View contentView = View.inflate(c, R.layout.popup_view, null);
        // Binds servicesRecyclerView from the inflated content. This must come before the layout
        // manager and adapter are set below, because those calls would fail on a null field.
        ButterKnife.bind(this, contentView);

        setBackgroundDrawable(c.getDrawable(R.drawable.bg_popup));
        setContentView(contentView);
        setElevation(DensityUtils.dpToPx(4));
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupWindowCompat.setOverlapAnchor(this, true);

        servicesRecyclerView.setLayoutManager(new LinearLayoutManager(c));
        servicesRecyclerView.setAdapter(new PaymentTypeAdapter(stringIds, onItemClick));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView nameTextView;

        ViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.name_text_view);
        }
    }

    static class PaymentTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final List<Integer> stringIds;
        private final rx.functions.Action1<Integer> onItemClick;

        PaymentTypeAdapter(final List<Integer> stringIds, final rx.functions.Action1<Integer> onItemClick) {
            this.stringIds = stringIds;
            this.onItemClick = onItemClick;
        }

        @Override
        public int getItemCount() {
            return stringIds.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_popup_simple, parent, false);
            final ViewHolder viewHolder = new ViewHolder(view);
            view.setOnClickListener(v -> {
                // Read at tap time, because the holder is recycled. The position is -1 while the
                // row is being removed or an update is pending, and the range check drops that
                // tap.
                int position = viewHolder.getAdapterPosition();
                if (position >= 0 && position < stringIds.size())
                    onItemClick.call(stringIds.get(position));
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The Integer unboxes into setText(int), which looks the value up as a string
            // resource. An id that is not a string resource throws instead of showing the number.
            holder.nameTextView.setText(stringIds.get(position));
        }
    }
}
