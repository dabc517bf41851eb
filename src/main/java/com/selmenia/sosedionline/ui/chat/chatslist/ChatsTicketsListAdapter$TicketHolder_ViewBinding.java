/*
 * Binds a TicketHolder's fields to the views of its ticket row and releases them again. Each view
 * is found by id within source and type-checked against its field, and a missing or wrongly typed
 * view causes a failure. unbind resets all nine fields to null and works only once.
 */
package com.selmenia.sosedionline.ui.chat.chatslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatsTicketsListAdapter$TicketHolder_ViewBinding implements Unbinder {
  private ChatsTicketsListAdapter.TicketHolder target;

  public ChatsTicketsListAdapter$TicketHolder_ViewBinding(ChatsTicketsListAdapter.TicketHolder target,
      View source) {
    this.target = target;

    // The ids match those in the chat row binding, so the ticket row layout must contain every one
    // of them as a required view.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.itemContainer, "field 'itemContainer'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", LinearLayout.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", CircleImageView.class);
    // Only the online badge is fetched without a type check, matching its View-typed field.
    target.badgeOnlineView = Utils.findRequiredView(source, R.id.badgeOnlineView, "field 'badgeOnlineView'");
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.lastMessageTextView = Utils.findRequiredViewAsType(source, R.id.lastMessageTextView, "field 'lastMessageTextView'", EmojiTextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", ImageView.class);
    target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.dateTimeTextView, "field 'dateTimeTextView'", TextView.class);
    target.unreadAmountTextView = Utils.findRequiredViewAsType(source, R.id.unreadAmountTextView, "field 'unreadAmountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatsTicketsListAdapter.TicketHolder target = this.target;
    // Clearing this.target before the field writes makes any repeated unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.swipeLayout = null;
    target.avatarImageView = null;
    target.badgeOnlineView = null;
    target.userNameTextView = null;
    target.lastMessageTextView = null;
    target.statusTextView = null;
    target.dateTimeTextView = null;
    target.unreadAmountTextView = null;
  }
}
