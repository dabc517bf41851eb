/*
 * Screen that lists receipts for a chosen year, or a placeholder when there are none. onCreateView
 * binds the views, injects the presenter, builds the adapter and attaches itself as the view; the
 * presenter then loads and calls back showReceipts or showPlaceholder. Taps on a row, the back
 * icon and the year picker go to the presenter, which answers through showReceiptDetails, goBack
 * or a reload.
 */
package com.selmenia.sosedionline.ui.home.receipts;

import android.os.Bundle;
import android.util.Log;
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
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.home.receipts.details.ReceiptsDetailsFragment;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ReceiptsFragment extends BaseFragment implements ReceiptsScreen, ReceiptsView {

    /**
     * Set by injectDependencies; stays null if the host activity is not a BaseActivity.
     */
    ReceiptsPresenter presenter;

    @BindView(R.id.backImageView)
    ImageView backImageView;

    @BindView(R.id.placeholderTextView)
    View placeholderTextView;

    @BindView(R.id.paymentsRecyclerView)
    RecyclerView paymentsRecyclerView;

    @BindView(R.id.yearTextView)
    TextView yearTextView;

    private ReceiptsAdapter adapter;

    public static ReceiptsFragment newInstance() {
        ReceiptsFragment fragment = new ReceiptsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void showReceiptDetails(Receipt payment) {
        Log.d("receipt", "openReceiptDetailsFragment: " + payment);

        getNavigator().navigateTo(ReceiptsDetailsFragment.newInstance(payment), null);
    }

    private void onYearSelected(Integer year) {
        // Shows the chosen year in parentheses, so 2019 becomes "(2019)", then asks the presenter
        // to reload for that year.
        yearTextView.setText(String.format(Locale.getDefault(), "(%d)", year));
        presenter.setYear(year);
    }

    private void injectDependencies() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
        }
    }

    private void setupViews() {
        backImageView.setOnClickListener(this::onBackClick);

        // The method reference captures the presenter object right here, so injection must already
        // have run; a null presenter throws at this line.
        adapter = new ReceiptsAdapter(presenter::onReceiptClicked);
        paymentsRecyclerView.setAdapter(adapter);
    }

    private void onBackClick(View v) {
        presenter.onBackClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipts, container, false);
        ButterKnife.bind(this, view);

        // Order matters: views must be bound before setupViews uses them, and the adapter must
        // exist before attachView starts a load whose result reaches showReceipts.
        injectDependencies();
        setupViews();
        presenter.attachView(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching unregisters the presenter from the event bus, so attaching it again to the
        // next view of this fragment does not register it twice.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showReceipts(List<Receipt> receipts) {
        // After either show method, exactly one of the list and the placeholder is visible.
        placeholderTextView.setVisibility(View.GONE);
        paymentsRecyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(receipts);
    }

    @Override
    public void showPlaceholder() {
        paymentsRecyclerView.setVisibility(View.GONE);
        placeholderTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.pickYearImageView)
    void pickYearClick() {
        // getContext is null while the fragment is not attached, so no dialog can be built.
        if (getContext() == null) {
            return;
        }

        // A stored year of 0 means none has been picked yet, so the picker opens on the current
        // calendar year.
        new YearPickerDialog(
                getContext(),
                presenter.getYear() != 0 ? presenter.getYear() : Calendar.getInstance().get(Calendar.YEAR),
                this::onYearSelected
        ).show();
    }
}
