/*
 * Connects HomeFragment to its layout. The constructor looks up each id in the inflated view,
 * stores the typed views in the fragment's fields and installs click listeners that call its
 * handlers. The lookup and cast helpers fail with a message naming the field or method when an id
 * is missing or has the wrong type. Views that carry a listener are also kept here, so unbind can
 * detach those listeners after it nulls the fragment's fields. unbind works only once, and the
 * cleared target marks it as done.
 */
package com.selmenia.sosedionline.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private HomeFragment target;

    /**
     * Each of these views has a listener that unbind must remove; views bound only to fields, such
     * as mName, are not kept.
     */
    private View avatarView;
    private View moreButtonView;
    private View lockButtonView;
    private View cancelLockView;
    private View editProfileView;
    private View servicesMenuView;
    private View salesMenuView;
    private View infoMenuView;
    private View appointmentMenuView;
    private View settingsMenuView;
    private View pushNotificationsView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The text after the id is used only in the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.avatar_image_view, "field 'mAvatar' and method 'onAvatarClick'");
        target.mAvatar = Utils.castView(view, R.id.avatar_image_view, "field 'mAvatar'", ImageView.class);
        avatarView = view;
        // DebouncingOnClickListener ignores a click that comes right after another handled click,
        // across all such listeners, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatarClick();
            }
        });
        // Views without handlers are looked up and cast in one step.
        target.mName = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'mName'", TextView.class);
        target.mSurname = Utils.findRequiredViewAsType(source, R.id.surname_text_view, "field 'mSurname'", TextView.class);
        target.mPaymentTitle = Utils.findRequiredViewAsType(source, R.id.payment_title, "field 'mPaymentTitle'", TextView.class);
        target.mPaymentAmount = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'mPaymentAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onMenuClick'");
        target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", Button.class);
        moreButtonView = view;
        // The tapped view is passed on so onMenuClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lock_button, "field 'mLockButton' and method 'onLockClick'");
        target.mLockButton = Utils.castView(view, R.id.lock_button, "field 'mLockButton'", ImageView.class);
        lockButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLockClick();
            }
        });
        target.mIntercomsRecyclerView = Utils.findRequiredViewAsType(source, R.id.intercom_recycler_view, "field 'mIntercomsRecyclerView'", RecyclerView.class);
        target.mIntercomsContainer = Utils.findRequiredViewAsType(source, R.id.intercoms_container, "field 'mIntercomsContainer'", ConstraintLayout.class);
        target.unreadNotificationAmountTextView = Utils.findRequiredViewAsType(source, R.id.unreadNotificationAmountTextView, "field 'unreadNotificationAmountTextView'", TextView.class);
        target.mDoorOpenedToast = Utils.findRequiredViewAsType(source, R.id.door_opened_text, "field 'mDoorOpenedToast'", TextView.class);
        // icon_cancel_lock has a handler but no field in the fragment.
        view = Utils.findRequiredView(source, R.id.icon_cancel_lock, "method 'onCancelLockClick'");
        cancelLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelLockClick();
            }
        });
        // A second view wired to onAvatarClick, besides avatar_image_view.
        view = Utils.findRequiredView(source, R.id.edit_profile_image_view, "method 'onAvatarClick'");
        editProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvatarClick();
            }
        });
        // This and the next five views all call onMenuClick; with more_btn, seven ids reach that
        // switch.
        view = Utils.findRequiredView(source, R.id.services_menu_view, "method 'onMenuClick'");
        servicesMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sales_menu_view, "method 'onMenuClick'");
        salesMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_menu_view, "method 'onMenuClick'");
        infoMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.appointment_menu_view, "method 'onMenuClick'");
        appointmentMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_menu_view, "method 'onMenuClick'");
        settingsMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_notifications_button, "method 'onMenuClick'");
        pushNotificationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws instead of running again on a binding that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard stops any later call.
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the views of the old layout.
        target.mAvatar = null;
        target.mName = null;
        target.mSurname = null;
        target.mPaymentTitle = null;
        target.mPaymentAmount = null;
        target.moreBtn = null;
        target.mLockButton = null;
        target.mIntercomsRecyclerView = null;
        target.mIntercomsContainer = null;
        target.unreadNotificationAmountTextView = null;
        target.mDoorOpenedToast = null;

        // The anonymous listeners capture the fragment, so removing them stops these views from
        // holding it.
        avatarView.setOnClickListener(null);
        avatarView = null;
        moreButtonView.setOnClickListener(null);
        moreButtonView = null;
        lockButtonView.setOnClickListener(null);
        lockButtonView = null;
        cancelLockView.setOnClickListener(null);
        cancelLockView = null;
        editProfileView.setOnClickListener(null);
        editProfileView = null;
        servicesMenuView.setOnClickListener(null);
        servicesMenuView = null;
        salesMenuView.setOnClickListener(null);
        salesMenuView = null;
        infoMenuView.setOnClickListener(null);
        infoMenuView = null;
        appointmentMenuView.setOnClickListener(null);
        appointmentMenuView = null;
        settingsMenuView.setOnClickListener(null);
        settingsMenuView = null;
        pushNotificationsView.setOnClickListener(null);
        pushNotificationsView = null;
    }
}
