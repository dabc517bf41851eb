/*
 * Binds the dialog's cancel and choose labels and its year list to the views in the dialog layout,
 * and unbind releases them. unbind works once: it clears its target first, so a second call throws
 * IllegalStateException.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class YearPickerDialog_ViewBinding implements Unbinder {
  private YearPickerDialog target;

  public YearPickerDialog_ViewBinding(YearPickerDialog target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has the wrong type.
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
    target.chooseTextView = Utils.findRequiredViewAsType(source, R.id.chooseTextView, "field 'chooseTextView'", TextView.class);
    target.yearsRecyclerView = Utils.findRequiredViewAsType(source, R.id.yearsRecyclerView, "field 'yearsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YearPickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTextView = null;
    target.chooseTextView = null;
    target.yearsRecyclerView = null;
  }
}
