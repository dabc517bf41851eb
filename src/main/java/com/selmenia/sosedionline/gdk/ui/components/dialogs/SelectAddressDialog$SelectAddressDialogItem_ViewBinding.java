/*
 * Binds the itemTitle text view of an address dialog row and later clears it. The constructor
 * looks the view up by id in source and fails when it is missing or is not a TextView. unbind may
 * run only once; a second call throws.
 */
package com.selmenia.sosedionline.gdk.ui.components.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public final class SelectAddressDialog$SelectAddressDialogItem_ViewBinding implements Unbinder {
  private SelectAddressDialog.SelectAddressDialogItem target;

  public SelectAddressDialog$SelectAddressDialogItem_ViewBinding(SelectAddressDialog.SelectAddressDialogItem target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAddressDialog.SelectAddressDialogItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
  }
}
