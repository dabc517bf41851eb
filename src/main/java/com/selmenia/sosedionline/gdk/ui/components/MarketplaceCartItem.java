/*
 * Renders one marketplace order as a cart card and forwards the card's taps to a Delegate supplied
 * by the caller. The public @BindView fields are filled by MarketplaceCartItem_ViewBinding, and
 * initListeners needs them already set because it attaches click handlers to them. Those handlers
 * send the order id stored by the last bind call. bind copies the order's number, status, first
 * unfinished item, total and additional items into the views, and switches between the purchased
 * and non-purchased groups by the order state. The nested CartAdditionalItem is a small row that
 * bind creates for each additional item and stacks inside the card.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.gdk.api.model.MarketOrder;
import com.selmenia.sosedionline.gdk.api.model.MarketOrderItem;
import com.selmenia.sosedionline.layout.LayoutHelper;

/**
 * Элемент корзины покупок.
 */
public final class MarketplaceCartItem extends BaseComponent {

    /**
     * MarketplaceCartItem_ViewBinding fills these from the root view it is given, and they are
     * public so that class can assign them directly.
     */
    @BindView(R.id.identifier) public TextView identifierTextView;
    @BindView(R.id.statusTextView) public TextView statusTextView;
    @BindView(R.id.writeButton) public TextView writeButton;
    @BindView(R.id.callButton) public TextView callButton;

    @BindView(R.id.titleTextView) public TextView titleTextView;
    @BindView(R.id.serviceNameTextView) public TextView serviceNameTextView;
    @BindView(R.id.servicePriceTextView) public TextView servicePriceTextView;
    @BindView(R.id.serviceCountTextView) public TextView serviceCountTextView;

    /**
     * Holds one CartAdditionalItem row per additional order item; bind empties and refills it on
     * every call.
     */
    @BindView(R.id.additionalServices) public LinearLayout additionalServicesLinearLayout;
    @BindView(R.id.summaryTextView) public TextView summaryTextView;

    @BindView(R.id.removeButton) public TextView removeButton;
    @BindView(R.id.editButton) public TextView editButton;
    @BindView(R.id.purchaseButton) public TextView purchaseButton;

    /**
     * Shown only when the order state is 1, while purchasedHolderButton is shown otherwise, so
     * after bind exactly one of the two groups is visible.
     */
    @BindView(R.id.nonPurchasedHolder) public LinearLayout nonPurchasedHolder;
    /**
     * This whole group acts as the edit trigger: a tap on it calls Delegate.onEdit.
     */
    @BindView(R.id.purchasedHolder) public LinearLayout purchasedHolderButton;

    /**
     * Order id from the last bind, and 0 until bind runs. The listeners read it at tap time, so a
     * reused card reports the order it currently shows.
     */
    private int itemId;
    /**
     * May be null, and taps are then ignored.
     */
    private Delegate delegate;

