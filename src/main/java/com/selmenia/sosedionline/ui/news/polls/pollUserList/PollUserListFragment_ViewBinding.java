/*
 * Binds the fragment's two header texts, user list and back button to views in its layout, and
 * undoes this in unbind. The back button gets a debouncing listener that forwards to the
 * fragment's onClick. That view is kept in backImageView so unbind can remove the listener; after
 * unbind every bound field is null and a second call throws.
 */
package com.selmenia.sosedionline.ui.news.polls.pollUserList;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class PollUserListFragment_ViewBinding implements Unbinder {
  private PollUserListFragment target;

  private View backImageView;

  public PollUserListFragment_ViewBinding(final PollUserListFragment target, View source) {
    this.target = target;

    View view;
    target.mUserListTitle = Utils.findRequiredViewAsType(source, R.id.user_list_title, "field 'mUserListTitle'", TextView.class);
    target.mUserListPercent = Utils.findRequiredViewAsType(source, R.id.user_list_percent, "field 'mUserListPercent'", TextView.class);
    target.mUserListRv = Utils.findRequiredViewAsType(source, R.id.user_list_rv, "field 'mUserListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onClick'");
    backImageView = view;
    // ButterKnife's debouncing listener ignores clicks that follow each other too closely, so a
    // fast double tap does not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PollUserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserListTitle = null;
    target.mUserListPercent = null;
    target.mUserListRv = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
