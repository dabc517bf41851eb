/*
 * Shows FAQ categories as expandable rows, each holding a nested list of its questions, with at
 * most one row expanded and a text filter over the rows. setItems keeps the full list in
 * categories and hands applyFilter's result to the base adapter, so positions and getItems refer
 * to the filtered list; setFilterText re-runs the same filter. The expanded row is tracked in
 * selectedCategory, which expandClick sets and clears and bind reads through isSelected. Question
 * taps go to the listener given to setOnQuestionClickListener.
 */
package com.selmenia.sosedionline.ui.home.faq.faqlist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.FAQ;
import com.selmenia.sosedionline.data.model.FAQCategory;
import com.selmenia.sosedionline.ui.base.BaseItemAdapter;
import com.selmenia.sosedionline.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FAQCategoryListAdapter extends BaseItemAdapter {
    private List<FAQCategory> categories = new ArrayList<>();
    private FAQCategory selectedCategory = null;
    /**
     * Read only when a ViewHolder is constructed, so it has to be set before the adapter creates
     * its first rows.
     */
    private OnItemClickListener<FAQ> questionClickListener;
    private String filterText;

    public void setOnQuestionClickListener(OnItemClickListener<FAQ> questionClickListener) {
        this.questionClickListener = questionClickListener;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
        applyFilter();
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        this.categories = items;
        applyFilter();
    }

    private boolean isSelected(FAQCategory category) {
        // Compares the positions indexOf finds for both categories in the currently shown list;
        // null on either side counts as not selected.
        return category != null && selectedCategory != null && getItems().indexOf(category) == getItems().indexOf(selectedCategory);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    protected ViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.list_item_faq_category, parent);
    }

    // Keeps categories whose name or any question title contains the filter text.
    private void applyFilter() {
        List<FAQCategory> results = new ArrayList<>();
        // TextUtils.isEmpty covers both null and "", so clearing the search shows every category
        // again.
        if (TextUtils.isEmpty(filterText)) {
            results.addAll(categories);
        } else {
            for (FAQCategory category : categories) {
                // Case-insensitive substring match. Filter "pay" keeps a category named
                // "Payments", and also one whose name lacks it but which has a question titled
                // "How to pay". A kept category still shows all of its questions.
                boolean add = category.name.toLowerCase().contains(filterText.toLowerCase());
                if (!add) {
                    for (FAQ faq : category.faqList) {
                        add = faq.title.toLowerCase().contains(filterText.toLowerCase());
                        if (add) {
                            break;
                        }
                    }
                }
                if (add) results.add(category);
            }
        }
        super.setItems(results);
        // A full refresh, because filtering can add or drop rows at any position.
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder {
        private final FAQListAdapter itemAdapter = new FAQListAdapter();
        @BindView(R.id.expandImageView)
        ImageView expandImageView;
        @BindView(R.id.faqCategoryTextView)
        TextView faqCategoryTextView;
        @BindView(R.id.faqItemRecyclerView)
        RecyclerView faqItemRecyclerView;
        @BindView(R.id.faqCategoryContainer)
        View faqCategoryContainer;

        public ViewHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
            if (faqItemRecyclerView != null) {
                faqItemRecyclerView.setAdapter(itemAdapter);
            }
            // The listener reference is taken once here; a later setOnQuestionClickListener call
            // does not reach holders that already exist.
            itemAdapter.setOnItemClickListener(questionClickListener);
        }

        @Override
        public void bind(Object data) {
            bind((FAQCategory) data);
        }

        public void bind(FAQCategory data) {
            super.bind(data);
            faqCategoryTextView.setText(data.name);
            itemAdapter.setItems(data.faqList);
            // Row views are reused for other categories, so the icon, nested-list visibility and
            // background are set on both branches to clear what the previous category left.
            boolean isCurrentSelected = isSelected(data);
            expandImageView.setImageResource(isCurrentSelected ? R.drawable.ic_minus : R.drawable.ic_plus_faq);
            faqItemRecyclerView.setVisibility(isCurrentSelected ? View.VISIBLE : View.GONE);

            faqCategoryContainer.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(getContext(), isCurrentSelected ? R.color.white : R.color.background_color)
            );
        }

        // Collapses the currently expanded category before expanding the clicked one.
        @OnClick({R.id.expandImageView, R.id.faqCategoryTextView})
        void expandClick() {
            FAQCategory currentCategory = (FAQCategory) getItem(getAdapterPosition());
            boolean alreadyExpanded = isSelected(currentCategory);
            if (!alreadyExpanded) {
                // Notifies the previously expanded row so it rebinds collapsed. RecyclerView runs
                // that rebind on its next layout pass, after selectedCategory is reassigned below,
                // so isSelected is false for the old row by then.
                for (int i = 0; i < FAQCategoryListAdapter.this.getItemCount(); i++) {
                    FAQCategory category = (FAQCategory) getItem(i);
                    boolean itemExpanded = isSelected(category);
                    if (itemExpanded) {
                        FAQCategoryListAdapter.this.notifyItemChanged(i);
                        break;
                    }
                }
                selectedCategory = currentCategory;
            } else {
                // Tapping the expanded row again collapses it and leaves no row expanded.
                selectedCategory = null;
            }
            FAQCategoryListAdapter.this.notifyItemChanged(getAdapterPosition());
        }
    }
}
