package com.selmenia.sosedionline.ui.registration.steps.third;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.registration.steps.RegistrationStepFragment;
import com.selmenia.sosedionline.utils.MiscUtils;

/**
 * Third registration step: the phone number. Next hands it to the registration presenter, which
 * creates the account; the server then sends the SMS code for the finish step.
 */
public class ThirdStepRegistrationFragment extends RegistrationStepFragment implements ThirdStepView {

    /**
     * Set by inject() in onCreateView.
     */
    ThirdStepRegistrationPresenter stepPresenter;

    private CountryCodePicker countryCodePicker;
    private EditText phoneNumberEditText;

    public static ThirdStepRegistrationFragment newInstance() {
        ThirdStepRegistrationFragment fragment = new ThirdStepRegistrationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_registration_step_three, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        // Attached before the views below are looked up, and detached in onDestroyView.
        stepPresenter.attachView(this);

        countryCodePicker = view.findViewById(R.id.countryCode);
        phoneNumberEditText = view.findViewById(R.id.phoneNumberEditText);
        // The same full number (country code and digits) as the login screen uses.
        countryCodePicker.registerCarrierNumberEditText(phoneNumberEditText);
        view.findViewById(R.id.next).setOnClickListener(v -> onNextClick());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stepPresenter.detachView();
    }

    private void onNextClick() {
        // Only emptiness is checked here. The number's validity is not.
        if (phoneNumberEditText.length() == 0) {
            phoneNumberEditText.setError(getString(R.string.error_field_required));
            phoneNumberEditText.requestFocus();
            return;
        }
        MiscUtils.hideKeyboard(getActivity());
        // Must come before createAccount, which uses the data of all steps. The full number
        // includes the country code.
        presenter.setPhoneNumber(countryCodePicker.getFullNumber());
        // Creates the account with the data of all steps.
        presenter.createAccount();
    }
}
