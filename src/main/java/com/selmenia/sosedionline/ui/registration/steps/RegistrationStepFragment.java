/*
 * Base for each registration page fragment, holding the shared RegistrationPresenter that the
 * steps adapter sets when the step is added.
 */
package com.selmenia.sosedionline.ui.registration.steps;

import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.registration.RegistrationPresenter;

public class RegistrationStepFragment extends BaseFragment {
    protected RegistrationPresenter presenter;

    public void setPresenter(RegistrationPresenter presenter){
        this.presenter = presenter;
    }

}
