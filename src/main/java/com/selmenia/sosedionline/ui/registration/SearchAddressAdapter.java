/*
 * Lists registration addresses in upper case and makes the current search text bold inside each
 * name. The query is read at bind time, so setQuery affects only rows bound after it is set.
 */
package com.selmenia.sosedionline.ui.registration;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.RegistrationAddress;
import com.selmenia.sosedionline.ui.base.BaseItemAdapter;
import com.selmenia.sosedionline.ui.base.BaseViewHolder;

public class SearchAddressAdapter extends BaseItemAdapter<RegistrationAddress, BaseViewHolder<RegistrationAddress>> {
    private String query;

    public void setQuery(String query) {
        this.query = query;
    }


    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same row layout; viewType is ignored.
        return new ViewHolder(R.layout.item_city_search, parent);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.cityName)
        TextView cityName;

        public ViewHolder(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        public void bind(Object item) {
            bindAddress((RegistrationAddress) item);
        }

        public void bindAddress(RegistrationAddress address) {
            super.bind(address);
            // Matching works on upper-cased copies, so the query "ma" turns MAIN into <b>MA</b>IN.
            // Every occurrence is wrapped, and the result is parsed as HTML.
            if (!TextUtils.isEmpty(query)) {
                cityName.setText(Html.fromHtml(address.name.toUpperCase()
                        .replace(query.toUpperCase(), "<b>" + query.toUpperCase() + "</b>")));
            } else {
                cityName.setText(address.name.toUpperCase());
            }
        }
    }
}
