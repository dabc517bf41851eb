/*
 * Looks up the three views of a photo list row in a given root view and stores them in the
 * holder's public fields. Unbind sets those fields back to null, so the holder no longer keeps the
 * views.
 */
package com.selmenia.sosedionline.ui.profile.changestatus.photoadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class AddedPhotoAdapter$AddedPhotoViewHolder_ViewBinding implements Unbinder {
  private AddedPhotoAdapter.AddedPhotoViewHolder target;

  public AddedPhotoAdapter$AddedPhotoViewHolder_ViewBinding(
      AddedPhotoAdapter.AddedPhotoViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.removeItem = Utils.findRequiredViewAsType(source, R.id.remove_photo, "field 'removeItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddedPhotoAdapter.AddedPhotoViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.fileSize = null;
    target.removeItem = null;
  }
}