    public MarketplaceCartItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.gdk_cart_item;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        removeButton.setOnClickListener(v -> {
            if (delegate != null)
                delegate.onRemove(itemId);
        });
        purchaseButton.setOnClickListener(v -> {
            if (delegate != null)
                delegate.onPurchase(itemId);
        });
        // Edit is reached only through the purchased holder, which bind shows when the state is
        // not 1.
        purchasedHolderButton.setOnClickListener(v -> {
            if (delegate != null)
                delegate.onEdit(itemId);
        });
    }

    /**
     * The views must be bound first. The texts are built by string concatenation, which is why the
     * i18n lint warning is suppressed.
     */
    @SuppressLint("SetTextI18n")
    public void bind(MarketOrder item) {
        // Stored before the views change, so the click listeners send this order's id.
        itemId = item.getId();

        // The first unfinished item feeds the title, the service price and the count. A null
        // result leaves those at their fallback texts.
        MarketOrderItem unfinishedItem = item.findFirstUnfinishedItem();

        // Order id 42 shows as "#42".
        identifierTextView.setText("#" + item.getId());
        // A null status is blanked and hidden with GONE, so it takes no space.
        statusTextView.setText(item.getStatus() == null ? ""
                : item.getStatus());
        statusTextView.setVisibility(item.getStatus() == null ? GONE : VISIBLE);

        // The advert name is used only when the item, its advert and the name all exist. Otherwise
        // a fallback message shows the advert object's text form, or null when there is no
        // unfinished item.
        titleTextView.setText(
                unfinishedItem != null && unfinishedItem.getAdvert() != null
                        && unfinishedItem.getAdvert().getName() != null ?
                unfinishedItem.getAdvert().getName() :
                        "No advert find "+ (unfinishedItem != null ? unfinishedItem.getAdvert() : null)
        );

        // The call button is hidden on every bind, whatever the order.
        callButton.setVisibility(GONE);

        // The order total followed by the ruble sign, so a price of 1500 gives "1500 ₽".
        summaryTextView.setText(item.getPrice() + " ₽");

        // A missing item or price leaves only " ₽".
        servicePriceTextView.setText(
                (unfinishedItem != null && unfinishedItem.getPrice() != null ? unfinishedItem.getPrice() : "")
                + " ₽");
        // Quantity 3 shows "x3". With no unfinished item the text is "x0", but the next step hides
        // it.
        serviceCountTextView.setText("x" + (unfinishedItem != null ? unfinishedItem.getQuantity() : 0));
        // The count appears only when it differs from 1, so a single unit shows no multiplier.
        serviceCountTextView.setVisibility(
                unfinishedItem != null &&
                        unfinishedItem.getQuantity() != 1
                        ? VISIBLE : GONE
        );

        // Cleared first so that rebinding a reused card does not stack rows from the previous
        // order on top of the new ones.
        additionalServicesLinearLayout.removeAllViews();
        // Each item marked additional gets its own row, in list order; all other items are skipped
        // here.
        for (MarketOrderItem subItem : item.getItems()) {
            if (subItem.isAdditional()) {
                // A missing advert is passed on as a null name; the name and price are tolerated
                // as null inside bindDetails.
                CartAdditionalItem additionalItem = new CartAdditionalItem(getContext());
                additionalItem.bindDetails(
                        subItem.getAdvert() != null ? subItem.getAdvert().getName() : null,
                        subItem.getPrice()
                );
                // Each row fills the container's width and takes its own height.
                additionalServicesLinearLayout.addView(additionalItem
                        , LayoutHelper.INSTANCE.linearParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                Log.e("ADDITIONAL",subItem.toString());
            }
        }
        Log.e("STATE",String.valueOf(item.getState()));
        // State 1 shows the non-purchased group; any other value shows the purchased holder, which
        // leads to edit.
        if (item.getState() == 1) {
            purchasedHolderButton.setVisibility(View.GONE);
            nonPurchasedHolder.setVisibility(View.VISIBLE);
        } else {
            purchasedHolderButton.setVisibility(View.VISIBLE);
            nonPurchasedHolder.setVisibility(View.GONE);
        }
    }

    public Delegate getDelegate() {return delegate;}

    /**
     * Can be set before or after bind, since the listeners read this field on each tap.
     */
    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public LinearLayout getAdditionalServicesLinearLayout() {
        return additionalServicesLinearLayout;
    }

    public TextView getCallButton() {
        return callButton;
    }

    public TextView getEditButton() {
        return editButton;
    }

    public TextView getIdentifierTextView() {
        return identifierTextView;
    }

    public TextView getPurchaseButton() {
        return purchaseButton;
    }

    public LinearLayout getPurchasedHolderButton() {
        return purchasedHolderButton;
    }

    public TextView getRemoveButton() {
        return removeButton;
    }

    public TextView getServiceCountTextView() {
        return serviceCountTextView;
    }

    public TextView getServiceNameTextView() {
        return serviceNameTextView;
    }

    public TextView getServicePriceTextView() {
        return servicePriceTextView;
    }

    public TextView getStatusTextView() {
        return statusTextView;
    }

    public TextView getSummaryTextView() {
        return summaryTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getWriteButton() {
        return writeButton;
    }

    public LinearLayout getNonPurchasedHolder() {
        return nonPurchasedHolder;
    }

    /**
     * These setters only swap the field. A view set here after initListeners has run carries no
     * listener from this class, and later bind calls write to the new view.
     */
    public void setNonPurchasedHolder(LinearLayout nonPurchasedHolder) {
        this.nonPurchasedHolder = nonPurchasedHolder;
    }

    public void setAdditionalServicesLinearLayout(LinearLayout additionalServicesLinearLayout) {
        this.additionalServicesLinearLayout = additionalServicesLinearLayout;
    }

    public void setCallButton(TextView callButton) {
        this.callButton = callButton;
    }

    public void setEditButton(TextView editButton) {
        this.editButton = editButton;
    }

    public void setIdentifierTextView(TextView identifierTextView) {
        this.identifierTextView = identifierTextView;
    }

    public void setPurchaseButton(TextView purchaseButton) {
        this.purchaseButton = purchaseButton;
    }

    public void setPurchasedHolderButton(LinearLayout purchasedHolderButton) {
        this.purchasedHolderButton = purchasedHolderButton;
    }

    public void setRemoveButton(TextView removeButton) {
        this.removeButton = removeButton;
    }

    public void setServiceCountTextView(TextView serviceCountTextView) {
        this.serviceCountTextView = serviceCountTextView;
    }

    public void setServiceNameTextView(TextView serviceNameTextView) {
        this.serviceNameTextView = serviceNameTextView;
    }

    public void setServicePriceTextView(TextView servicePriceTextView) {
        this.servicePriceTextView = servicePriceTextView;
    }

    public void setStatusTextView(TextView statusTextView) {
        this.statusTextView = statusTextView;
    }

    public void setSummaryTextView(TextView summaryTextView) {
        this.summaryTextView = summaryTextView;
    }

    public void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }

    public void setWriteButton(TextView writeButton) {
        this.writeButton = writeButton;
    }

    /**
     * Every callback receives the order id from the last bind call.
     */
    public interface Delegate {
        void onRemove(int itemId);
        void onEdit(int itemId);
        void onPurchase(int itemId);
    }

    /**
     * A row that bind creates for each additional item. Its own ViewBinding fills titleTextView
     * and priceTextView from the row's root view, so these ids can repeat the parent card's ids
     * without clashing.
     */
    public static final class CartAdditionalItem extends BaseComponent {

        @BindView(R.id.titleTextView) public TextView titleTextView;
        @BindView(R.id.priceTextView) public TextView priceTextView;

        public CartAdditionalItem(Context context) {
            super(context);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.gdk_cart_additional_item;
        }

        /**
         * Null parts become empty text. Title "Delivery" with price "300" gives "+Delivery" and
         * "300 ₽", and both null give "+" and " ₽".
         */
        public void bindDetails(String title, String price) {
            titleTextView.setText("+" + (title != null ? title : ""));
            priceTextView.setText(
                    (price != null ? price : "")
                            + " ₽");
        }

        public TextView getPriceTextView() {
            return priceTextView;
        }

        public TextView getTitleTextView() {
            return titleTextView;
        }

        public void setPriceTextView(TextView priceTextView) {
            this.priceTextView = priceTextView;
        }

        public void setTitleTextView(TextView titleTextView) {
            this.titleTextView = titleTextView;
        }
    }
}
