package com.selmenia.sosedionline.ui.home.alertunavailable;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.SubscriptionHolder;
import com.selmenia.sosedionline.data.model.FAQ;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.home.faq.intercom.FaqDetailsInjector;
import com.selmenia.sosedionline.ui.home.receipts.current.CurrentReceiptFragment;
import com.selmenia.sosedionline.ui.home.video.VideoFragment;
import com.selmenia.sosedionline.ui.profile.changestatus.ChangeUserStatusDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One fragment serves several layouts. layoutId picks both the inflated view and the branch taken
 * in onUpdatedCompany.
 */
public class AlertUnavailableFragment extends BaseFragment implements AlertUnavailableView {

    @BindView(R.id.app_bar)
    View mAppBar;
    @BindView(R.id.no_intercoms)
    View mNoIntercomsLayout;
    AlertUnavailablePresenter presenter;
    @BindView(R.id.confirm_status)
    @Nullable
    View confirmStatusButton;
    /**
     * These defaults apply when no arguments bundle is set.
     */
    private Long faqId = 1L;
    private Integer layoutId = R.layout.fragment_alert_intercom;
    private FAQ faq;
    private boolean faqLoaded = false;

    /**
     * These keys must match the ones read in onCreateView.
     */
    public static AlertUnavailableFragment newInstance(Long faqId, int layoutId) {
        AlertUnavailableFragment fragment = new AlertUnavailableFragment();
        Bundle args = new Bundle();
        args.putSerializable("onlinedom_faq details", faqId);
        args.putSerializable("onlinedom_faq details layout", layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    private void onConfirmStatusClick(View v) {
        if (getContext() != null)
            new ChangeUserStatusDialog(getContext(), this, presenter.dataManager).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If a key is missing from a present bundle, the field becomes null. A null layoutId then
        // fails on unboxing in inflate.
        Bundle args = getArguments();
        if (args != null) {
            faqId = (Long) args.getSerializable("onlinedom_faq details");
            layoutId = (Integer) args.getSerializable("onlinedom_faq details layout");
        }
        View view = inflater.inflate(layoutId, container, false);

        ((BaseActivity) getActivity()).getComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach().
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        // The FAQ loads asynchronously. Read-more clicks do nothing until showFaq sets faqLoaded.
        presenter.loadFaq(faqId);
        // confirm_status exists only in some layouts, hence the null check.
        if (confirmStatusButton != null)
            confirmStatusButton.setOnClickListener(v -> onConfirmStatusClick(v));
    }

    @Override
    public void showFaq(FAQ faq) {
        this.faq = faq;
        faqLoaded = true;
    }

    @Override
    public void showReceipt(Receipt client) {
        getNavigator().navigateTo(CurrentReceiptFragment.newInstance(client), null);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDetach();
    }

    @OnClick(R.id.back_image_view)
    void hideNoIntercomsScreen() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @OnClick(R.id.read_more_label)
    void onReadMoreClick() {
        // Except for fragment_alert_can_meter, back is pressed before the details are pushed, so
        // this screen is not left beneath them.
        if (faqLoaded) {
            if (getActivity() != null && layoutId != R.layout.fragment_alert_can_meter)
                getActivity().onBackPressed();
            getNavigator().navigateTo(FaqDetailsInjector.newInstance(faq), null);
        }
    }
    @Subscribe
    public void onUpdatedCompany(SubscriptionHolder event) {
        // Only the camera, intercom and receipt layouts react. Other layouts ignore the event.
        switch (layoutId) {
            case R.layout.fragment_alert_can_camera:
                // Once the camera is allowed, this screen is left and video opens.
                if (presenter.getSelectedTenant() != null && presenter.getSelectedTenant().canCamera) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                        getNavigator().navigateTo(VideoFragment.newInstance(), null);
                    }

                }
                break;
            case R.layout.fragment_alert_can_intercom:
                if (presenter.getSelectedTenant() != null && presenter.getSelectedTenant().canIntercom) {
                    if (getActivity() != null)
                        getActivity().onBackPressed();
                }
                break;
            case R.layout.fragment_alert_can_receipt:
                if (presenter.getSelectedTenant() != null && presenter.getSelectedTenant().canReceipt) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                        // Shows the receipt for the current company after leaving this screen.
                        presenter.showCachedReceipt();
                    }
                }
                break;
        }
    }

}
