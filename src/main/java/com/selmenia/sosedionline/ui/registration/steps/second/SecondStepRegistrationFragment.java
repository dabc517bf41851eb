/*
 * Second registration screen. It collects last, first and patronymic names plus agreement to the
 * offer, validates them on Next, and hands them to the presenter inherited from
 * RegistrationStepFragment. The injected SecondStepPresenter is attached to this view, but the
 * name submit and the offer's address id both go through the inherited presenter. The offer link
 * opens OfferActivity with the id of the address chosen earlier.
 */
package com.selmenia.sosedionline.ui.registration.steps.second;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.registration.OfferActivity;
import com.selmenia.sosedionline.ui.registration.steps.RegistrationStepFragment;

import javax.inject.Inject;

public class SecondStepRegistrationFragment extends RegistrationStepFragment implements SecondStepView {

    @BindView(R.id.lastNameEditText) EditText lastNameEditText;
    @BindView(R.id.firstNameEditText) EditText firstNameEditText;
    @BindView(R.id.patronymicEditText) EditText patronymicEditText;
    @BindView(R.id.agreeCheckBox) CheckBox agreeCheckBox;

    /**
     * Filled in by SecondStepRegistrationFragment_MembersInjector. It hides
     * RegistrationStepFragment's presenter field, which is why the click handlers write
     * super.presenter.
     */
    @Inject SecondStepPresenter presenter;

    /**
     * Returns true, meaning an error, when the field is empty, after marking it with the
     * required-field message and moving focus to it.
     */
    private boolean validateRequired(EditText editText) {
        if (editText.length() == 0) {
            editText.setError(getString(R.string.error_field_required));
            editText.requestFocus();
            return true;
        }
        return false;
    }

    public static SecondStepRegistrationFragment newInstance() {
        
        // The Bundle is empty; no state is passed in.
        Bundle args = new Bundle();
        
        SecondStepRegistrationFragment fragment = new SecondStepRegistrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_registration_step_two, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        // presenter is only set by the inject call before it, and the views are bound after
        // attachView, so attachView must not touch them.
        presenter.attachView(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.next) void onNextClick() {
        // Using |= instead of a short-circuit runs every check, so all empty fields get marked.
        // Focus ends on the last failing control: with first and last name empty, lastName keeps
        // focus, unless the checkbox also fails.
        boolean hasError = false;
        hasError |= validateRequired(patronymicEditText);
        hasError |= validateRequired(firstNameEditText);
        hasError |= validateRequired(lastNameEditText);

        if (!agreeCheckBox.isChecked()) {
            agreeCheckBox.setError(getString(R.string.error_field_required));
            agreeCheckBox.requestFocus();
            hasError = true;
        } else {
            // A ticked box removes any previous agreement error.
            agreeCheckBox.setError(null);
        }

        if (hasError) {
            return;
        }
        // super.presenter is RegistrationStepFragment's presenter, not the SecondStepPresenter
        // field above; the text is passed as typed, without trimming.
        super.presenter.submitFullName(lastNameEditText.getText().toString(),
                firstNameEditText.getText().toString(),
                patronymicEditText.getText().toString());
    }

    @OnClick(R.id.offerTextView) void onOfferClick() {
        Intent intent = new Intent(getActivity(), OfferActivity.class);
        // getAddress() must already be set by the first step, or reading id fails.
        intent.putExtra("company_Item", super.presenter.getAddress().id);
        startActivity(intent);
    }
}
