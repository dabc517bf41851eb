/*
 * Wires a ChatHolder's nine fields to the views in its row and clears them again later. The
 * constructor finds each view by its R.id inside the given source view and checks its type,
 * failing if a required view is missing or of the wrong type. unbind sets every field back to null
 * and may run only once.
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

public class ChatsTicketsListAdapter$ChatHolder_ViewBinding implements Unbinder {
  private ChatsTicketsListAdapter.ChatHolder target;

  public ChatsTicketsListAdapter$ChatHolder_ViewBinding(ChatsTicketsListAdapter.ChatHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used in the error message when the id is missing or the view
    // has a different type.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.itemContainer, "field 'itemContainer'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", LinearLayout.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", CircleImageView.class);
    // The online badge is looked up without a type check because its holder field is a plain View.
    target.badgeOnlineView = Utils.findRequiredView(source, R.id.badgeOnlineView, "field 'badgeOnlineView'");
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.lastMessageTextView = Utils.findRequiredViewAsType(source, R.id.lastMessageTextView, "field 'lastMessageTextView'", EmojiTextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", ImageView.class);
    target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.dateTimeTextView, "field 'dateTimeTextView'", TextView.class);
    target.unreadAmountTextView = Utils.findRequiredViewAsType(source, R.id.unreadAmountTextView, "field 'unreadAmountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatsTicketsListAdapter.ChatHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call; the local copy still
    // lets the fields be nulled after this.target is dropped.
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
