/*
 * Connects a ReceptionsViewHolder's fields to the views inside its row and later clears them. The
 * constructor looks up each view by id in the source view and assigns it to the matching field.
 * unbind reverses this exactly once and refuses any later call.
 */
package com.selmenia.sosedionline.ui.home.reception.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

/**
 * ButterKnife.bind, called from the holder's constructor, finds this binding by the holder's class
 * name and creates it for the holder and row it is given.
 */
public class ReceptionAdapter$ReceptionsViewHolder_ViewBinding implements Unbinder {
  private ReceptionAdapter.ReceptionsViewHolder target;

  public ReceptionAdapter$ReceptionsViewHolder_ViewBinding(
      ReceptionAdapter.ReceptionsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row, naming the quoted field in its message.
    // The typed form also throws when the view is not of the given class, so the row layout must
    // contain all fifteen ids with matching view types.
    target.date = Utils.findRequiredViewAsType(source, R.id.date_title, "field 'date'", TextView.class);
    target.receptionID = Utils.findRequiredViewAsType(source, R.id.reception_id, "field 'receptionID'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.reception_status, "field 'status'", TextView.class);
    target.themeTitle = Utils.findRequiredViewAsType(source, R.id.theme_title, "field 'themeTitle'", TextView.class);
    target.themeMessage = Utils.findRequiredViewAsType(source, R.id.theme_message, "field 'themeMessage'", TextView.class);
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'locationTitle'", TextView.class);
    target.locationAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'locationAddress'", TextView.class);
    // The untyped lookups for the containers and the cancel button accept a view of any class
    // under their ids.
    target.infoContainer = Utils.findRequiredView(source, R.id.info_container, "field 'infoContainer'");
    target.hiddenInfo = Utils.findRequiredView(source, R.id.hidden_info, "field 'hiddenInfo'");
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowIcon'", ImageView.class);
    target.downloadDocumentContainer = Utils.findRequiredView(source, R.id.download_document_container, "field 'downloadDocumentContainer'");
    target.cancelContainer = Utils.findRequiredView(source, R.id.cancel_container, "field 'cancelContainer'");
    target.commentContainer = Utils.findRequiredView(source, R.id.comment_container, "field 'commentContainer'");
    target.cancelButton = Utils.findRequiredView(source, R.id.cancel_reception, "field 'cancelButton'");
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceptionAdapter.ReceptionsViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.date = null;
    target.receptionID = null;
    target.status = null;
    target.themeTitle = null;
    target.themeMessage = null;
    target.locationTitle = null;
    target.locationAddress = null;
    target.infoContainer = null;
    target.hiddenInfo = null;
    target.arrowIcon = null;
    target.downloadDocumentContainer = null;
    target.cancelContainer = null;
    target.commentContainer = null;
    target.cancelButton = null;
    target.commentText = null;
  }
}
