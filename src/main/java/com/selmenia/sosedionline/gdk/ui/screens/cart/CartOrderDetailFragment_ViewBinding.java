/*
 * Binds the twenty views of the order detail screen into CartOrderDetailFragment fields from a
 * root view and nulls them again on unbind. Unlike the edit screen binding, it expects plain
 * TextViews for comment, name, address and phone rather than EditText inputs. It binds no photo
 * list, purchase button, house number or apartment fields, so the layout given to this fragment
 * must carry ids such as commentTextView and nameTextView.
 */
package com.selmenia.sosedionline.gdk.ui.screens.cart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

/**
 * Класс, осуществляющий привязку view из cartOrderDetailFragment
 */
public final class CartOrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding already released.
     */
    private CartOrderDetailFragment fragment;

    /**
     * Lookups run top to bottom through Utils.findRequiredViewAsType. The first id missing from
     * source, or found with a different class, throws IllegalStateException and ends construction
     * with the earlier fields already assigned on the fragment.
     */
    public CartOrderDetailFragment_ViewBinding(CartOrderDetailFragment fragment, View source) {
        this.fragment = fragment;
        fragment.tabHomeButton = Utils.findRequiredViewAsType(source, R.id.tabHomeButton, "field 'tabHomeButton'", FrameLayout.class);
        fragment.tabCartButton = Utils.findRequiredViewAsType(source, R.id.tabCartButton, "field 'tabCartButton'", FrameLayout.class);
        fragment.tabFavoriteButton = Utils.findRequiredViewAsType(source, R.id.tabFavoriteButton, "field 'tabFavoriteButton'", FrameLayout.class);
        fragment.tabSearchButton = Utils.findRequiredViewAsType(source, R.id.tabSearchButton, "field 'tabSearchButton'", FrameLayout.class);
        fragment.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", FrameLayout.class);
        fragment.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        fragment.rightButtonHolder = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightButtonHolder'", FrameLayout.class);
        fragment.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
        // The field holder is filled from R.id.expand_elements, just as backButton comes from
        // R.id.back and rightButtonHolder from R.id.right, so ids and field names do not match one
        // to one.
        fragment.holder = Utils.findRequiredViewAsType(source, R.id.expand_elements, "field 'holder'", LinearLayout.class);
        fragment.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
        fragment.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.serviceNameTextView, "field 'serviceNameTextView'", TextView.class);
        fragment.serviceCountTextView = Utils.findRequiredViewAsType(source, R.id.serviceCountTextView, "field 'serviceCountTextView'", TextView.class);
        fragment.servicePriceTextView = Utils.findRequiredViewAsType(source, R.id.servicePriceTextView, "field 'servicePriceTextView'", TextView.class);
        fragment.summaryTextView = Utils.findRequiredViewAsType(source, R.id.summaryTextView, "field 'summaryTextView'", TextView.class);
        // commentTextView and the contact fields after it must be TextView or a subclass; an
        // EditText would also pass, since it extends TextView.
        fragment.commentTextView = Utils.findRequiredViewAsType(source, R.id.commentTextView, "field 'commentTextView'", TextView.class);
        fragment.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        fragment.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
        fragment.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberTextView, "field 'phoneNumberTextView'", TextView.class);
        fragment.modalBackground = Utils.findRequiredViewAsType(source, R.id.modalBackground, "field 'modalBackground'", FrameLayout.class);
        fragment.additionalServicesLinearLayout = Utils.findRequiredViewAsType(source, R.id.additionalServices, "field 'additionalServicesLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading into a local and clearing this.fragment first makes a repeated unbind throw
        // rather than null the fields twice.
        CartOrderDetailFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        // All twenty fields bound above are nulled, so this list must change together with the
        // constructor's.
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
        fragment.summaryTextView = null;
        fragment.commentTextView = null;
        fragment.nameTextView = null;
        fragment.addressTextView = null;
        fragment.phoneNumberTextView = null;
        fragment.modalBackground = null;
        fragment.additionalServicesLinearLayout = null;
    }
}
