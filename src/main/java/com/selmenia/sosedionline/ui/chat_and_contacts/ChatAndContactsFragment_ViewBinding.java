/*
 * Connects ChatAndContactsFragment's annotated fields and its onClick handler to views in an
 * inflated layout, and undoes the connection on unbind. The constructor looks up each id in source
 * and assigns the typed view to the matching fragment field. It also keeps the three clickable
 * views here so unbind can detach their listeners. unbind clears the fragment's fields and
 * listeners and may run only once.
 */
package com.selmenia.sosedionline.ui.chat_and_contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class ChatAndContactsFragment_ViewBinding implements Unbinder {
  private ChatAndContactsFragment target;

  private View chatTextView;

  private View contactsTextView;

  private View addChatView;

  public ChatAndContactsFragment_ViewBinding(final ChatAndContactsFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent or the view has the wrong type, so a layout
    // missing any of these ids fails when binding rather than later on first use.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_chats_and_contacts, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.chat_text, "field 'mChatText' and method 'onClick'");
    target.mChatText = Utils.castView(view, R.id.chat_text, "field 'mChatText'", TextView.class);
    chatTextView = view;
    // The debouncing listener suppresses clicks that follow each other too quickly. It then passes
    // the clicked view to the fragment's onClick, which chooses the action by view id; the other
    // two listeners do the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_text, "field 'mContactsText' and method 'onClick'");
    target.mContactsText = Utils.castView(view, R.id.contacts_text, "field 'mContactsText'", TextView.class);
    contactsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addChatImageView, "field 'addChatImageView' and method 'onClick'");
    target.addChatImageView = Utils.castView(view, R.id.addChatImageView, "field 'addChatImageView'", ImageView.class);
    addChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChatUnderline = Utils.findRequiredView(source, R.id.chat_underline, "field 'mChatUnderline'");
    target.mContactsUnderline = Utils.findRequiredView(source, R.id.contacts_underline, "field 'mContactsUnderline'");
    target.chatCount = Utils.findRequiredViewAsType(source, R.id.chat_count, "field 'chatCount'", TextView.class);
    target.contactsCount = Utils.findRequiredViewAsType(source, R.id.contacts_count, "field 'contactsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAndContactsFragment target = this.target;
    // A second unbind call fails here instead of acting on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mChatText = null;
    target.mContactsText = null;
    target.addChatImageView = null;
    target.mChatUnderline = null;
    target.mContactsUnderline = null;
    target.chatCount = null;
    target.contactsCount = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    chatTextView.setOnClickListener(null);
    chatTextView = null;
    contactsTextView.setOnClickListener(null);
    contactsTextView = null;
    addChatView.setOnClickListener(null);
    addChatView = null;
  }
}
