/*
 * Lists the questions of one FAQ category, one title per row. FAQCategoryListAdapter uses it as
 * the nested list inside each category row. createHolder inflates list_item_faq_item into a
 * ViewHolder, and the base adapter's untyped bind(Object) is cast to FAQ before the title is set.
 */
package com.selmenia.sosedionline.ui.home.faq.faqlist;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.FAQ;
import com.selmenia.sosedionline.ui.base.BaseItemAdapter;
import com.selmenia.sosedionline.ui.base.BaseViewHolder;

public class FAQListAdapter extends BaseItemAdapter {

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.list_item_faq_item, parent);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.faqTitleTextView)
        TextView faqTitleTextView;

        public ViewHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
        }

        @Override
        public void bind(Object data) {
            bind((FAQ) data);
        }

        public void bind(FAQ data) {
            super.bind(data);
            faqTitleTextView.setText(data.title);
        }
    }
}
