/*
 * Shows a full receipt breakdown: billing lines in a list, plus debt, paid, recalculation,
 * accrued, fine, tax, bill number and period. onCreateView binds the views, reads the receipt from
 * the arguments, injects the presenter, fills every field from the receipt, and then attaches the
 * presenter. The address line is set separately, through the showUser callback.
 */
package com.selmenia.sosedionline.ui.home.receipts.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.home.receipts.ReceiptsScreen;

public class ReceiptsDetailsFragment extends BaseFragment implements ReceiptsScreen, ReceiptDetailsView {

    @BindView(R.id.user_address)
    TextView userAddressTextView;

    @BindView(R.id.tax_container)
    View taxContainer;

    @BindView(R.id.user_bill)
    TextView userBillTextView;

    @BindView(R.id.amount_detail)
    TextView amountDetailTextView;

    @BindView(R.id.amount_detail_recount)
    TextView amountRecountDetailTextView;

    @BindView(R.id.amount_detail_accured_penalty)
    TextView amountAccuredPenaltyDetailTextView;

    @BindView(R.id.amount_detail_accured)
    TextView amountAccuredDetailTextView;

    @BindView(R.id.recyclerview_details)
    RecyclerView recyclerViewDetails;

    @BindView(R.id.scroll_container)
    View scrollContainer;

    @BindView(R.id.empty_list_container)
    View emptyReceiptDetailsContainer;

    @BindView(R.id.amount_detail_tax)
    TextView amountDetailTaxText;

    @BindView(R.id.month_year)
    TextView monthYearTextView;

    @BindView(R.id.amount_detail_paid)
    TextView amountDetailPaidText;

    @BindView(R.id.amount_detail_debt)
    TextView amountDetailDebtText;

    @Inject
    ReceiptDetailsPresenter presenter;

    /**
     * Read once from the arguments in onCreateView. showDetails dereferences it without a null
     * check, so the fragment must be created through newInstance with a receipt.
     */
    private Receipt receipt;
    private ReceiptsDetailsAdapter detailsAdapter;

    /**
     * Uses the same argument key as onCreateView.
     */
    public static ReceiptsDetailsFragment newInstance(Receipt receipt) {
        ReceiptsDetailsFragment fragment = new ReceiptsDetailsFragment();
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

    /**
     * Fills the screen from the receipt. With a non-empty details list and a context, it sets up a
     * vertical list and shows the total. An empty or null list, or a null context, hides the
     * scroll container and shows the empty view instead.
     */
    private void showDetails() {
        if (receipt.details != null && receipt.details.size() > 0 && getContext() != null) {
            detailsAdapter = new ReceiptsDetailsAdapter(receipt.details, getContext());
            recyclerViewDetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerViewDetails.setNestedScrollingEnabled(false);
            recyclerViewDetails.setAdapter(detailsAdapter);
            amountDetailTextView.setText(getContext().getString(R.string.rubble, receipt.total));
        } else {
            scrollContainer.setVisibility(View.GONE);
            emptyReceiptDetailsContainer.setVisibility(View.VISIBLE);

        }
        // The tax row is only ever made visible here. With a taxAmount of zero or less, it keeps
        // whatever visibility the layout gives it.
        if (receipt.taxAmount > 0) {
            taxContainer.setVisibility(View.VISIBLE);
            amountDetailTaxText.setText(getString(R.string.rubble, receipt.taxAmount));
        }

        userBillTextView.setText(getString(R.string.bill_number_represent, receipt.billNumber));

        // These amounts are written on both branches above, including when the list is empty. A
        // null context leaves them unset.
        if (getContext() != null) {
            amountDetailDebtText.setText(getContext().getString(R.string.rubble, receipt.debt));
            amountDetailPaidText.setText(getContext().getString(R.string.rubble, receipt.paid));
            amountRecountDetailTextView.setText(getContext().getString(R.string.rubble, receipt.recalculation));
            amountAccuredDetailTextView.setText(getContext().getString(R.string.rubble, receipt.accrued));
            amountAccuredPenaltyDetailTextView.setText(getContext().getString(R.string.rubble, receipt.fine));
            // year is converted to text first, while month is passed as it is to the month_year
            // format.
            monthYearTextView.setText(getContext().getString(R.string.month_year, receipt.month, String.valueOf(receipt.year)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_receipt_details, container, false);
        ButterKnife.bind(this, rootView);

        Bundle arguments = getArguments();
        if (arguments != null) {
            receipt = (Receipt) arguments.getSerializable("onlinedom_receipt details");
        }

        // Injection must come before attachView, because presenter is only filled through a
        // BaseActivity's component.
        injectDependencies();
        showDetails();
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * Builds "city, address" from the user's city name and the full address of the company
     * selected in CompanyHolder. For example, city "A" and address "B" give "A, B".
     */
    @Override
    public void showUser(User user) {
        userAddressTextView.setText(
                String.format(
                        "%s, %s",
                        user.city.name,
                        CompanyHolder.get.getSelectedCompany().getFullAddress()
                )
        );
    }

    /**
     * Hands the click to the activity's back handling. Nothing happens if the fragment is
     * detached.
     */
    @OnClick(R.id.back_image_view)
    void backClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
