/*
 * Connects a ContactsFragment to its inflated layout with Butter Knife. The constructor looks up
 * each required view by id and assigns it to the fragment's fields. It also attaches listeners
 * that forward search text edits and three clicks to fragment methods. The views and the watcher
 * kept in private fields exist so that unbind can detach those listeners. unbind works once after
 * construction: it nulls the fragment's fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.selmenia.sosedionline.ui.contacts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private ContactsFragment target;

  private View searchEditTextView;

  private TextWatcher searchEditTextWatcher;

  private View selectedUsersAmountView;

  private View closeResendView;

  private View resendView;

  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from source or the view has another type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_image_view, "field 'closeImageView'", ImageView.class);
    target.contactsBar = Utils.findRequiredViewAsType(source, R.id.contacts_bar, "field 'contactsBar'", ConstraintLayout.class);
    // The view is fetched untyped first because it is both stored in a field and given a listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.search_edit_text, "field 'searchEditText' and method 'onSearchTextChanged'");
    target.searchEditText = Utils.castView(view, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    searchEditTextView = view;
    searchEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded, so the fragment hears about every edit but receives no
        // text; the other two callbacks do nothing.
        target.onSearchTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEditTextWatcher);
    target.contactsRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_recycler_view, "field 'contactsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.selectedUsersAmountTextView, "field 'selectedUsersAmountTextView' and method 'resendMessagesClick'");
    target.selectedUsersAmountTextView = Utils.castView(view, R.id.selectedUsersAmountTextView, "field 'selectedUsersAmountTextView'", TextView.class);
    selectedUsersAmountView = view;
    // The debouncing listener drops a tap that arrives while a previous click is still being
    // handled, so quick repeat taps do not resend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This count label and the resend text view both call resendMessagesClick, so either one
        // starts resending.
        target.resendMessagesClick();
      }
    });
    target.resendContainer = Utils.findRequiredView(source, R.id.resendContainer, "field 'resendContainer'");
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // This view is bound only for its click and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.closeResendImageView, "method 'closeResendClick'");
    closeResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeResendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.resendTextView, "method 'resendMessagesClick'");
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendMessagesClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    // Because target is nulled right after this check, any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.closeImageView = null;
    target.contactsBar = null;
    target.searchEditText = null;
    target.contactsRecyclerView = null;
    target.selectedUsersAmountTextView = null;
    target.resendContainer = null;
    target.progressBar = null;

    ((TextView) searchEditTextView).removeTextChangedListener(searchEditTextWatcher);
    searchEditTextWatcher = null;
    searchEditTextView = null;
    selectedUsersAmountView.setOnClickListener(null);
    selectedUsersAmountView = null;
    closeResendView.setOnClickListener(null);
    closeResendView = null;
    resendView.setOnClickListener(null);
    resendView = null;
  }
}
