/*
 * Connects SecondStepRegistrationFragment to its inflated layout. The constructor looks up the
 * three name fields and the checkbox by id, assigns them, and wires the offer link and the Next
 * button to onOfferClick and onNextClick through debouncing click listeners. It keeps the target
 * and the two clickable views so that unbind can release them. unbind works once, leaving the
 * fragment's bound fields null.
 */
package com.selmenia.sosedionline.ui.registration.steps.second;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class SecondStepRegistrationFragment_ViewBinding implements Unbinder {
    private SecondStepRegistrationFragment target;

    private View offerView;
    private View nextView;

    public SecondStepRegistrationFragment_ViewBinding(final SecondStepRegistrationFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view is not of the requested class;
        // the quoted field name goes into that error.
        target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", EditText.class);
        target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", EditText.class);
        target.patronymicEditText = Utils.findRequiredViewAsType(source, R.id.patronymicEditText, "field 'patronymicEditText'", EditText.class);
        target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.agreeCheckBox, "field 'agreeCheckBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.offerTextView, "method 'onOfferClick'");
        offerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) { target.onOfferClick(); }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) { target.onNextClick(); }
        });
    }

    @Override
    public void unbind() {
        SecondStepRegistrationFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lastNameEditText = null;
        target.firstNameEditText = null;
        target.patronymicEditText = null;
        target.agreeCheckBox = null;

        // Removing the listeners stops the views from calling back into the fragment.
        offerView.setOnClickListener(null);
        offerView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
