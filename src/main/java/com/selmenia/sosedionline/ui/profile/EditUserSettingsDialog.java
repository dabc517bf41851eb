/*
 * Lets an owner edit one tenant's four permission flags (meter, receipt, intercom, camera) through
 * checkboxes. The caller must call setTenant and setPresenter before show(): onViewReady reads the
 * tenant to pre-check the boxes, and the confirm button calls the presenter. Confirm sends the
 * four checkbox states to the presenter together with the tenant's id and unchanged owner flag,
 * then closes. The close view, wired through the @OnClick method, only dismisses.
 */
package com.selmenia.sosedionline.ui.profile;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Tenant;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;

public class EditUserSettingsDialog extends BaseDialog {

    @BindView(R.id.can_meter) CheckBox canMeter;

    @BindView(R.id.can_camera) CheckBox canCamera;

    @BindView(R.id.can_receipt) CheckBox canReceipt;

    @BindView(R.id.can_intercom) CheckBox canIntercom;

    @BindView(R.id.confirm) View confirm;

    /**
     * Must be set before the view is ready; onViewReady and onConfirmClicked both dereference it
     * without a null check.
     */
    private Tenant tenant;

    private ProfilePresenter presenter;

    /**
     * Protected, so only same-package code such as ProfileFragment or subclasses can create it.
     */
    protected EditUserSettingsDialog(Context context) {
        super(context);
    }

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
    }

    @Override protected void onViewReady() {
        super.onViewReady();
        // Boxes are only ever switched on here, so a false permission leaves the box in whatever
        // state the layout defines.
        if (tenant.canCamera) {
            canCamera.setChecked(true);
        }
        if (tenant.canIntercom) {
            canIntercom.setChecked(true);
        }
        if (tenant.canMeter) {
            canMeter.setChecked(true);
        }
        if (tenant.canReceipt) {
            canReceipt.setChecked(true);
        }
        confirm.setOnClickListener(view -> onConfirmClicked(view));
    }

    public void setPresenter(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.close) void close() {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // The argument order (meter, receipt, intercom, camera) differs from the field order above
        // and must match saveTenantPermissions. isOwner is passed through from the tenant and
        // cannot be changed in this dialog.
        presenter.saveTenantPermissions(tenant.id,
                canMeter.isChecked(), canReceipt.isChecked(),
                canIntercom.isChecked(), canCamera.isChecked(),
                tenant.isOwner);
        // Dismissing after the presenter call means the checkbox states are read while the views
        // are still bound.
        dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_user_edit_actions;
    }
}
