/*
 * Runs a screen that either builds a new service request or shows an existing one for payment. It
 * hands decisions to an injected presenter and draws what the presenter reports back through the
 * AddTicketView methods. The mode comes from the arguments: no Ticket means create mode, with
 * dropdown popups for category, service and payment type, a photo picker and a searchable
 * paid-services list. A Ticket means a read-only view with prices and photos and a payment action.
 * The main form and the paid-services list swap in place, and a backup of the selection lets the
 * list be rolled back when it is left.
 */
package com.selmenia.sosedionline.ui.home.tickets.add;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.BackPressedEvent;
import com.selmenia.sosedionline.data.event.CloseScreenEvent;
import com.selmenia.sosedionline.data.event.FlagFloatLongHolder;
import com.selmenia.sosedionline.data.model.CompanyService;
import com.selmenia.sosedionline.data.model.PaidService;
import com.selmenia.sosedionline.data.model.ServiceCategory;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.TicketPhoto;
import com.selmenia.sosedionline.data.model.UpdatePaidServicesBackupModel;
import com.selmenia.sosedionline.common.PhotoPicker;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.dialogs.ErrorDialog;
import com.selmenia.sosedionline.ui.fullimage.FullImageView;
import com.selmenia.sosedionline.ui.home.tickets.PaidServicesAdapter;
import com.selmenia.sosedionline.ui.home.tickets.PhotoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddTicketFragment extends BaseFragment implements AddTicketView {

    /**
     * Keys for the arguments Bundle, written by the second newInstance and read in onCreateView.
     * In create mode the message id key is absent, so getLong returns 0.
     */
    private static final String BUNDLE_TICKET_DETAILS = "onlinedom_ticket details";
    private static final String BUNDLE_TICKET_MESSAGE_ID = "onlinedom_ticket BUNDLE_TICKET_MESSAGE_ID";

    @BindView(R.id.choose_service_text_view)
    TextView chooseServiceTextView;
    @BindView(R.id.choose_category_text_view)
    TextView chooseCategoryTextView;
    @BindView(R.id.choose_payment_text_view)
    TextView choosePaymentTextView;
    @BindView(R.id.photo_recycler_view)
    RecyclerView photoRecyclerView;
    @BindView(R.id.search_paid_service_text)
    EditText searchPaidService;

    @BindView(R.id.services_list_button_view)
    View servicesButton;
    @BindView(R.id.category_dropdown_container)
    View categoriesContainer;
    @BindView(R.id.service_dropdown_container)
    View servicesContainer;
    @BindView(R.id.payment_dropdown_container)
    View paymentDropdownContainer;
    @BindView(R.id.paid_services_container)
    View paidServicesListContainer;
    @BindView(R.id.services_total_layout)
    View totalPriceContainer;
    @BindView(R.id.services_tax_layout)
    View taxContainer;
    @BindView(R.id.create_ticket_container)
    View createTicketContainer;

    @BindView(R.id.post_ticket_view)
    View postTicketView;
    @BindView(R.id.pay_ticket_label)
    TextView payTextView;
    @BindView(R.id.pay_container)
    View payContainer;
    @BindView(R.id.change_container)
    View changeContainer;
    @BindView(R.id.total_price_text_view)
    TextView totalPriceTextView;
    @BindView(R.id.tax_price_text_view)
    TextView taxPriceTextView;

    @BindView(R.id.comment_edit_text)
    EditText commentEditText;

    @BindView(R.id.change_edit_text)
    EditText changeEditText;

    @BindView(R.id.paid_services_recyclerview)
    RecyclerView paidServicesRecyclerView;

    @BindView(R.id.icon_paid_services_button)
    ImageView iconPaidServicesButton;

    @BindView(R.id.services_recycler_view)
    RecyclerView paidServicesAfterChooseRecyclerView;

    @BindView(R.id.service_type_label)
    TextView serviceTypeLabel;

    @BindView(R.id.category_type_label)
    TextView categoryTypeLabel;

    @BindView(R.id.close_image_view)
    ImageView closeImageView;
    @BindView(R.id.back_image_view)
    ImageView backImageView;

    @BindView(R.id.paid_services_title)
    TextView paidServicesTitle;

    /**
     * addPaidServicesAdapter backs the selectable, filterable list inside the paid services
     * container. paidServicesAdapter backs the read-only summary shown on the main form after
     * choosing.
     */
    private PaidServicesAdapter paidServicesAdapter;
    private AddPaidServicesAdapter addPaidServicesAdapter;

    @Inject
    AddTicketPresenter presenter;
    private EditablePhotoAdapter editablePhotoAdapter;
    private PhotoAdapter photoAdapter;
    private CompanyServicesPopup companyServicesPopup;
    private ServiceCategoryPopup serviceCategoryPopup;
    private PaymentTypePopup paymentTypePopup;
    private com.stfalcon.frescoimageviewer.ImageViewer imageViewer;
    /**
     * Fixed in onCreateView from whether a Ticket argument exists; selects create mode (false) or
     * view mode (true) in showTicketActions and onPaidServicesClick.
     */
    private boolean hasTicket = false;
    /**
     * Passed unchanged to presenter.submitPayment and to the FlagFloatLongHolder event in
     * onChangeConfirm.
     */
    private long ticketMessageId;

    private Ticket ticket;
    /**
     * Set only through setEmptyHintVisible. When true, leaving the list resets all counts instead
     * of restoring the backup.
     */
    private boolean paidServicesChanged = false;
    /**
     * Filled each time the list is opened in onPaidServicesClick, and read by close and
     * onBackPressed to undo changes made in the list.
     */
    private UpdatePaidServicesBackupModel paidServicesBackup = new UpdatePaidServicesBackupModel();
    /**
     * Mirrors the last setSumVisible call; the paid services list can only be opened while it is
     * true.
     */
    private boolean paidServicesActive = false;
    /**
     * True while the main form is visible and false while the paid services list covers it. Back
     * and close use it to choose between leaving the screen and leaving the list.
     */
    private boolean createTicketScreenShown = true;

    /**
     * The empty Bundle matters: onCreateView sets up nothing when getArguments() is null, while an
     * empty Bundle yields a null ticket and therefore create mode.
     */
    public static AddTicketFragment newInstance() {
        AddTicketFragment fragment = new AddTicketFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * View mode: the ticket and its message id travel as Serializable arguments and are read back
     * in onCreateView.
     */
    public static AddTicketFragment newInstance(Ticket ticket, long ticketMessageId) {
        AddTicketFragment fragment = new AddTicketFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_TICKET_DETAILS, ticket);
        bundle.putSerializable(BUNDLE_TICKET_MESSAGE_ID, ticketMessageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tickets_add, container, false);
        // Views must be bound before anything touches them. Injection must come before attachView,
        // because presenter is an injected field and is only set when the host is a BaseActivity.
        ButterKnife.bind(this, view);
        registerWithHost();
        presenter.attachView((AddTicketView) this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            ticket = (Ticket) bundle.getSerializable(BUNDLE_TICKET_DETAILS);
            ticketMessageId = bundle.getLong(BUNDLE_TICKET_MESSAGE_ID);

            if (ticket != null) {
                hasTicket = true;
                // In view mode the UI is built only after the ticket is loaded, and lists the
                // ticket's paid services. In create mode the paid services adapters are made
                // first, because showTicketActions wires a search filter onto
                // addPaidServicesAdapter.
                presenter.setPaidServicesRequired(true);
                initPaidServicesLists();
                presenter.loadTicket(ticket);
            } else {
                hasTicket = false;
                presenter.setPaidServicesRequired(false);
                initPaidServicesLists();
                showTicketActions();
            }
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView((AddTicketView) this);
        // The payment choices reach the presenter first, and cash is then chosen as the default.
        fillPaymentOptions();
        presenter.setPaymentType(R.string.cash);
    }

    /**
     * The popup is built only from the first ids received; later calls reuse it even if the ids
     * differ, and it is shown anchored under the payment text view.
     */
    @Override
    public void showSelectedIds(List<Integer> ids) {
        if (paymentTypePopup == null) {
            showPaymentTypes(ids);
        }
        paymentTypePopup.showAsDropDown(choosePaymentTextView);
    }

    @Override
    public void showPaymentType(Integer paymentTypeRes) {
        choosePaymentTextView.setText(paymentTypeRes);
    }

    /**
     * An empty list shows an error dialog instead. Otherwise a new popup is built on every call,
     * unlike the category popup, which is built once.
     */
    @Override
    public void showServices(final List<CompanyService> services) {
        if (services.isEmpty()) {
            new ErrorDialog(getActivity(), null, R.string.this_house_empty_services, R.string.ok).show();
        } else {
            showCompanyServices(services);
            companyServicesPopup.showAsDropDown(chooseServiceTextView);
        }
    }

    /**
     * The flag is stored before the context check, so it still updates when the fragment is
     * detached and only the recolouring is skipped. Active uses dark grey for icon and title;
     * inactive uses light grey for the icon and grey for the title.
     */
    @Override
    public void setSumVisible(boolean visible) {
        paidServicesActive = visible;
        if (visible) {
            if (getContext() == null) return;
            iconPaidServicesButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.dark_grey), PorterDuff.Mode.SRC_IN);
            paidServicesTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
        } else {
            if (getContext() == null) return;
            iconPaidServicesButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.light_grey), PorterDuff.Mode.SRC_IN);
            paidServicesTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.grey));
        }
    }

    /**
     * The activity's back handling is used only while the main form shows. Otherwise the list is
     * left after a rollback, as in onBackPressed: a changed selection is reset in both presenter
     * and adapter, or, if the list has items, the backup is pushed to both adapters and the
     * presenter. choosePaidServicesClick then brings the form back.
     */
    @Override
    public void close() {
        if (getActivity() != null && createTicketScreenShown) {
            getActivity().onBackPressed();
        } else {
            // Leaving the paid services list: drop or roll back the selection
            if (paidServicesChanged) {
                presenter.resetPaidServices();
                addPaidServicesAdapter.resetCounts();
            } else {
                if (addPaidServicesAdapter.getItemCount() > 0) {
                    addPaidServicesAdapter.setPaidServices(paidServicesBackup.paidServices);
                    paidServicesAdapter.setServices(paidServicesBackup.paidServices);
                    presenter.restorePaidServices(paidServicesBackup);
                }
            }
            choosePaidServicesClick();
        }
    }

    /**
     * Shows the chosen-services summary with a price string already formatted by the presenter,
     * and switches the title to the change label; hideSummary undoes each step.
     */
    @Override
    public void showPaidServices(List<PaidService> services, String price) {
        paidServicesAdapter.setServices(services);
        paidServicesAfterChooseRecyclerView.setVisibility(View.VISIBLE);
        totalPriceTextView.setText(price);
        totalPriceContainer.setVisibility(View.VISIBLE);
        paidServicesTitle.setText(R.string.list_pay_services_change);
    }

    /**
     * Closes the payment popup after a choice; does nothing if it was never built.
     */
    @Override
    public void updatePaymentType() {
        if (paymentTypePopup != null)
            paymentTypePopup.dismiss();
    }

    @Override
    public void showServiceList() {
        if (serviceCategoryPopup != null)
            serviceCategoryPopup.dismiss();
    }

    @Override
    public void hideSummary() {
        paidServicesAfterChooseRecyclerView.setVisibility(View.GONE);
        totalPriceContainer.setVisibility(View.GONE);
        paidServicesTitle.setText(R.string.list_pay_services);
    }

    /**
     * New photos are appended, so the list scrolls to the last position. In view mode
     * editablePhotoAdapter is never built, and the call is ignored.
     */
    @Override
    public void showAttachment(File filePath) {
        if (editablePhotoAdapter != null) {
            editablePhotoAdapter.addPhoto(filePath);
            photoRecyclerView.scrollToPosition(editablePhotoAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void showServiceDetails() {
        if (companyServicesPopup != null)
            companyServicesPopup.dismiss();
    }

    @Override
    public void hideServiceList() {
        chooseServiceTextView.setText(R.string.empty);
    }

    /**
     * Lets the lambda in showError call showMessage with the captured resource id.
     */
    private void showMessageRes(final int messageRes) {
        showMessage(messageRes);
    }

    @Override
    public void showNoServiceSelected() {
        showMessage(R.string.tickets_choose_dropdown);
    }

    @Override
    public void showEmptyDescription() {
        showMessage(R.string.tickets_describe_problem);
    }

    /**
     * Creates fresh adapters for both paid-service lists on each call. It must run before
     * showTicketActions, which filters addPaidServicesAdapter and fills paidServicesAdapter.
     */
    @Override
    public void initPaidServicesLists() {
        addPaidServicesAdapter = new AddPaidServicesAdapter(getContext(), presenter);
        paidServicesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        paidServicesRecyclerView.setAdapter(addPaidServicesAdapter);

        paidServicesAdapter = new PaidServicesAdapter();
        paidServicesAfterChooseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        paidServicesAfterChooseRecyclerView.setAdapter(paidServicesAdapter);
    }

    /**
     * count selects the plural form and is also the first format argument; the second is the sum
     * formatted through space_sum. For example, count 3 and sum 1500 pick the plural for 3 and
     * fill in 3 and the formatted 1500.
     */
    @Override
    public void showSumAndCount(int count, int sum) {
        payTextView.setText(
                getResources().getQuantityString(R.plurals.order_services, count, count, getString(R.string.space_sum, sum)));
    }

    @Override
    public void setCategoryName(String category) {
        chooseCategoryTextView.setText(category);
    }

    /**
     * Reuses the hint flag from the presenter as the marker that the selection has changed since
     * the list opened.
     */
    @Override
    public void setEmptyHintVisible(boolean visible) {
        paidServicesChanged = visible;
    }

    /**
     * An empty list shows an error dialog. The category popup is built on the first call only and
     * reused afterwards, keeping its first list.
     */
    @Override
    public void showCategories(List<ServiceCategory> serviceTypes) {
        if (serviceTypes.isEmpty()) {
            new ErrorDialog(getActivity(), null, R.string.this_house_empty_categories, R.string.ok).show();
        } else {
            if (serviceCategoryPopup == null)
                showServiceCategories(serviceTypes);
            serviceCategoryPopup.showAsDropDown(chooseCategoryTextView);
        }
    }

    /**
     * Wires the screen for one of two modes. Create mode hides the details block, routes clicks to
     * presenter actions and builds an editable photo strip. View mode shows the stored ticket
     * read-only, with its paid services, totals, tax and photos, and turns the submit button into
     * a payment.
     */
    @Override
    public void showTicketActions() {
        if (!hasTicket) {
            setDetailsVisibility(View.GONE);
            backImageView.setOnClickListener(this::onBackButtonClick);
            closeImageView.setOnClickListener(this::onCloseSelectedClick);
            chooseServiceTextView.setOnClickListener(this::onServiceClick);
            chooseCategoryTextView.setOnClickListener(this::onCategoryClick);
            choosePaymentTextView.setOnClickListener(this::onPaymentClick);
            // Picked files go straight to presenter.addAttachment.
            final PhotoPicker picker = new PhotoPicker(presenter::addAttachment);
            // The first callback opens the camera and the second the gallery, through detachPicker
            // and attachPicker; removals are reported to the presenter.
            editablePhotoAdapter = new EditablePhotoAdapter(
                    () -> detachPicker(picker),
                    () -> attachPicker(picker),
                    presenter::removeAttachment);
            photoRecyclerView.setHasFixedSize(true);
            photoRecyclerView.setAdapter(editablePhotoAdapter);
            postTicketView.setOnClickListener(this::onPostTicketClick);

            // Only onTextChanged acts, filtering the selectable list on every keystroke.
            searchPaidService.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    addPaidServicesAdapter.getFilter().filter(s);
                }
            });
        } else {

            // In view mode the payment text opens the payment type choice through the same
            // presenter call used in create mode.
            choosePaymentTextView.setOnClickListener(this::onServicesClick);

            servicesContainer.setVisibility(View.GONE);
            categoryTypeLabel.setText(R.string.tickets_service_type);
            photoAdapter = new PhotoAdapter();
            photoAdapter.setPhotoClickListener(photoClickListener());
            backImageView.setOnClickListener(this::onBackClick);
            closeImageView.setOnClickListener(this::onCloseTicketClick);

            photoRecyclerView.setHasFixedSize(true);
            photoRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            photoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            photoRecyclerView.setAdapter(photoAdapter);

            // The category field shows the ticket's service name, and the comment is shown but
            // cannot be edited.
            chooseCategoryTextView.setText(ticket.companyserviceName);
            servicesButton.setBackground(getContext().getDrawable(R.color.white));
            commentEditText.setText(ticket.comment);
            commentEditText.setEnabled(false);

            // With paid services, the total adds the parsed tax to totalPrice when taxAmount is
            // present and is not the text "null". For example, totalPrice 1000.0 with tax "200"
            // shows "1200.0". Non-numeric tax text makes parseDouble throw NumberFormatException.
            if (ticket.serviceList.services.size() > 0) {
                paidServicesAdapter.setServices(ticket.serviceList.services);
                paidServicesAfterChooseRecyclerView.setVisibility(View.VISIBLE);
                if (ticket.estimate.taxAmount != null
                        && !ticket.estimate.taxAmount.equals("null")) {
                    totalPriceTextView.setText(String.valueOf(ticket.serviceList.totalPrice + Double.parseDouble(ticket.estimate.taxAmount)));
                } else {
                    totalPriceTextView.setText(String.valueOf(ticket.serviceList.totalPrice));
                }
                totalPriceContainer.setVisibility(View.VISIBLE);
                paidServicesTitle.setText(R.string.list_pay_services_change);
                paymentDropdownContainer.setVisibility(View.VISIBLE);
            }

            // The tax row depends only on taxAmount, so it can appear even when the ticket has no
            // paid services.
            if (ticket.estimate.taxAmount != null
                    && !ticket.estimate.taxAmount.equals("null")) {
                taxContainer.setVisibility(View.VISIBLE);
                taxPriceTextView.setText(ticket.estimate.taxAmount);
            }

            photoAdapter.setPhotos(ticket.photos);

            // In view mode the submit button pays instead of creating a ticket.
            postTicketView.setOnClickListener(this::onChangeConfirm);
        }
    }

    @Override
    public void showTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    @Override
    public void setTitle(int title) {
        serviceTypeLabel.setText(title);
    }

    @Override
    public void setServiceListVisibility(int visibility) {
        payContainer.setVisibility(visibility);
    }

    @Override
    public void setDetailsVisibility(int visibility) {
        servicesContainer.setVisibility(visibility);
    }

    @Override
    public void setServiceName(String name) {
        chooseServiceTextView.setText(name);
    }

    @Override
    public void setCategoryVisibility(int visibility) {
        servicesButton.setVisibility(visibility);
    }

    /**
     * The message is posted to the UI thread, so callers on other threads can use this; nothing is
     * shown once the fragment has no activity.
     */
    @Override
    public void showError(final int messageRes) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() ->
                    showMessageRes(messageRes));
        }
    }

    @Override
    public void showPaidServiceList(List<PaidService> services) {
        addPaidServicesAdapter.setPaidServices(services);
    }

    /**
     * Removes the photo at the given index from the editable strip; ignored in view mode.
     */
    @Override
    public void setSelectedIndex(int index) {
        if (editablePhotoAdapter != null) {
            editablePhotoAdapter.removePhoto(index);
        }
    }

    /**
     * Shows the change field only when the presenter turns it on.
     */
    @Override
    public void setCashSumVisible(boolean state) {
        changeContainer.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPaidServicesAllowed(boolean state) {
        paymentDropdownContainer.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    private PhotoAdapter.PhotoClickListener<TicketPhoto> photoClickListener() {
        return this::onPhotoClicked;
    }

    /**
     * Opens a full-screen, black-background viewer with the tapped photo as its only image, using
     * failure and progress drawables. The overlay's close action calls dismissImageViewer.
     */
    private void onPhotoClicked(int position, TicketPhoto ticketPhoto, View view) {
        String imageUrl = ticketPhoto.getImage();
        final com.facebook.drawee.generic.GenericDraweeHierarchyBuilder hierarchy = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setFailureImage(R.drawable.ic_abuse)
                .setProgressBarImage(R.drawable.circular_progress_bar);
        imageViewer = new com.stfalcon.frescoimageviewer.ImageViewer.Builder<>(getActivity(), Collections.singletonList(imageUrl))
                .setStartPosition(0)
                .hideStatusBar(true)
                .setCustomDraweeHierarchyBuilder(hierarchy)
                .setBackgroundColor(0xff000000)
                .setOverlayView(new FullImageView(getContext(), this::dismissImageViewer))
                .show();
    }

    /**
     * attachPicker opens the gallery and detachPicker opens the camera, each passing this fragment
     * to the picker.
     */
    private void attachPicker(PhotoPicker picker) {
        picker.pickFromGallery(this);
    }

    private void detachPicker(PhotoPicker picker) {
        picker.pickFromCamera(this);
    }

    private void registerWithHost() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
        }
    }

    /**
     * Offers cash and then card, in that order, as resource ids.
     */
    private void fillPaymentOptions() {
        List<Integer> values = new ArrayList<>();
        values.add(R.string.cash);
        values.add(R.string.card);
        presenter.setSelectedIds(values);
    }

    private void showCompanyServices(List<CompanyService> services) {
        companyServicesPopup = new CompanyServicesPopup(getContext(), services,
                presenter::selectService);
    }

    private void showServiceCategories(List<ServiceCategory> services) {
        serviceCategoryPopup = new ServiceCategoryPopup(getContext(), services,
                presenter::selectCategory);
    }

    private void showPaymentTypes(List<Integer> typeRes) {
        paymentTypePopup = new PaymentTypePopup(getContext(), typeRes,
                presenter::setPaymentType);
    }

    /**
     * Bound to the close button in the list, and also called after each rollback. It asks the
     * presenter to refresh the summary and brings back the main form.
     */
    @OnClick(R.id.close_add_service_text_view)
    void choosePaidServicesClick() {
        presenter.updateSummary();
        createTicketContainer.setVisibility(View.VISIBLE);
        paidServicesListContainer.setVisibility(View.GONE);
        createTicketScreenShown = true;
    }

    /**
     * Relies on imageViewer set by onPhotoClicked, the only place the overlay that calls this is
     * created.
     */
    private void dismissImageViewer() {
        imageViewer.onDismiss();
    }

    /**
     * Back presses arrive as events. While the form shows, the screen is closed through a
     * CloseScreenEvent; otherwise the same rollback as close runs before returning to the form.
     */
    @Subscribe
    public void onBackPressed(BackPressedEvent event) {
        if (createTicketScreenShown) {
            EventBus.getDefault().post(new CloseScreenEvent());
        } else {
            if (paidServicesChanged) {
                presenter.resetPaidServices();
                addPaidServicesAdapter.resetCounts();
            } else {
                if (addPaidServicesAdapter.getItemCount() > 0) {
                    addPaidServicesAdapter.setPaidServices(paidServicesBackup.paidServices);
                    paidServicesAdapter.setServices(paidServicesBackup.paidServices);
                    presenter.restorePaidServices(paidServicesBackup);
                }
            }
            choosePaidServicesClick();
        }
    }

    /**
     * Unregistering here pairs with the register call in onAttach, so events stop once detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    private void onCategoryClick(View view) {
        presenter.updateCategoryList();
    }

    private void onServiceClick(View view) {
        presenter.updateServiceList();
    }

    private void onPaymentClick(View view) {
        presenter.updateSelectedIds();
    }

    private void onCloseSelectedClick(View view) {
        presenter.closeView();
    }

    private void onBackButtonClick(View view) {
        presenter.onCancel();
    }

    /**
     * Passes the raw comment and change text, unparsed, to the presenter for checking and posting.
     */
    private void onPostTicketClick(View view) {
        String comment = commentEditText.getText().toString();
        String change = changeEditText.getText().toString();
        presenter.updateCashSum(comment, change);
    }

    private void onServicesClick(View view) {
        presenter.updateSelectedIds();
    }

    /**
     * Create mode only; in view mode a message is shown instead. The list opens only while paid
     * services are active, and opening it hides the form and takes a backup of the current
     * selection and totals.
     */
    @OnClick(R.id.paid_services_layout)
    void onPaidServicesClick() {
        if (!hasTicket) {
            if (paidServicesActive) {
                createTicketContainer.setVisibility(View.GONE);
                paidServicesListContainer.setVisibility(View.VISIBLE);
                createTicketScreenShown = false;
                presenter.updateEmptyHint();
                // Copy the current selection so it can be restored if the list is closed
                paidServicesBackup.paidServices = new ArrayList<>();
                for (PaidService ps : addPaidServicesAdapter.getSelectedServices()) {
                    // Each entry is copied into a new PaidService, so the backup holds its own
                    // objects rather than the adapter's.
                    paidServicesBackup.paidServices.add(new PaidService(ps.id, ps.price, ps.name, ps.numChosen));
                }
                // The presenter's running sum and count are stored too, so restorePaidServices can
                // put all three back together.
                paidServicesBackup.sumPaid = presenter.sumPaid;
                paidServicesBackup.chosenCount = presenter.chosenCount;
            }
        } else {
            showMessage(R.string.ticket_agreed);
        }
    }

    /**
     * View mode close and back both go to presenter actions, not straight to the activity.
     */
    private void onCloseTicketClick(View view) {
        presenter.closeView();
    }

    private void onChangeConfirm(View view) {
        String changeStr = changeEditText.getText().toString();
        // Blank change input is read as 0.0; a comma counts as the decimal point. Other text that is
        // not numeric submits nothing.
        if (changeStr.equals(""))
            changeStr = "0.0";
        float change;
        try {
            // For example, "12,5" becomes "12.5" and parses to 12.5f, while "abc" throws and the
            // method returns before submitting.
            change = Float.parseFloat(changeStr.replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }
        presenter.submitPayment(ticket, change, ticketMessageId);
        // After submitting, only non-card payments also post an event carrying true, the change
        // amount and the message id.
        if (!presenter.isCardPayment()) {
            EventBus.getDefault().post(new FlagFloatLongHolder(
                    !presenter.isCardPayment(), change, ticketMessageId));
        }
    }

    private void onBackClick(View view) {
        presenter.onCancel();
    }
}
