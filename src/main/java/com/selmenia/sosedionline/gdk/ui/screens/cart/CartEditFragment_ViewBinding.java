/*
 * Looks up each view the cart edit screen needs inside a given root view and stores it straight
 * into the matching field of CartEditFragment, then on unbind sets all those fields back to null.
 * The constructor does every lookup at once, so it must run on a view tree that already contains
 * every listed id. Unbind may run once per instance, after which the fragment holds no reference
 * to these views.
 */
package com.selmenia.sosedionline.gdk.ui.screens.cart;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

/**
 * Класс, осуществляющий привязку view из CartEditFragment
 */
public final class CartEditFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind knows which fragment to clear; null means the bindings have already been
     * cleared.
     */
    private CartEditFragment fragment;

    /**
     * Each lookup goes through Utils.findRequiredViewAsType, which throws IllegalStateException if
     * the id is absent from source or the view is not of the given class; the quoted field text
     * only labels that error. A failure stops the constructor partway, leaving the fields above it
     * assigned. The fragment fields are written directly, so they must stay visible to this
     * package.
     */
    public CartEditFragment_ViewBinding(CartEditFragment fragment, View source) {
        this.fragment = fragment;
        fragment.tabHomeButton = Utils.findRequiredViewAsType(source, R.id.tabHomeButton, "field 'tabHomeButton'", FrameLayout.class);
        fragment.tabCartButton = Utils.findRequiredViewAsType(source, R.id.tabCartButton, "field 'tabCartButton'", FrameLayout.class);
        fragment.tabFavoriteButton = Utils.findRequiredViewAsType(source, R.id.tabFavoriteButton, "field 'tabFavoriteButton'", FrameLayout.class);
        fragment.tabSearchButton = Utils.findRequiredViewAsType(source, R.id.tabSearchButton, "field 'tabSearchButton'", FrameLayout.class);
        // Several field names differ from their ids: backButton reads R.id.back, rightButtonHolder
        // reads R.id.right and holder below reads R.id.expand_elements, so renaming a layout id
        // means editing the id here, not the field.
        fragment.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
        fragment.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        fragment.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
        fragment.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
        fragment.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
        fragment.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
        fragment.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.serviceNameTextView, "field 'serviceNameTextView'", TextView.class);
        fragment.serviceCountTextView = Utils.findRequiredViewAsType(source, R.id.serviceCountTextView, "field 'serviceCountTextView'", TextView.class);
        fragment.servicePriceTextView = Utils.findRequiredViewAsType(source, R.id.servicePriceTextView, "field 'servicePriceTextView'", TextView.class);
        fragment.editAdditionalButton = Utils.findRequiredViewAsType(source, R.id.editAdditionalButton, "field 'editAdditionalButton'", LinearLayout.class);
        fragment.summaryTextView = Utils.findRequiredViewAsType(source, R.id.summaryTextView, "field 'summaryTextView'", TextView.class);
        fragment.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
        // The view with id photo_recycler_view must be a RecyclerView or a subclass, otherwise the
        // type check throws.
        fragment.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recycler_view, "field 'photoRecyclerView'", RecyclerView.class);
        fragment.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
        fragment.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
        fragment.houseNumberEditText = Utils.findRequiredViewAsType(source, R.id.houseNumberEditText, "field 'houseNumberEditText'", EditText.class);
        fragment.apartmentNumberEditText = Utils.findRequiredViewAsType(source, R.id.apartmentNumberEditText, "field 'apartmentNumberEditText'", EditText.class);
        fragment.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
        fragment.purchaseButton = Utils.findRequiredViewAsType(source, R.id.purchaseButton, "field 'purchaseButton'", FrameLayout.class);
        fragment.modalBackground = Utils.findRequiredViewAsType(source, R.id.modalBackground, "field 'modalBackground'", FrameLayout.class);
        fragment.additionalServicesLinearLayout = Utils.findRequiredViewAsType(source, R.id.additionalServices, "field 'additionalServicesLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying the field to a local lets this.fragment be cleared before the fields are nulled,
        // so a second call finds null and throws instead of repeating the work.
        CartEditFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        // Each of the 25 fields set in the constructor is nulled here; a binding added above
        // without a matching line here would leave that view referenced by the fragment after
        // unbind.
        fragment.tabHomeButton = null;
        fragment.tabCartButton = null;
        fragment.tabFavoriteButton = null;
        fragment.tabSearchButton = null;
        fragment.backButton = null;
        fragment.titleTextView = null;
        fragment.rightButtonHolder = null;
        fragment.rightIcon = null;
        fragment.holder = null;
        fragment.statusTextView = null;
        fragment.serviceNameTextView = null;
        fragment.serviceCountTextView = null;
        fragment.servicePriceTextView = null;
        fragment.editAdditionalButton = null;
        fragment.summaryTextView = null;
        fragment.commentEditText = null;
        fragment.photoRecyclerView = null;
        fragment.nameEditText = null;
        fragment.addressEditText = null;
        fragment.houseNumberEditText = null;
        fragment.apartmentNumberEditText = null;
        fragment.phoneNumberEditText = null;
        fragment.purchaseButton = null;
        fragment.modalBackground = null;
        fragment.additionalServicesLinearLayout = null;
    }
}
