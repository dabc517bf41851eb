/*
 * ButterKnife binding for one history row. The constructor finds the year, month and value text
 * views in the row layout and stores them in the view holder. unbind clears them once and throws
 * if it is called again.
 */
package com.selmenia.sosedionline.ui.home.meters.meterHistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class MetersHistoryAdapter$MetersHistoryViewHolder_ViewBinding implements Unbinder {
  private MetersHistoryAdapter.MetersHistoryViewHolder target;

  public MetersHistoryAdapter$MetersHistoryViewHolder_ViewBinding(MetersHistoryAdapter.MetersHistoryViewHolder target,
      View source) {
    this.target = target;

    // A missing or mistyped view throws here, when the row is created, rather than later in
    // bindItem.
    target.yearText = Utils.findRequiredViewAsType(source, R.id.history_year_text_view, "field 'yearText'", TextView.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.history_month_text_view, "field 'monthText'", TextView.class);
    target.valueText = Utils.findRequiredViewAsType(source, R.id.history_value_text_view, "field 'valueText'", TextView.class);
  }

  @Override
  public void unbind() {
    MetersHistoryAdapter.MetersHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearText = null;
    target.monthText = null;
    target.valueText = null;
  }
}
