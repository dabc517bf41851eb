/*
 * A FAQDetailsFragment subclass that inflates fragment_faq_intercom and injects itself through the
 * activity component when hosted by a BaseActivity. newInstance stores the FAQ as a Serializable
 * under "ARG_FAQ_ID", and onCreateView binds the views before injecting.
 */
package com.selmenia.sosedionline.ui.home.faq.intercom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.FAQ;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.home.faq.FAQDetailsFragment;

public class FaqDetailsInjector extends FAQDetailsFragment {

    public static FaqDetailsInjector newInstance(FAQ faq) {
        FaqDetailsInjector fragment = new FaqDetailsInjector();
        Bundle args = new Bundle();
        // The whole FAQ object is stored under this key, so FAQ has to be Serializable to go into
        // the Bundle.
        args.putSerializable("ARG_FAQ_ID", faq);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq_intercom, container, false);
        ButterKnife.bind(this, view);
        injectDependencies();
        return view;
    }

    @Override
    protected void injectDependencies() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
        }
    }
}
