/*
 * Wires the payments fragment to its layout. The constructor looks up the back icon, placeholder,
 * list and year label by id and stores them in the fragment. It also attaches a debounced click
 * listener to the year-picker icon that calls pickYearClick. unbind clears every field and removes
 * that listener, and a second unbind throws IllegalStateException.
 */
package com.selmenia.sosedionline.ui.home.receipts.payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class PaymentsFragment_ViewBinding implements Unbinder {
  private PaymentsFragment target;

  /**
   * Kept only so unbind can remove the click listener from the year-picker icon.
   */
  private View viewPickYear;

  public PaymentsFragment_ViewBinding(final PaymentsFragment target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'backImageView'", ImageView.class);
    // Looked up without a type check, since the fragment field is a plain View.
    target.placeholderTextView = Utils.findRequiredView(source, R.id.placeholderTextView, "field 'placeholderTextView'");
    target.paymentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.paymentsRecyclerView, "field 'paymentsRecyclerView'", RecyclerView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pickYearImageView, "method 'pickYearClick'");
    viewPickYear = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been let
    // through, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickYearClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.placeholderTextView = null;
    target.paymentsRecyclerView = null;
    target.yearTextView = null;

    viewPickYear.setOnClickListener(null);
    viewPickYear = null;
  }
}
