/*
 * Drives the add-ticket screen. It builds the category list from the selected company's services,
 * then answers category, service, payment-type and paid-service choices by resetting totals and
 * updating the AddTicketView, and finally creates the ticket through AppRepository. Paid-service
 * state lives in shared fields (chosenPaidServices, selectedPaidServices, sumPaid, chosenCount):
 * selectCategory, selectService, updatePaidServices, restorePaidServices and resetPaidServices
 * rewrite them, and createTicket and onTicketSaved read them later. Submission runs in a fixed
 * order: updateCashSum, then the checks in applyDescription, then createTicket, then
 * saveWithAttachments, which uploads photos when there are any. The chain ends in onTicketSaved,
 * which posts events on the EventBus and closes the view.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import android.text.TextUtils;
import android.view.View;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.common.EventBus;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.event.TicketHolder;
import com.selmenia.sosedionline.data.event.TicketWrapper;
import com.selmenia.sosedionline.data.model.Company;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.CompanyService;
import com.selmenia.sosedionline.data.model.EstimateModel;
import com.selmenia.sosedionline.data.model.PaidService;
import com.selmenia.sosedionline.data.model.ServiceCategory;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.UpdatePaidServicesBackupModel;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddTicketPresenter extends BasePresenter<AddTicketView> {

    private final AppRepository repository;
    private final EventBus bus;
    private Ticket ticket;
    private Company company = null;
    /**
     * Files picked by the user; addAttachment and removeAttachment edit this list, and the upload
     * chain clears it when the upload ends.
     */
    private final List<File> attachments = new ArrayList<>();
    /**
     * -1 means no service is chosen; while it stays -1, applyDescription shows
     * showNoServiceSelected instead of creating a ticket.
     */
    private long serviceId = -1;
    private List<CompanyService> companyServices = new ArrayList<>();
    /**
     * Holds one entry per category number found among the company's services, built in the
     * constructor and sorted by ascending category.
     */
    private List<ServiceCategory> serviceCategories = new ArrayList<>();
    private List<PaidService> paidServices = new ArrayList<>();
    /**
     * Every paid service passed to updatePaidServices or restorePaidServices, including those
     * whose numChosen is zero; createTicket sends only entries with numChosen above zero.
     */
    private List<PaidService> chosenPaidServices = new ArrayList<>();
    /**
     * The entries of chosenPaidServices with a non-zero numChosen; updateSummary shows this
     * subset.
     */
    private List<PaidService> selectedPaidServices = new ArrayList<>();
    private List<Integer> selectedIds = new ArrayList<>();
    /**
     * Category number from the last selectCategory call, compared with the ServiceCategory
     * constants; it is 0 until a category is chosen.
     */
    private int categoryType = 0;
    /**
     * Total price: the sum of numChosen times price over chosenPaidServices, or the value taken
     * from a backup.
     */
    public int sumPaid = 0;
    public int chosenCount = 0;
    /**
     * Set by setPaymentType, true for the card option and false for cash; it gates the
     * TicketWrapper event and the cash sum field.
     */
    private boolean cardPayment = false;
    /**
     * When true, a ticket whose serviceList.totalPrice is above zero also leads to a TicketWrapper
     * event.
     */
    private boolean paidServicesRequired = false;

    AddTicketPresenter(AppRepository repository, EventBus bus) {

        this.repository = repository;
        this.bus = bus;

        // With no selected company, company stays null and the category list stays empty, so
        // updateServiceList, updateCategoryList and updateSelectedIds do nothing.
        if (CompanyHolder.get.getSelectedCompany() != null) {

            company = CompanyHolder.get.getSelectedCompany().company;

            companyServices = company.services;

            // The flags make sure each category is added only once, even when many services share
            // it.
            boolean hasServices = false, hasEmergencies = false, hasAppeals = false;

            for (CompanyService s : companyServices) {
                switch (s.category) {
                    case 1:
                        if (!hasServices) {
                            hasServices = true;
                            serviceCategories.add(new ServiceCategory(1, "Услуги", 1));
                        }
                        break;
                    case 2:
                        if (!hasAppeals) {
                            hasAppeals = true;
                            serviceCategories.add(new ServiceCategory(2, "Обращения", 2));
                        }
                        break;
                    case 3:
                        if (!hasEmergencies) {
                            hasEmergencies = true;
                            // The emergency entry also carries the id of the first category-3
                            // service, which selectCategory uses directly as serviceId.
                            serviceCategories.add(new ServiceCategory(3, "Аварийные заявки", 3, s.id));
                        }
                        break;
                }

            }

            // Example: services in categories 3, 1, 3 add entries in the order 3, 1, and sorting
            // turns this into 1, 3.
            Collections.sort(serviceCategories, (left, right) ->
                    AddTicketPresenter.compareCategories(left, right)
            );

        }


    }

    /**
     * Compares by category number only; equal numbers give 0.
     */
    private static int compareCategories(ServiceCategory a, ServiceCategory b) {
        if (a.category == b.category) return 0;
        return a.category < b.category ? -1 : 1;
    }

    private static void applySelectedIndex(final int index, final AddTicketView r) {
        r.setSelectedIndex(index);
    }

    /**
     * The paid-service JSON is built only when both chosenCount and sumPaid are positive;
     * otherwise an empty string is sent. Example: entries {id 5, num 2} and {id 7, num 0} give an
     * array with one object holding id 5 and num 2.
     */
    private void createTicket(long serviceId, String description, List<File> attachments, EstimateModel estimate) {
        String paidServicesString = "";

        if (chosenCount > 0 && sumPaid > 0) {
            // Paid services with a chosen quantity, sent as [{"id": ..., "num": ...}]
            JSONArray paidServices = new JSONArray();

            for (PaidService pss : chosenPaidServices) {
                if (pss.numChosen > 0) {
                    try {
                        paidServices.put(new JSONObject()
                                .put("id", pss.id)
                                .put("num", pss.numChosen));
                    } catch (JSONException e) {
                        // If one entry fails to build, the error is printed and that entry is left
                        // out; the others are still sent.
                        e.printStackTrace();
                    }
                }

            }

            paidServicesString = paidServices.toString();

        }

        // On success the newly created ticket, not this.ticket, is passed to saveWithAttachments.
        execute(repository.createTicket(
                serviceId,
                description,
                paidServicesString,
                estimate.cashPayment,
                estimate.cashSum),
                ticket -> saveWithAttachments(attachments, ticket));
    }

    private static void applyService(final CompanyService service, final AddTicketView r) {
        r.setServiceName(service.name);
        r.showServiceDetails();
    }

    private static void applyCategory(final ServiceCategory category, final AddTicketView r) {
        // The category row is visible only for the category whose id is 1.
        r.setCategoryVisibility(category.id == 1 ? View.VISIBLE : View.GONE);
        r.setCategoryName(category.name);
        r.showServiceList();
        r.hideServiceList();
    }

    /**
     * The attachment list is cleared when the upload ends, whether it succeeds or fails. On
     * failure the error is shown, but onTicketSaved still runs with the ticket that was already
     * created, so the screen closes.
     */
    private void uploadAttachments(Ticket ticket, List<File> attachments) {
        subscribe(repository.createTicketWithPhotos(ticket, attachments)
                        .doFinally(attachments::clear),
                this::onTicketSaved, e -> {
                    e.printStackTrace();
                    ifViewAttached(r -> r.showError(R.string.there_was_an_error));
                    onTicketSaved(ticket);
                }, true);
    }

    /**
     * Used when sumPaid is positive, to show the paid-service list with the current count and
     * total.
     */
    private void applyTotals(final AddTicketView r) {
        r.setServiceListVisibility(View.VISIBLE);
        r.showSumAndCount(chosenCount, sumPaid);
    }

    private static void applyAttachment(final File file, final AddTicketView r) {
        r.showAttachment(file);
    }

    /**
     * The cash sum field stays visible only while cash is the chosen payment type.
     */
    private void applyPaymentType(final Integer paymentType, final AddTicketView r) {
        r.showPaymentType(paymentType);
        r.updatePaymentType();
        r.setCashSumVisible(!cardPayment);
    }

    /**
     * The checks run in order, so a missing service is reported before an empty description;
     * TextUtils.isEmpty treats null and "" the same. The ticket is created only when both checks
     * pass.
     */
    private void applyDescription(final String description, final EstimateModel estimate, final AddTicketView r) {
        if (serviceId == -1) {
            r.showNoServiceSelected();
        } else if (TextUtils.isEmpty(description)) {
            r.showEmptyDescription();
        } else {
            createTicket(serviceId, description, attachments, estimate);
        }
    }

    /**
     * Called on the main thread from loadServices. A null or empty list leaves the view untouched.
     */
    private void setPaidServices(ArrayList<PaidService> paidServices) throws Exception {
        this.paidServices = paidServices;

        if (this.paidServices != null && this.paidServices.size() > 0) {
            getView().setSumVisible(true);
            ((AddTicketView) getView()).showPaidServiceList(this.paidServices);


        }


    }

    /**
     * An empty attachment list skips the upload and finishes at once.
     */
    private void saveWithAttachments(final List<File> attachments, final Ticket ticket) {
        if (attachments.size() > 0) {
            uploadAttachments(ticket, attachments);
        } else {
            onTicketSaved(ticket);
        }
    }

    private void handleLoadError(Throwable ignore) throws Exception {
        getView().showError((R.string.there_was_an_error));
    }

    private static ArrayList toArrayList(List<PaidService> paidServices) throws Exception {
        return (ArrayList) paidServices;
    }

    /**
     * Stores the fetched ticket in place of the one passed to loadTicket, then shows it, hides the
     * progress and shows its actions.
     */
    private void onTicketLoaded(Ticket ticket) throws Exception {
        this.ticket = ticket;

        getView().showTicket(ticket);
        getView().hideProgress();
        getView().showTicketActions();
    }

    /**
     * subscribeOn puts the repository work on the io scheduler wherever it sits in the chain. The
     * list then reaches setPaidServices on the main thread, and errors are only printed.
     */
    public void loadServices(int serviceId) {

        repository.getPaidServices(serviceId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(AddTicketPresenter::toArrayList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(paidServices -> setPaidServices(paidServices),
                        Throwable::printStackTrace);

    }

    /**
     * Removes the file from the list, deletes it from disk, then tells the view which index to
     * select.
     */
    void removeAttachment(int index, File file) {
        attachments.remove(file);
        file.delete();
        ifViewAttached(r -> applySelectedIndex(index, r));
    }

    /**
     * Choosing a service throws away earlier paid-service choices and hides the totals and summary
     * before the paid services of the new service are loaded.
     */
    void selectService(CompanyService service) {

        chosenPaidServices = new ArrayList<>();
        selectedPaidServices = new ArrayList<>();
        sumPaid = 0;


        if (isViewAttached()) {
            getView().showSumAndCount(0, 0);
        }

        if (isViewAttached()) {
            getView().setServiceListVisibility(View.GONE);
        }

        serviceId = service.id;

        if (isViewAttached()) getView().setSumVisible(false);

        if (isViewAttached()) {
            getView().hideSummary();
        }


        loadServices((int) serviceId);


        ifViewAttached(r -> applyService(service, r));

    }

    /**
     * Resets paid-service state like selectService, then branches. The emergency category takes
     * its stored service id, hides the details and loads its paid services at once. Any other
     * category sets serviceId back to -1, so a service must still be picked. Paid services are
     * allowed only for SERVICES, and a title is set only for SERVICES and APPEALS.
     */
    void selectCategory(ServiceCategory serviceCategory) {
        chosenPaidServices = new ArrayList<>();
        selectedPaidServices = new ArrayList<>();
        sumPaid = 0;
        categoryType = serviceCategory.category;

        if (isViewAttached()) getView().hideSummary();

        if (isViewAttached()) {
            getView().showSumAndCount(0, 0);
        }

        if (isViewAttached()) {
            getView().setServiceListVisibility(View.GONE);
        }

        if (isViewAttached()) getView().setSumVisible(false);

        if (isViewAttached()) {
            getView().hideSummary();
        }

        // Drops the paid-service list loaded earlier.
        paidServices = new ArrayList<>();
        if (categoryType == ServiceCategory.EMERGENCY) {
            serviceId = serviceCategory.serviceID;
            if (isViewAttached()) getView().setDetailsVisibility(View.GONE);

            if (isViewAttached()) {
                getView().showSumAndCount(0, 0);
            }

            if (isViewAttached()) {
                getView().setServiceListVisibility(View.GONE);
            }

            if (isViewAttached()) getView().setSumVisible(false);
            loadServices((int) serviceId);
        } else {
            serviceId = -1;
            if (isViewAttached()) getView().setDetailsVisibility(View.VISIBLE);
        }

        if (categoryType != ServiceCategory.SERVICES) {
            if (isViewAttached()) getView().setPaidServicesAllowed(false);
        } else {
            if (isViewAttached()) getView().setPaidServicesAllowed(true);
        }


        ifViewAttached(r -> applyCategory(serviceCategory, r));

        switch (categoryType) {
            case ServiceCategory.SERVICES:
                if (isViewAttached()) getView().setTitle((R.string.tickets_service_type));
                break;
            case ServiceCategory.APPEALS:
                if (isViewAttached()) getView().setTitle((R.string.tickets_appeals_type));
                break;
            default:

                break;
        }

    }

    /**
     * Stores the passed ticket right away, then replaces it through onTicketLoaded once the
     * repository returns the full ticket; a failure shows a generic error.
     */
    public void loadTicket(Ticket ticket) {
        this.ticket = ticket;
        repository.getTicket(ticket.id)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::onTicketLoaded, error -> handleLoadError(error));
    }

    /**
     * Always posts a TicketHolder and closes the view. A TicketWrapper is posted only when card
     * payment is chosen and either the SERVICES category has a positive sumPaid or paid services
     * are required and the ticket's total price is positive. In that case the ticket's estimate is
     * first marked as non-cash, given cashSum and tagged with the message id.
     */
    public void submitPayment(Ticket ticket, Float cashSum, long id) {

        bus.emit(new TicketHolder(ticket));

        if ((categoryType == ServiceCategory.SERVICES && cardPayment && sumPaid > 0) ||
                (paidServicesRequired && ticket.serviceList.totalPrice > 0)) {
            if (cardPayment) {
                ticket.estimate.cashPayment = false;
                ticket.estimate.cashSum = cashSum;
                ticket.messageID = id;
                bus.emit(new TicketWrapper(ticket));
            }
        }

        ifViewAttached(AddTicketView::close);


    }

    /**
     * Rebuilds paid-service state from a backup: sumPaid and chosenCount are copied as stored, not
     * recomputed, and selectedPaidServices keeps the entries whose numChosen is above zero.
     */
    void restorePaidServices(UpdatePaidServicesBackupModel updatePaidServicesBackupModel) {
        sumPaid = updatePaidServicesBackupModel.sumPaid;
        chosenCount = updatePaidServicesBackupModel.chosenCount;
        chosenPaidServices = new ArrayList<>();
        selectedPaidServices = new ArrayList<>();
        chosenPaidServices.addAll(updatePaidServicesBackupModel.paidServices);
        for (PaidService pss : updatePaidServicesBackupModel.paidServices) {
            if (pss.numChosen > 0) {
                selectedPaidServices.add(pss);
            }
        }

        updateSummary();
    }

    void addAttachment(File file) {

        attachments.add(file);
        ifViewAttached(r -> applyAttachment(file, r));

    }

    /**
     * Ids other than R.string.card and R.string.cash leave cardPayment unchanged but still go to
     * the view. A null id throws NullPointerException when the switch unboxes it.
     */
    void setPaymentType(Integer id) {
        switch (id) {
            case R.string.card:
                cardPayment = true;
                break;
            case R.string.cash:
                cardPayment = false;
                break;

        }

        ifViewAttached(r -> applyPaymentType(id, r));
    }

    /**
     * Builds the estimate and then submits through applyDescription; only the SERVICES category
     * fills it in. A comma is read as a decimal point and negative amounts become 0. The amount
     * counts as a cash payment only when cash is chosen and the paid-service total is positive.
     * Example: "12,5" with cash and sumPaid 300 gives cashSum 12.5 and cashPayment true; with card
     * it gives null and false.
     */
    void updateCashSum(String description, String cash) {

        EstimateModel estimateModel = new EstimateModel();

        if (categoryType == ServiceCategory.SERVICES) {


            float cashSum = 0;

            if (!cash.isEmpty()) {
                // A comma is read as the decimal separator; text that is not a number shows an error.
                try {
                    cashSum = Float.parseFloat(cash.replace(',', '.'));
                } catch (NumberFormatException e) {
                    ifViewAttached(r -> r.showError(R.string.there_was_an_error));
                    return;
                }
            }

            if (cashSum < 0) cashSum = 0;

            if (cardPayment == false && chosenCount > 0 && sumPaid > 0) {

                estimateModel.cashSum = cashSum;
                estimateModel.cashPayment = true;
            } else {
                estimateModel.cashSum = null;
                estimateModel.cashPayment = false;
            }
        }

        ifViewAttached(r -> applyDescription(description, estimateModel, r));
    }

    public void setSelectedIds(List<Integer> selected_ids) {

        selectedIds = selected_ids;
    }

    public void setPaidServicesRequired(boolean required) {

        paidServicesRequired = required;
    }


    void onCancel() {
        ifViewAttached(AddTicketView::close);
    }

    /**
     * Always posts a TicketHolder and closes the view. A TicketWrapper follows when card payment
     * in SERVICES has a positive sumPaid, or when paid services are required and the ticket's
     * total price is positive, whatever the payment type.
     */
    public void onTicketSaved(Ticket t) {

        bus.emit(new TicketHolder(t));

        if ((categoryType == ServiceCategory.SERVICES && cardPayment && sumPaid > 0) ||
                (paidServicesRequired && t.serviceList.totalPrice > 0)) {
            bus.emit(new TicketWrapper(t));
        }

        ifViewAttached(AddTicketView::close);

    }

    /**
     * Recomputes the totals from scratch over the given list. Example: an entry with numChosen 2
     * and price 150 plus an entry with numChosen 1 and price 0 give chosenCount 3 and sumPaid 300.
     * A zero total hides the list and shows zeros.
     */
    public void updatePaidServices(List<PaidService> pss) {
        sumPaid = 0;
        chosenCount = 0;

        chosenPaidServices = new ArrayList<>();
        chosenPaidServices.addAll(pss);

        selectedPaidServices = new ArrayList<>();

        for (PaidService s : chosenPaidServices) {
            chosenCount += s.numChosen;
            sumPaid += s.numChosen * s.price;
        }

        if (sumPaid > 0) {
            ifViewAttached(this::applyTotals);
        } else {

            getView().setServiceListVisibility(View.GONE);
            getView().showSumAndCount(0, 0);
        }

        for (PaidService s : chosenPaidServices) {
            if (s.numChosen != 0) {
                selectedPaidServices.add(s);
            }
        }

    }

    void closeView() {
        ifViewAttached(AddTicketView::close);
    }

    /**
     * Shows only the company's services whose category equals the last chosen category; with no
     * company it does nothing.
     */
    void updateServiceList() {

        if (company != null) {
            List<CompanyService> services = new ArrayList<>();

            for (CompanyService s : companyServices) {
                if (s.category == categoryType) {
                    services.add(s);
                }
            }

            if (isViewAttached()) ((AddTicketView) getView()).showServices(services);
        }
    }

    /**
     * The summary text is sumPaid as a plain decimal number; a total of zero or less hides the
     * summary.
     */
    void updateSummary() {
        if (sumPaid > 0 && isViewAttached()) {
            ((AddTicketView) getView()).showPaidServices(selectedPaidServices, String.format("%d", sumPaid));
        } else if (isViewAttached()) {
            ((AddTicketView) getView()).hideSummary();
        }
    }

    void updateCategoryList() {
        if (company != null) {
            if (isViewAttached()) ((AddTicketView) getView()).showCategories(serviceCategories);
        }
    }

    void updateSelectedIds() {
        if (company != null) {
            if (isViewAttached()) ((AddTicketView) getView()).showSelectedIds(selectedIds);
        }
    }

    /**
     * Clears all paid-service choices and totals, then hides the list and the summary. It calls
     * getView directly, so a view must be attached.
     */
    void resetPaidServices() {

        sumPaid = 0;
        chosenCount = 0;

        chosenPaidServices = new ArrayList<>();

        selectedPaidServices = new ArrayList<>();

        getView().showSumAndCount(chosenCount, sumPaid);
        getView().setServiceListVisibility(View.GONE);
        updateSummary();
    }

    /**
     * The empty hint is shown while chosenCount is zero or less.
     */
    public void updateEmptyHint() {

        getView().setEmptyHintVisible(chosenCount > 0 ? false : true);
    }

    public boolean isCardPayment() {
        return cardPayment;
    }


}
