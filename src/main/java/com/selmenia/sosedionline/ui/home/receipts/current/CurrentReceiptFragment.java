/*
 * Shows one receipt's amounts and routes the user's taps to a presenter. newInstance puts the
 * Receipt into the arguments bundle. onCreateView binds the views, injects the presenter through
 * the host activity's component, attaches it and then hands it the receipt. The presenter answers
 * through showReceipt, goBack, openUrl and openCustomPayment. The presenter is attached in
 * onCreateView and detached in onDestroyView, so its callbacks reach this fragment only while the
 * view exists.
 */
package com.selmenia.sosedionline.ui.home.receipts.current;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.browser.customtabs.CustomTabsIntent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.home.receipts.ReceiptsFragment;
import com.selmenia.sosedionline.ui.home.receipts.ReceiptsScreen;
import com.selmenia.sosedionline.ui.home.receipts.custompayment.CustomReceiptPaymentFragment;
import com.selmenia.sosedionline.ui.home.receipts.payments.PaymentsFragment;

public class CurrentReceiptFragment extends BaseFragment implements ReceiptsScreen, CurrentReceiptView {

    /**
     * Stores the receipt under the key that onCreateView reads back, so the two string literals
     * must stay identical.
     */
    public static CurrentReceiptFragment newInstance(Receipt receipt) {
        CurrentReceiptFragment fragment = new CurrentReceiptFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("onlinedom_receipt", receipt);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Assigned by CurrentReceiptFragment_MembersInjector, which is why it is package-private; it
     * stays null until injectDependencies runs.
     */
    CurrentReceiptPresenter presenter;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are unusable before it runs.
     */
    @BindView(R.id.receiptViewFlipper)
    ViewFlipper receiptViewFlipper;
    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.paidStampImageView)
    ImageView paidStampImageView;
    @BindView(R.id.payForTextView)
    TextView payForTextView;
    @BindView(R.id.payForValueTextView)
    TextView payForValueTextView;
    @BindView(R.id.debtOnTextView)
    TextView debtOnTextView;
    @BindView(R.id.debtOnValueTextView)
    TextView debtOnValueTextView;
    @BindView(R.id.accruedInTextView)
    TextView accruedInTextView;
    @BindView(R.id.accruedInValueTextView)
    TextView accruedInValueTextView;
    @BindView(R.id.recountTextView)
    TextView recountTextView;
    @BindView(R.id.accruedPenaltyTextView)
    TextView accruedPenaltyTextView;
    @BindView(R.id.accruedPenaltyValueTextView)
    TextView accruedPenaltyValueTextView;
    @BindView(R.id.paidInTextView)
    TextView paidInTextView;
    @BindView(R.id.paidInValueTextView)
    TextView paidInValueTextView;
    /**
     * The field name differs from its layout id; it holds the tax amount itself, not a label.
     */
    @BindView(R.id.taxValueTextView)
    TextView taxTextView;
    @BindView(R.id.payButton)
    Button payButton;

    @Override
    public void onDestroyView() {
        // Detaching before super unregisters the presenter from the event bus, so payment events
        // stop reaching a view that is being torn down.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_receipt, container, false);
        // Binding must precede setupListeners, which dereferences backImageView.
        ButterKnife.bind(this, view);

        // Injection must precede attachView, because presenter is null until then.
        injectDependencies();
        setupListeners();

        // Attaching first lets setReceipt below push the receipt straight to showReceipt; it also
        // registers the presenter for sticky events, which may trigger a payment request right
        // away.
        presenter.attachView(this);

        Bundle bundle = getArguments();
        // Without arguments no receipt is set, and the flipper keeps whatever child the layout
        // shows first.
        if (bundle != null) {
            Receipt receipt = (Receipt) bundle.getSerializable("onlinedom_receipt");
            presenter.setReceipt(receipt);
        }

        return view;
    }

    private void injectDependencies() {
        // Only a BaseActivity exposes the component; any other host leaves presenter unset.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.getComponent().inject(this);
        }
    }

    private void setupListeners() {
        backImageView.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        // Back goes through the presenter, which calls goBack only while this view is attached.
        presenter.returnToPrevious();
    }

    @Override
    public void goBack() {
        // getActivity is null once the fragment is detached, so a late callback does nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void openUrl(String url) {
        // Without a Context the URL cannot be launched, so the call is silently dropped.
        if (getContext() == null) {
            return;
        }

        // The default builder gives a Custom Tab with no toolbar changes.
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.launchUrl(getContext(), Uri.parse(url));
    }

    @Override
    public void showReceipt(Receipt receipt) {
        // Details are shown only when both the receipt and its clientitem exist; otherwise the
        // flipper switches to child 1.
        boolean isContentAvailable = receipt != null && receipt.clientitem != null;

        // the first child holds the receipt details
        receiptViewFlipper.setDisplayedChild(isContentAvailable ? 0 : 1);

        if (isContentAvailable) {
            // A paid receipt shows the stamp, disables the pay button and gives it the cancel
            // background; an unpaid one hides the stamp and keeps the button enabled with the
            // sign-in background.
            paidStampImageView.setVisibility(receipt.isPaid ? View.VISIBLE : View.GONE);
            payButton.setEnabled(!receipt.isPaid);
            payButton.setBackgroundResource(receipt.isPaid ? R.drawable.bg_ticket_cancel : R.drawable.bg_sign_in);

            // Each amount is formatted through the same string resource with that field as its
            // only argument.
            payForValueTextView.setText(getString(R.string.rubble, receipt.total));
            debtOnValueTextView.setText(getString(R.string.rubble, receipt.debt));
            accruedInValueTextView.setText(getString(R.string.rubble, receipt.accrued));
            recountTextView.setText(getString(R.string.rubble, receipt.recalculation));
            accruedPenaltyValueTextView.setText(getString(R.string.rubble, receipt.fine));
            paidInValueTextView.setText(getString(R.string.rubble, receipt.paid));
            taxTextView.setText(getString(R.string.rubble, receipt.taxAmount));
        }
    }

    @Override
    public void openCustomPayment(Receipt receipt) {
        // Opens the screen where the user enters their own payment amount, passing the current
        // receipt along.
        getNavigator().navigateTo(CustomReceiptPaymentFragment.newInstance(receipt), null);
    }

    /**
     * One handler serves all three views; their debounced listeners are set by
     * CurrentReceiptFragment_ViewBinding.
     */
    @OnClick({R.id.receiptsMenuView, R.id.paymentsMenuView, R.id.payButton})
    void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.receiptsMenuView:
                getNavigator().navigateTo(ReceiptsFragment.newInstance(), null);
                break;
            case R.id.paymentsMenuView:
                getNavigator().navigateTo(PaymentsFragment.newInstance(), null);
                break;
            case R.id.payButton:
                // Paying goes through the presenter, which does nothing while no receipt has been
                // set.
                presenter.payReceipt();
                break;
        }
    }
}
