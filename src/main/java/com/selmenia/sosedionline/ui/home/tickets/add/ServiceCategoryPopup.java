/*
 * Popup window that lists service categories by name; tapping a row calls the given callback with
 * that category. The constructor inflates the popup layout, binds its recycler view with
 * ButterKnife, styles the window and attaches an adapter. Each row holder is created with a click
 * listener that looks up the holder's current adapter position when tapped.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.common.DensityUtils;
import com.selmenia.sosedionline.data.model.ServiceCategory;

import java.util.List;

class ServiceCategoryPopup
        extends PopupWindow {

    @BindView(R.id.services_recycler_view)
    RecyclerView servicesRecyclerView;

    ServiceCategoryPopup(final Context c, final List<ServiceCategory> services,
                         final rx.functions.Action1<ServiceCategory> onItemClick) {
        super(c);

        // Create root view from layout
        View contentView = View.inflate(c, R.layout.popup_view, null);

        // Binding has to happen here, because servicesRecyclerView is used further down in the
        // constructor.
        ButterKnife.bind(this, contentView);

        setBackgroundDrawable(c.getDrawable(R.drawable.bg_popup));

        setContentView(contentView);
        setElevation(DensityUtils.dpToPx(4));
        // Focusable, so the window receives key events while it is shown.
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is drawn over its anchor view instead of below it.
        PopupWindowCompat.setOverlapAnchor(this, true);

        servicesRecyclerView.setAdapter(new ServiceCategoryAdapter(services, onItemClick));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_text_view)
        TextView nameTextView;

        private ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    static class ServiceCategoryAdapter extends RecyclerView.Adapter {

        /**
         * The caller's list is kept by reference and shown as it is.
         */
        private final List<ServiceCategory> categories;
        private final rx.functions.Action1<ServiceCategory> onItemClick;

        ServiceCategoryAdapter(final List<ServiceCategory> categories,
                               final rx.functions.Action1<ServiceCategory> onItemClick) {
            this.categories = categories;
            this.onItemClick = onItemClick;
        }

        /**
         * The position is read at click time. A holder that has no position reports -1, and the
         * bounds check drops such clicks.
         */
        private void onItemClicked(final ViewHolder viewHolder, final View v) {
            int position = viewHolder.getAdapterPosition();
            if (position >= 0 && position < categories.size())
                onItemClick.call(categories.get(position));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because createItemHolder is the only place this adapter creates
            // holders.
            bindViewHolder((ViewHolder) holder, position);
        }

        public void bindViewHolder(final ViewHolder holder, final int position) {
            ServiceCategory category = this.categories.get(position);

            holder.nameTextView.setText(category.name);
        }

        /**
         * The row is inflated with the parent for its layout params but not attached to it,
         * because RecyclerView adds it itself.
         */
        public ViewHolder createItemHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_popup_simple, parent, false);

            final ViewHolder viewHolder = new ViewHolder(view);

            // The listener keeps the holder, not a fixed position, so a click resolves its
            // category from the position the row has when tapped.
            view.setOnClickListener(v -> this.onItemClicked(viewHolder, v));

            return viewHolder;
        }
    }
}
