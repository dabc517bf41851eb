package com.selmenia.sosedionline.ui.home.alertunavailable;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.FAQ;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.Tenant;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the unavailable-feature screen. It never registers on EventBus itself, though
 * detachView unregisters.
 */
public class AlertUnavailablePresenter extends BasePresenter<AlertUnavailableView> {


    /**
     * Public so the fragment can hand it to ChangeUserStatusDialog.
     */
    public final AppRepository dataManager;
    private final MessagesProvider apiService;
    private Disposable disposable;

    AlertUnavailablePresenter(AppRepository dataManager, MessagesProvider apiService) {
        this.dataManager = dataManager;
        this.apiService = apiService;
    }

    private void showFaq(FAQ faq) {
        ifViewAttached(view -> showFaqView(faq, view));
    }

    private static void showFaqView(FAQ faq, AlertUnavailableView view) {
        view.showFaq(faq);
    }

    private void showCachedReceiptView(AlertUnavailableView view) {
        view.showReceipt(apiService.getReceipt());
    }


    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        super.detachView();
        if (disposable != null)
            disposable.dispose();
    }

    void loadFaq(long faqId) {
        // The result reaches the view only if it is still attached.
        execute(dataManager.getFaq(faqId), result -> showFaq(result));
    }

    @Override
    public void attachView(AlertUnavailableView view) {
        super.attachView(view);
    }

    // Finds the tenant entry whose id matches the selected company.
    public Tenant getSelectedTenant() {
        Subscription selectedSubscription = CompanyHolder.get.getSelectedCompany();
        for (Tenant tenant : selectedSubscription.tenants)
            if (tenant.id == selectedSubscription.id)
                return tenant;
        // Returns null when no tenant id equals the selected company id.
        return null;
    }

    /**
     * Shows the receipt from apiService. Does nothing when no view is attached.
     */
    public void showCachedReceipt() {
        ifViewAttached(view -> showCachedReceiptView(view));
    }
}
