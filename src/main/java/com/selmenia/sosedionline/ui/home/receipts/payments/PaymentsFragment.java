/*
 * Screen listing payments, optionally for one chosen year. onCreateView inflates the layout, binds
 * views and gets the presenter injected from the hosting activity's component. It then builds the
 * adapter and only then attaches the presenter, whose load ends in showPayments or
 * showPlaceholder. The year picker and back icon forward to the presenter, and onDestroyView
 * detaches it so later reloads and events no longer reach this view.
 */
package com.selmenia.sosedionline.ui.home.receipts.payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Payment;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.home.receipts.ReceiptsScreen;
import com.selmenia.sosedionline.ui.home.receipts.YearPickerDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PaymentsFragment extends BaseFragment implements ReceiptsScreen, PaymentsView {


    /**
     * Creates the fragment with an empty arguments bundle; no values are passed in.
     */
    public static PaymentsFragment newInstance() {
        PaymentsFragment fragment = new PaymentsFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @BindView(R.id.backImageView) ImageView backImageView;

    @BindView(R.id.placeholderTextView) View placeholderTextView;
    @BindView(R.id.paymentsRecyclerView) RecyclerView paymentsRecyclerView;
    @BindView(R.id.yearTextView) TextView yearTextView;

    /**
     * Written directly by the members injector during injectDependencies, and unset before that.
     */
    PaymentsPresenter presenter;

    /**
     * Must exist before attachView, because the presenter's load results are rendered through it
     * in showPayments.
     */
    private PaymentsAdapter adapter;

    @OnClick(R.id.pickYearImageView)
    void pickYearClick() {
        // The dialog needs a context, so a click while the fragment is detached is ignored.
        if (getContext() == null) {
            return;
        }
        // Year 0 means none is set, so the picker then opens on the current calendar year;
        // otherwise it opens on the presenter's stored year.
        new YearPickerDialog(getContext(),
                presenter.getYear() != 0 ? presenter.getYear() : Calendar.getInstance().get(Calendar.YEAR),
                this::updateYear)
                .show();
    }

    /**
     * Shows the picked year in parentheses using default-locale digits, then setYear stores it and
     * reloads the list.
     */
    private void updateYear(Integer year) {
        yearTextView.setText(String.format(Locale.getDefault(), "(%d)", year));
        presenter.setYear(year);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payments, container, false);
        ButterKnife.bind(this, rootView);
        // Injection has to precede attachView below, since the presenter field is unset until it
        // runs.
        injectDependencies();
        setupViews();
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching unregisters the presenter from the event bus, so attaching it again to the
        // next view of this fragment does not register it twice.
        presenter.detachView();
        super.onDestroyView();
    }

    private void injectDependencies() {
        // Only a BaseActivity host supplies the component that injects this fragment.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent()
                    .inject(this);
        }
    }

    private void setupViews() {
        backImageView.setOnClickListener(this::onBackClick);
        adapter = new PaymentsAdapter();
        paymentsRecyclerView.setAdapter(adapter);
    }

    private void onBackClick(View v) {
        presenter.onBackClicked();
    }

    @Override
    public void showPayments(List<Payment> payments) {
        // Hides the placeholder and shows the list; showPlaceholder does the reverse, so after
        // either call only one of the two is visible.
        placeholderTextView.setVisibility(View.GONE);
        paymentsRecyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(payments);
    }

    @Override
    public void showPlaceholder() {
        paymentsRecyclerView.setVisibility(View.GONE);
        placeholderTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void goBack() {
        // Without a host activity there is nothing to go back from, so the call does nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
