/*
 * Connects a ProfileFragment to the views of its inflated layout. The constructor writes 25 view
 * fields of the target and keeps the target; unbind writes null to the same 25 fields and drops
 * it. The two must run in that order, and each binding can be undone once only.
 */
package com.selmenia.sosedionline.ui.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.HtmlTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.utils.views.ExpandableButton;

/**
 * Binds the profile views by id; every lookup is required and typed.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell a live binding from a cleared
   * one.
   */
  private ProfileFragment target;

  /**
   * source is the root the lookups search under, so every id must sit inside it. The first missing
   * or mistyped view stops construction with an exception quoting the field description, leaving
   * the earlier fields already set.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // The third argument only labels the field in the failure message. The ids must match the
    // fragment's layout, so renaming a layout id means changing it here.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_image_view, "field 'backImageView'", ImageView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ImageView.class);
    // The view declared in the layout must be an ExpandableButton or a subclass, or the typed
    // lookup fails.
    target.editAvatarButton = Utils.findRequiredViewAsType(source, R.id.edit_avatar_button, "field 'editAvatarButton'", ExpandableButton.class);
    target.firstNameTextView = Utils.findRequiredViewAsType(source, R.id.first_name_text_view, "field 'firstNameTextView'", TextView.class);
    target.lastNameTextView = Utils.findRequiredViewAsType(source, R.id.last_name_text_view, "field 'lastNameTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_text_view, "field 'statusTextView'", TextView.class);
    target.apartmentNumLabel = Utils.findRequiredViewAsType(source, R.id.apartment_num_label, "field 'apartmentNumLabel'", TextView.class);
    target.apartmentNumTextView = Utils.findRequiredViewAsType(source, R.id.apartment_num_text_view, "field 'apartmentNumTextView'", TextView.class);
    target.porchNumLabel = Utils.findRequiredViewAsType(source, R.id.porch_num_label, "field 'porchNumLabel'", TextView.class);
    target.porchNumTextView = Utils.findRequiredViewAsType(source, R.id.porch_num_text_view, "field 'porchNumTextView'", TextView.class);
    // The tenants section has both an HTML text view and a recycler view; each is bound on its own
    // and both must exist.
    target.tenantsHtmlTextView = Utils.findRequiredViewAsType(source, R.id.tenants_html_text_view, "field 'tenantsHtmlTextView'", HtmlTextView.class);
    target.tenantsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tenants_recycler_view, "field 'tenantsRecyclerView'", RecyclerView.class);
    target.phoneStatusTextView = Utils.findRequiredViewAsType(source, R.id.phone_status_text_view, "field 'phoneStatusTextView'", TextView.class);
    target.phoneNumTextView = Utils.findRequiredViewAsType(source, R.id.phone_num_text_view, "field 'phoneNumTextView'", TextView.class);
    target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.about_text_view, "field 'aboutTextView'", TextView.class);
    target.newMessageImageView = Utils.findRequiredViewAsType(source, R.id.new_message_image_view, "field 'newMessageImageView'", ImageView.class);
    target.phoneVisibilitySwitch = Utils.findRequiredViewAsType(source, R.id.phone_visibility_switch, "field 'phoneVisibilitySwitch'", Switch.class);
    // These ids are written in camel case in the layout, unlike most others, and are used exactly
    // as spelled.
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", LinearLayout.class);
    target.changePhoneTextView = Utils.findRequiredViewAsType(source, R.id.change_phone_text_view, "field 'changePhoneTextView'", TextView.class);
    target.changeAboutTextView = Utils.findRequiredViewAsType(source, R.id.change_about_text_view, "field 'changeAboutTextView'", TextView.class);
    target.changeNameTextView = Utils.findRequiredViewAsType(source, R.id.change_name_text_view, "field 'changeNameTextView'", TextView.class);
    target.complainTextView = Utils.findRequiredViewAsType(source, R.id.complainTextView, "field 'complainTextView'", TextView.class);
    target.blockTextView = Utils.findRequiredViewAsType(source, R.id.blockTextView, "field 'blockTextView'", TextView.class);
    target.changeStatusTextView = Utils.findRequiredViewAsType(source, R.id.change_status_text_view, "field 'changeStatusTextView'", TextView.class);
  }

  /**
   * After this the fragment's view fields are all null, so any code reading them later must check
   * for null.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind finds the target cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared through a local copy first, so the field writes below still reach the fragment while
    // the binding already reads as released.
    this.target = null;

    target.rootLayout = null;
    target.backImageView = null;
    target.avatarImageView = null;
    target.editAvatarButton = null;
    target.firstNameTextView = null;
    target.lastNameTextView = null;
    target.statusTextView = null;
    target.apartmentNumLabel = null;
    target.apartmentNumTextView = null;
    target.porchNumLabel = null;
    target.porchNumTextView = null;
    target.tenantsHtmlTextView = null;
    target.tenantsRecyclerView = null;
    target.phoneStatusTextView = null;
    target.phoneNumTextView = null;
    target.aboutTextView = null;
    target.newMessageImageView = null;
    target.phoneVisibilitySwitch = null;
    target.buttonsLayout = null;
    target.changePhoneTextView = null;
    target.changeAboutTextView = null;
    target.changeNameTextView = null;
    target.complainTextView = null;
    target.blockTextView = null;
    target.changeStatusTextView = null;
  }
}
