/*
 * Profile screen for either the signed-in user or another user, driven by ProfilePresenter through
 * the ProfileView callbacks. onCreateView inflates and binds the views and injects the presenter.
 * onViewCreated reads the fragment arguments and calls presenter.initView. The presenter then
 * calls showUser or showUserWithTenants, which fill the views through bindUser. bindUser shows
 * edit controls or contact/complain/block controls depending on the isCurrentUser flag it
 * receives. Taps are forwarded to the presenter, which asks back for dialogs through the
 * show*Dialog methods. Their callbacks feed the edits back into the presenter. While attached, the
 * fragment is also registered on the EventBus and refreshes itself on SubscriptionHolder events.
 */
package com.selmenia.sosedionline.ui.profile;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.HtmlTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.common.DensityUtils;
import com.selmenia.sosedionline.common.PhotoPicker;
import com.selmenia.sosedionline.data.event.SubscriptionHolder;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.Tenant;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.chat.ChatFragment;
import com.selmenia.sosedionline.ui.dialogs.AlertDialog;
import com.selmenia.sosedionline.ui.profile.changestatus.ChangeUserStatusDialog;
import com.selmenia.sosedionline.utils.MiscUtils;
import com.selmenia.sosedionline.utils.views.ExpandableButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class ProfileFragment extends BaseFragment implements ProfileView {

    private static final String ARG_USER = "ARG_USER";

    private static final String ARG_IS_CURRENT_USER = "ARG_IS_CURRENT_USER";

    @BindView(R.id.root_layout) ViewGroup rootLayout;

    @BindView(R.id.back_image_view) ImageView backImageView;

    @BindView(R.id.avatar_image_view) ImageView avatarImageView;

    @BindView(R.id.edit_avatar_button) ExpandableButton editAvatarButton;

    @BindView(R.id.first_name_text_view) TextView firstNameTextView;

    @BindView(R.id.last_name_text_view) TextView lastNameTextView;

    @BindView(R.id.status_text_view) TextView statusTextView;

    @BindView(R.id.apartment_num_label) TextView apartmentNumLabel;

    @BindView(R.id.apartment_num_text_view) TextView apartmentNumTextView;

    @BindView(R.id.porch_num_label) TextView porchNumLabel;

    @BindView(R.id.porch_num_text_view) TextView porchNumTextView;

    @BindView(R.id.tenants_html_text_view) HtmlTextView tenantsHtmlTextView;

    @BindView(R.id.tenants_recycler_view) RecyclerView tenantsRecyclerView;

    @BindView(R.id.phone_status_text_view) TextView phoneStatusTextView;

    @BindView(R.id.phone_num_text_view) TextView phoneNumTextView;

    @BindView(R.id.about_text_view) TextView aboutTextView;

    @BindView(R.id.new_message_image_view) ImageView newMessageImageView;

    @BindView(R.id.phone_visibility_switch) Switch phoneVisibilitySwitch;

    @BindView(R.id.buttonsLayout) LinearLayout buttonsLayout;

    @BindView(R.id.change_phone_text_view) TextView changePhoneTextView;

    @BindView(R.id.change_about_text_view) TextView changeAboutTextView;

    @BindView(R.id.change_name_text_view) TextView changeNameTextView;

    @BindView(R.id.complainTextView) TextView complainTextView;

    @BindView(R.id.blockTextView) TextView blockTextView;

    @BindView(R.id.change_status_text_view) TextView changeStatusTextView;

    /**
     * Package-private so the activity component's inject can fill it in injectDependencies. Every
     * handler below dereferences it.
     */
    ProfilePresenter presenter;

    /**
     * Created only in setupTenants. showUserName checks it for null before use.
     */
    private TenantsAdapter adapter;

    private ClipboardManager clipboardManager;

    private ClipData clipData;

    /**
     * Mirrors apartmentInfo.owner and decides which status dialog showStatusDialog opens.
     */
    private boolean isOwner = false;

    /**
     * Holds the last flag bindUser received, so onUpdatedCompany can repeat the same refresh.
     */
    private boolean isCurrentUser = false;

    public static ProfileFragment newInstance(User user, boolean isCurrentUser) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER, user);
        // The flag is stored as a boxed Boolean through putSerializable. onViewCreated still reads
        // it back with getBoolean.
        args.putSerializable(ARG_IS_CURRENT_USER, isCurrentUser);
        fragment.setArguments(args);
        return fragment;
    }

    private void pickFromGallery(PhotoPicker photoPicker) {
        photoPicker.pickFromGallery(this);
    }

    /**
     * Each call resets visibility and listeners for all profile views. For example, another user
     * who is not an upbringer shows the message, complain and block controls and hides every edit
     * control. An upbringer viewed by someone else also loses the message and block controls,
     * shows its post as the about text, and hides the apartment and porch rows.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindUser(User user, boolean isCurrentUser, List<Tenant> tenants,
            ApartmentInfo apartmentInfo) {
        this.isCurrentUser = isCurrentUser;

        Glide.with(avatarImageView)
                .load(user.getAvatarOrThumb())
                .into(avatarImageView);

        firstNameTextView.setText(user.firstName);
        lastNameTextView.setText(user.lastName);
        phoneNumTextView.setText(MiscUtils.formatPhoneNumber(user.phone));
        aboutTextView.setText(user.isUpbringer() ? user.post : user.about);
        changeStatusTextView.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
        newMessageImageView.setVisibility(isCurrentUser || user.isUpbringer() ? View.GONE : View.VISIBLE);
        editAvatarButton.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
        changeNameTextView.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
        // The signed-in user always sees their own number. Others see it only when phoneHide is
        // false.
        phoneNumTextView.setVisibility(isCurrentUser || !user.phoneHide ? View.VISIBLE : View.GONE);
        phoneStatusTextView.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
        phoneVisibilitySwitch.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
        changePhoneTextView.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
        changeAboutTextView.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
        complainTextView.setVisibility(isCurrentUser ? View.GONE : View.VISIBLE);
        blockTextView.setVisibility(isCurrentUser || user.isUpbringer() ? View.GONE : View.VISIBLE);
        // The cast assumes buttonsLayout sits directly in a ConstraintLayout; any other parent
        // would throw ClassCastException. For example, dpToPx(108) converts 108 dp to pixels for
        // both side margins, which narrows the shortened button row.
        if (user.isUpbringer()) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) buttonsLayout.getLayoutParams();
            layoutParams.setMarginStart(DensityUtils.dpToPx(108));
            layoutParams.setMarginEnd(DensityUtils.dpToPx(108));
            buttonsLayout.setLayoutParams(layoutParams);
        }

        // Copying the number on tap is enabled for every profile, whether own or someone else's.
        phoneNumTextView.setOnClickListener(view -> onPhoneClick(view));

        // Each branch attaches listeners only to the views it keeps visible, so hidden controls
        // never get handlers.
        if (isCurrentUser) {
            changeStatusTextView.setOnClickListener(view -> onChangeStatusClick(view));
            setupAvatarPicker();
            changeNameTextView.setOnClickListener(view -> onChangeNameClick(view));
            phoneStatusTextView.setText(user.phoneHide ?
                    R.string.profile_phone_hidden : R.string.profile_phone_visible);
            // The switch is checked when the number is visible, the inverse of phoneHide.
            phoneVisibilitySwitch.setChecked(!user.phoneHide);
            phoneVisibilitySwitch.setOnTouchListener(
                    (view, event) -> onPhoneSwitchTouch(view, event));
            changePhoneTextView.setOnClickListener(view -> onChangePhoneClick(view));
            changeAboutTextView.setOnClickListener(view -> onAboutClick(view));
        } else {
            newMessageImageView.setOnClickListener(view -> onNewMessageClick(view));
            complainTextView.setOnClickListener(view -> onComplainClick(view));
            blockTextView.setOnClickListener(view -> onBlockClick(view));
            blockTextView.setText(user.blockedByMe ? R.string.unblock_user : R.string.block_user);
            tenantsHtmlTextView.setVisibility(View.GONE);
        }

        // This default label is overwritten just below when apartment info is present. In that
        // case an upbringer with apartment info shows owner or tenant instead of employee.
        statusTextView.setText(
                user.isUpbringer() ? R.string.profile_employee : R.string.profile_tenant);

        // Apartment info arrives only through showUserWithTenants. Otherwise porch and apartment
        // come from the user object.
        if (apartmentInfo != null) {
            statusTextView.setText(apartmentInfo.owner ?
                    R.string.profile_owner : R.string.profile_tenant);
            porchNumTextView.setText(apartmentInfo.porchNum);
            apartmentNumTextView.setText(apartmentInfo.apartmentNum);
            // This only raises the flag; setupTenants sets it either way when a tenant list
            // follows.
            if (apartmentInfo.owner) {
                isOwner = true;
            }
            // With a null or empty list, no adapter is created and the tenants header is hidden.
            if (tenants != null && !tenants.isEmpty()) {
                setupTenants(tenants, user, apartmentInfo);
            } else {
                tenantsHtmlTextView.setVisibility(View.GONE);
            }
        } else {
            porchNumTextView.setText(user.getPorchNumber());
            apartmentNumTextView.setText(user.getApartmentNumber());
        }
        if (user.isUpbringer()) {
            apartmentNumLabel.setVisibility(View.GONE);
            apartmentNumTextView.setVisibility(View.GONE);
            porchNumLabel.setVisibility(View.GONE);
            porchNumTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter gets the owner flag and the presenter, so tenant rows can act through the
     * presenter. For example, three tenants give a header formatted from profile_tenants_d with 3.
     * The list's own visibility is left to toggleTenants.
     */
    private void setupTenants(List<Tenant> tenants, User user, ApartmentInfo apartmentInfo) {
        if (apartmentInfo.owner) {
            isOwner = true;
        } else {
            isOwner = false;
        }
        adapter = new TenantsAdapter(tenants, user, isOwner, presenter, getContext());
        tenantsRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls together with the surrounding profile
        // instead of on its own.
        tenantsRecyclerView.setNestedScrollingEnabled(false);
        tenantsRecyclerView.setAdapter(adapter);
        tenantsHtmlTextView.setHtmlText(R.string.profile_tenants_d, tenants.size());
        tenantsHtmlTextView.setVisibility(View.VISIBLE);
        tenantsHtmlTextView.setOnClickListener(view -> toggleTenants(view));
    }

    // Always consumes the touch so the switch does not toggle itself; the presenter decides the new state.
    private boolean onPhoneSwitchTouch(View view, MotionEvent event) {
        // Only the down event asks the presenter, so one tap makes one request. For example, a
        // checked (visible) switch sends setPhoneHidden(true). The switch only moves when the
        // presenter calls showPhoneVisible.
        boolean consumed = event.getAction() == MotionEvent.ACTION_DOWN;
        if (consumed) {
            presenter.setPhoneHidden(phoneVisibilitySwitch.isChecked());
        }
        return true;
    }

    /**
     * Injection happens only when the host is a BaseActivity. It runs in onCreateView, before
     * onViewCreated first uses the presenter.
     */
    private void injectDependencies() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
        }
    }

    private void setupAvatarPicker() {
        // The picked photo goes straight to presenter.uploadAvatar. setupButtons ties the camera
        // and gallery actions and the two drawables to the expandable button.
        PhotoPicker photoPicker = new PhotoPicker(presenter::uploadAvatar);
        PhotoPicker.setupButtons(editAvatarButton, () -> pickFromCamera(photoPicker),
                () -> pickFromGallery(photoPicker),
                R.drawable.btn_profile_image_picker, R.drawable.btn_profile_image_picker_close);
    }

    /**
     * Runs only when the block confirmation dialog from changeBlocked is accepted.
     */
    private void blockUser() {
        presenter.setBlockedByMe(true);
    }

    private void toggleTenants(View view) {
        // The transition must begin before the visibility change so the layout change under
        // rootLayout is animated.
        TransitionManager.beginDelayedTransition(rootLayout);
        tenantsHtmlTextView.toggle();
        // The list's visibility follows the header's checked state after the toggle.
        boolean checked = tenantsHtmlTextView.isChecked();
        tenantsRecyclerView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    private void pickFromCamera(PhotoPicker photoPicker) {
        photoPicker.pickFromCamera(this);
    }

    private void onBlockClick(View view) {
        presenter.toggleBlocked();
    }

    private void onTenantDeleteConfirmed(Tenant tenant) {
        presenter.deleteTenant(tenant.id);
    }

    private void onComplainClick(View view) {
        presenter.openComplainDialog();
    }

    private void onNewMessageClick(View view) {
        presenter.loadChat();
    }

    private void onAboutClick(View view) {
        presenter.openAboutDialog();
    }

    private void onChangePhoneClick(View view) {
        presenter.openPhoneDialog();
    }

    private void onChangeNameClick(View view) {
        presenter.openNameDialog();
    }

    private void onChangeStatusClick(View view) {
        presenter.openStatusDialog();
    }

    private void onPhoneClick(View view) {
        // Copies the displayed, formatted number rather than the raw value. getContext() is
        // assumed non-null because a tap means the view is attached.
        clipboardManager =
                (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        clipData = ClipData.newPlainText("text", phoneNumTextView.getText().toString());
        clipboardManager.setPrimaryClip(clipData);
        makeCenteredToast(R.string.number_added_to_clipboard);
    }

    private void onBackClick(View view) {
        presenter.navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Views are bound before injection, and both happen before onViewCreated, which needs the
        // bound back button and the presenter.
        ButterKnife.bind(this, view);
        injectDependencies();
        return view;
    }

    @Override
    public void showStatusDialog() {
        if (getContext() == null) {
            return;
        }
        // Owners get UserStatusDialog with the current status label. Everyone else gets
        // ChangeUserStatusDialog, built with this fragment and the presenter's dataManager.
        if (isOwner) {
            new UserStatusDialog(getContext(), statusTextView.getText()).show();
        } else {
            if (getActivity() != null) {
                new ChangeUserStatusDialog(getContext(), this, presenter.dataManager).show();
            }
        }
    }

    @Override
    public void showUserName(long userId, String firstName, String lastName) {
        firstNameTextView.setText(firstName);
        lastNameTextView.setText(lastName);
        // The adapter exists only after tenants were shown, so the tenant row is renamed only in
        // that case.
        if (adapter != null) {
            adapter.updateName(userId, firstName, lastName);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with unregister in onDetach, which bounds the period in
        // which @Subscribe methods are called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backImageView.setOnClickListener(view1 -> onBackClick(view1));
        // Without arguments the presenter is never initialized and the profile stays empty.
        if (getArguments() != null) {
            User user = (User) getArguments().getSerializable(ARG_USER);
            final boolean isCurrentUser = getArguments().getBoolean(ARG_IS_CURRENT_USER);
            presenter.initView(this, user, isCurrentUser);
        }
    }

    @Override
    public void showChat(Chat chat) {
        // A null view means the fragment's view is gone, so navigation is skipped.
        if (getView() == null) {
            return;
        }
        getNavigator().navigateTo(ChatFragment.newInstanceForChat(chat), null);
    }

    @Override
    public void showTenantSettings(Tenant tenant) {
        if (getContext() != null) {
            EditUserSettingsDialog userEditSettingsDialog = new EditUserSettingsDialog(getContext());
            // Both setters must run before show(), because the dialog reads the tenant as soon as
            // its view is ready.
            userEditSettingsDialog.setTenant(tenant);
            userEditSettingsDialog.setPresenter(presenter);
            userEditSettingsDialog.show();
        }
    }

    @Override
    public void showUser(User user) {
        // The flag is fixed by which callback the presenter uses: showUser always binds as another
        // user, showUserWithTenants always as the signed-in user.
        bindUser(user, false, null, null);
    }

    @Override
    public void showUserWithTenants(User user, List<Tenant> tenants,
            ApartmentInfo apartmentInfo) {
        bindUser(user, true, tenants, apartmentInfo);
    }

    @Override
    public void showAvatar(String avatar) {
        Glide.with(avatarImageView).load(avatar).into(avatarImageView);
    }

    @Override
    public void showTenants(List<Tenant> tenants) {
        adapter.setTenants(tenants);
        adapter.notifyDataSetChanged();
        tenantsHtmlTextView.setHtmlText(R.string.profile_tenants_d, tenants.size());
    }

    @Override
    public void changeBlocked(boolean blocked) {
        // Blocking asks for confirmation first, while unblocking is sent to the presenter at once.
        if (blocked) {
            AlertDialog alertDialog = new AlertDialog(getContext(),
                    getString(R.string.block_contact),
                    null,
                    getString(R.string.yes),
                    getString(R.string.no),
                    this::blockUser);
            alertDialog.setCancelVisible(true);
            alertDialog.show();
        } else {
            presenter.setBlockedByMe(false);
        }
    }

    @Override
    public void showAboutDialog() {
        if (getContext() == null) {
            return;
        }
        // The current about text is passed in, and the edited result goes to
        // presenter.updateAbout.
        new UserAboutDialog(getContext(), aboutTextView.getText(),
                presenter::updateAbout).show();
    }

    @Override
    public void showComplainDialog() {
        if (getContext() == null) {
            return;
        }
        // The typed complaint text is handed to presenter.sendComplaint.
        new ComplainDialog(getContext(), presenter::sendComplaint).show();
    }

    @Override
    public void showComplaintSent() {
        makeCenteredToast(R.string.complain_success);
    }

    @Override
    public void navigateBack() {
        if (getActivity() == null) {
            return;
        }
        // Back navigation is delegated to the activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void showNameDialog() {
        if (getContext() == null) {
            return;
        }
        new UserNameDialog(getContext(), firstNameTextView.getText(), lastNameTextView.getText(),
                presenter::updateName).show();
    }

    @Override
    public void confirmDeleteTenant(Tenant tenant) {
        // Only the yes button removes the tenant, by passing its id to the presenter.
        AlertDialog alertDialog = new AlertDialog(getContext(),
                getString(R.string.delete_tenant),
                null,
                getString(R.string.yes),
                getString(R.string.no),
                () -> onTenantDeleteConfirmed(tenant));
        alertDialog.setCancelVisible(true);
        alertDialog.show();
    }

    @Override
    public void showPhone(String phone) {
        phoneNumTextView.setText(MiscUtils.formatPhoneNumber(phone));
    }

    @Override
    public void showPhoneVisible(boolean visible) {
        // This is how the switch actually changes, since onPhoneSwitchTouch consumes every touch.
        phoneVisibilitySwitch.setChecked(visible);
        phoneStatusTextView.setText(visible ?
                R.string.profile_phone_visible : R.string.profile_phone_hidden);
    }

    @Override
    public void showPhoneDialog() {
        if (getContext() == null) {
            return;
        }

        // The first callback asks for the SMS code, the second checks it and saves the phone.
        new UserPhoneDialog(
                getContext(),
                presenter::requestCode,
                presenter::confirmPhone)
                .show();
    }

    @Override
    public void showBlockedByMe(boolean blocked) {
        makeCenteredToast(blocked ? R.string.block_user_success : R.string.unblock_user_success);
        // The label now offers the opposite action to the new state.
        blockTextView.setText(blocked ? R.string.unblock_user : R.string.block_user);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void showMessage(int message) {
        makeCenteredToast(message);
    }

    @Override
    public void showAbout(String about) {
        aboutTextView.setText(about);
    }

    /**
     * The refresh reuses the isCurrentUser flag stored by the last bindUser call.
     */
    @Subscribe
    public void onUpdatedCompany(SubscriptionHolder event) {
        // The event is delivered only while this fragment is registered, between attach and onDetach().
        presenter.showUserWithTenants(isCurrentUser);
    }
}
