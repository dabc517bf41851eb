/*
 * Contract between AddTicketPresenter and the screen it drives. The presenter changes the screen
 * only through these methods, passing lists, names, Android View visibility constants, string
 * resource ids and totals.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import com.selmenia.sosedionline.data.model.CompanyService;
import com.selmenia.sosedionline.data.model.PaidService;
import com.selmenia.sosedionline.data.model.ServiceCategory;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.io.File;
import java.util.List;

public interface AddTicketView extends BaseView {
    void showCategories(List<ServiceCategory> serviceCategories);

    /**
     * Receives View.VISIBLE or View.GONE.
     */
    void setCategoryVisibility(int visibility);

    void setPaidServicesAllowed(boolean isPaid);

    void setTitle(int resId);

    void setCategoryName(String category);

    void showServices(List<CompanyService> services);

    void setServiceName(String name);

    void showSelectedIds(List<Integer> selectedIds);

    void setSelectedIndex(int index);

    void setSumVisible(boolean visible);

    void updatePaymentType();

    void setDetailsVisibility(int visibility);

    void showServiceList();

    void hideServiceList();

    void showServiceDetails();

    void showAttachment(File file);

    void showNoServiceSelected();

    void showEmptyDescription();

    void showTicket(Ticket ticket);

    void showPaymentType(Integer type);

    /**
     * Takes a string resource id, not message text.
     */
    void showError(int message_res);

    void showTicketActions();

    void hideProgress();

    void setEmptyHintVisible(boolean show);

    void showPaidServiceList(List<PaidService> paidServices);

    void initPaidServicesLists();

    void showPaidServices(List<PaidService> paidServices, String summary);

    void hideSummary();

    /**
     * Takes the chosen item count first and the total price second.
     */
    void showSumAndCount(int num_chosen, int sum_paid);

    void setServiceListVisibility(int visibility);

    void setCashSumVisible(boolean visible);

    /**
     * Called to end the screen after a save, a payment submission or a cancel.
     */
    void close();
}
