/*
 * Lists cities in upper case and makes the current search text bold inside each name. The query is
 * read at bind time, so setQuery affects only rows bound after it is set.
 */
package com.selmenia.sosedionline.ui.registration;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.City;
import com.selmenia.sosedionline.ui.base.BaseItemAdapter;
import com.selmenia.sosedionline.ui.base.BaseViewHolder;

public class SearchCityAdapter extends BaseItemAdapter<City, BaseViewHolder<City>> {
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
            bindCity((City) item);
        }

        public void bindCity(City city) {
            super.bind(city);
            // Matching works on upper-cased copies, so the query "ro" turns ROME into <b>RO</b>ME.
            // Every occurrence is wrapped, and the result is parsed as HTML.
            if (!TextUtils.isEmpty(query)) {
                cityName.setText(Html.fromHtml(city.name.toUpperCase()
                        .replace(query.toUpperCase(), "<b>" + query.toUpperCase() + "</b>")));
            } else {
                cityName.setText(city.name.toUpperCase());
            }
        }
    }
}
