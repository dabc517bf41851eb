/*
 * Builds a wrap-content popup around the list in popup_view and fills it through
 * CompanyServiceAdapter, which inflates one item_popup_simple row per service and passes the
 * tapped service to the callback. The popup does not dismiss itself on a tap, so closing it after
 * a choice is left to onItemClick or to a touch outside. The adapter keeps the list it was given
 * and never notifies a change, so the rows show that list as it stood when they were bound.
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

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.common.DensityUtils;
import com.selmenia.sosedionline.data.model.CompanyService;

import java.util.List;

/**
 * Focusable dropdown that lists the company services of the chosen category and reports the
 * tapped one through onItemClick.
 */
class CompanyServicesPopup extends PopupWindow {

    CompanyServicesPopup(final Context c, final List<CompanyService> services,
                         final rx.functions.Action1<CompanyService> onItemClick) {
        super(c);

        // Inflated without a parent, so the window's WRAP_CONTENT size set below is measured from
        // this view alone.
        View contentView = View.inflate(c, R.layout.popup_view, null);
        RecyclerView servicesRecyclerView = contentView.findViewById(R.id.services_recycler_view);

        setBackgroundDrawable(c.getDrawable(R.drawable.bg_popup));
        setContentView(contentView);
        setElevation(DensityUtils.dpToPx(4));
        // Focusable, so the popup takes key input, the back key closes it and a touch outside
        // dismisses it.
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the popup cover its anchor view when shown as a dropdown, instead of opening just
        // under it.
        PopupWindowCompat.setOverlapAnchor(this, true);

        servicesRecyclerView.setLayoutManager(new LinearLayoutManager(c));
        servicesRecyclerView.setAdapter(new CompanyServiceAdapter(services, onItemClick));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView nameTextView;

        ViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.name_text_view);
        }
    }

    static class CompanyServiceAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final List<CompanyService> services;
        private final rx.functions.Action1<CompanyService> onItemClick;

        CompanyServiceAdapter(final List<CompanyService> services,
                              final rx.functions.Action1<CompanyService> onItemClick) {
            this.services = services;
            this.onItemClick = onItemClick;
        }

        @Override
        public int getItemCount() {
            return services.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_popup_simple, parent, false);
            final ViewHolder viewHolder = new ViewHolder(view);
            // One listener per row, set once, so the position is read at tap time because a
            // recycled holder shows different services over its life. getAdapterPosition gives -1
            // while the row is leaving or an update is pending, and the range check drops that
            // tap.
            view.setOnClickListener(v -> {
                int position = viewHolder.getAdapterPosition();
                if (position >= 0 && position < services.size())
                    onItemClick.call(services.get(position));
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.nameTextView.setText(services.get(position).name);
        }
    }
}
