/*
 * Connects a ReceiptsFragment's four view fields to the views in its layout and wires the
 * year-picker icon to pickYearClick. unbind reverses this once: it clears the target, nulls the
 * fields and removes the listener, and a second call throws IllegalStateException.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class ReceiptsFragment_ViewBinding implements Unbinder {
  private ReceiptsFragment target;

  /**
   * Kept so unbind can remove the listener set on the year-picker icon.
   */
  private View pickYearView;

  public ReceiptsFragment_ViewBinding(final ReceiptsFragment target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    // The placeholder is looked up as a plain View with no type check, matching the field's type.
    target.placeholderTextView = Utils.findRequiredView(source, R.id.placeholderTextView, "field 'placeholderTextView'");
    target.paymentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.paymentsRecyclerView, "field 'paymentsRecyclerView'", RecyclerView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickYearImageView, "method 'pickYearClick'");
    pickYearView = view;
    // The debouncing listener drops taps that come too close together, so a quick double tap opens
    // one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickYearClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiptsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.placeholderTextView = null;
    target.paymentsRecyclerView = null;
    target.yearTextView = null;

    pickYearView.setOnClickListener(null);
    pickYearView = null;
  }
}
