/*
 * Wires the six views of one poll-user row into a PollsViewHolder and clears them again later. The
 * constructor looks up each view by id in the row and casts it to the field's type. unbind drops
 * its own holder reference first and then nulls every field, so a second unbind throws instead of
 * running twice.
 */
package com.selmenia.sosedionline.ui.news.polls.pollUserList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class PollUserListAdapter$PollsViewHolder_ViewBinding implements Unbinder {
  private PollUserListAdapter.PollsViewHolder target;

  public PollUserListAdapter$PollsViewHolder_ViewBinding(PollUserListAdapter.PollsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the inflated row or the view is of
    // another class; the quoted text names the field in that error.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserEnterLabel = Utils.findRequiredViewAsType(source, R.id.user_enter_label, "field 'mUserEnterLabel'", TextView.class);
    target.mUserEnter = Utils.findRequiredViewAsType(source, R.id.user_enter, "field 'mUserEnter'", TextView.class);
    target.mUserAptLabel = Utils.findRequiredViewAsType(source, R.id.user_apt_label, "field 'mUserAptLabel'", TextView.class);
    target.mUserApt = Utils.findRequiredViewAsType(source, R.id.user_apt, "field 'mUserApt'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    PollUserListAdapter.PollsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mUserEnterLabel = null;
    target.mUserEnter = null;
    target.mUserAptLabel = null;
    target.mUserApt = null;
    target.mAvatar = null;
  }
}
