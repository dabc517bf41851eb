/*
 * Shows one receipt's total and month, lets the user edit the amount to pay, and hands that text
 * to a presenter that checks it. onCreateView binds the views, injects and attaches the presenter,
 * then gives it the receipt from the arguments and fills the fields. Pressing the pay view sends
 * the raw text to the presenter, which calls closeScreen when it accepts the amount. The back view
 * also closes the screen.
 */
package com.selmenia.sosedionline.ui.home.receipts.custompayment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.home.receipts.ReceiptsScreen;

public class CustomReceiptPaymentFragment extends BaseFragment implements ReceiptsScreen, CustomReceiptPaymentView {

    @BindView(R.id.amount_sum)
    EditText sumToPayEditText;

    @BindView(R.id.to_pay_title)
    TextView toPayTitleText;

    @BindView(R.id.amount_detail)
    TextView amountDetailText;

    @Inject
    CustomReceiptPaymentPresenter presenter;

    /**
     * The receipt travels as a Serializable argument under the same key that onCreateView reads.
     * If the two keys differ, the screen opens without a receipt.
     */
    public static CustomReceiptPaymentFragment newInstance(Receipt receipt) {
        CustomReceiptPaymentFragment fragment = new CustomReceiptPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("onlinedom_receipt details", receipt);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void injectDependencies() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_custom_receipt_payment, container, false);
        // Binding must come before showReceipt so the text fields exist. Injection must come
        // before attachView, because presenter is only filled through a BaseActivity's component.
        ButterKnife.bind(this, rootView);
        injectDependencies();
        presenter.attachView(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            Receipt receipt = (Receipt) arguments.getSerializable("onlinedom_receipt details");
            // setReceipt runs even when the receipt is null, and it runs before the first pay
            // click can reach the presenter.
            presenter.setReceipt(receipt);
            if (receipt != null) {
                showReceipt(receipt);
            }
        }
        return rootView;
    }

    @Override
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.post_ticket_view)
    void paySum() {
        // The text goes to the presenter unparsed. Empty or non-numeric text, or a sum above the
        // total, leaves the screen open.
        presenter.pay(sumToPayEditText.getText().toString());
    }

    public void showReceipt(Receipt receipt) {
        amountDetailText.setText(getString(R.string.rubble, receipt.total));
        // The amount is prefilled with the full total, so pressing pay without editing offers the
        // whole receipt.
        sumToPayEditText.setText(String.valueOf(receipt.total));
        toPayTitleText.setText(getString(R.string.receipt_to_pay, receipt.month));
    }

    @OnClick(R.id.back_image_view)
    void backClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
