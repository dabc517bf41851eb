/*
 * RecyclerView adapter listing registration addresses by upper-cased name, with the part matching
 * the current query in bold. setAddresses copies the given list, so later changes to the caller's
 * list reach the rows only when it is passed in again. Rows pick up a new query only when they are
 * rebound. Row taps go through AddressViewHolder to the OnAddressClickListener with the tapped
 * address.
 */
package com.selmenia.sosedionline.ui.addAddress;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.RegistrationAddress;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {

  private OnAddressClickListener listener;
  private List<RegistrationAddress> addresses = new ArrayList<>();
  private Context context;
  private String query;

  public AddressAdapter(Context context, OnAddressClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return addresses != null ? addresses.size() : 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createAddressViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder(((AddressViewHolder) holder), position);
  }

  /**
   * Upper-cases the name and query and wraps every literal occurrence of the query in bold tags
   * before HTML parsing; e.g. query "len" on "Lenina 5" gives "<b>LEN</b>INA 5". With a null or
   * empty query the plain upper-cased name is shown.
   */
  public void bindViewHolder(AddressViewHolder holder, int position) {
    RegistrationAddress address = addresses.get(position);
    if (!TextUtils.isEmpty(query))
      holder.mCityName.setText(
          Html.fromHtml(
              address
                  .name
                  .toUpperCase()
                  .replace(query.toUpperCase(), "<b>" + query.toUpperCase() + "</b>")));
    else holder.mCityName.setText(address.name.toUpperCase());
  }

  public void setQuery(String query) {
    this.query = query;
  }

  public void setAddresses(List<RegistrationAddress> addresses) {
    // A fresh list on each call, so the adapter never shares a list with the activity.
    this.addresses = new ArrayList<>();
    this.addresses.addAll(addresses);
    notifyDataSetChanged();
  }

  public AddressViewHolder createAddressViewHolder(ViewGroup parent, int viewType) {
    View contentView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_search, parent, false);
    return new AddressViewHolder(contentView);
  }

  public class AddressViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cityName) TextView mCityName;

    public AddressViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.root)
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.root:
          // NO_POSITION occurs while the row is being removed or the data changed before layout;
          // the click is ignored then so get() is never called with -1.
          int position = getAdapterPosition();
          if (position == RecyclerView.NO_POSITION) break;
          listener.onAddressClick(addresses.get(position));
          break;
      }
    }
  }

  public interface OnAddressClickListener {
    void onAddressClick(RegistrationAddress address);
  }
}
