/*
 * Binds the two text views of UserStatusDialog from a root view and clears them on unbind.
 * findRequiredViewAsType fails, naming the field, if an id is missing or has another view type.
 */
package com.selmenia.sosedionline.ui.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class UserStatusDialog_ViewBinding implements Unbinder {
  private UserStatusDialog target;

  public UserStatusDialog_ViewBinding(UserStatusDialog target, View source) {
    this.target = target;

    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_text_view, "field 'statusTextView'", TextView.class);
    target.okTextView = Utils.findRequiredViewAsType(source, R.id.ok_text_view, "field 'okTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserStatusDialog target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTextView = null;
    target.okTextView = null;
  }
}
