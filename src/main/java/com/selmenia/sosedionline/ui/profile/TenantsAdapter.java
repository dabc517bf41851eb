/*
 * Binds Tenant rows for a RecyclerView, each showing the full name, an owner or tenant label and
 * the avatar. The edit and delete icons appear only when the viewer is an owner and the row
 * belongs to someone else. Clicks go to ProfilePresenter with that row's tenant. Within this
 * class, only updateName changes list entries: it replaces each matching entry and notifies that
 * position.
 */
package com.selmenia.sosedionline.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Tenant;
import com.selmenia.sosedionline.data.model.User;

import java.util.List;

/**
 * The tenants of the selected apartment. The owner can edit the rights of the others and remove
 * them; the row of the user himself has no actions.
 */
class TenantsAdapter extends RecyclerView.Adapter<TenantsAdapter.TenantViewHolder> {

    /**
     * Not final because setTenants swaps the reference, while updateName writes into the list in
     * place, so the list handed in must support set.
     */
    private List<Tenant> tenants;
    private final User user;
    /**
     * Used with user in onBindViewHolder to decide which rows get the action icons; it is fixed
     * for the adapter's lifetime.
     */
    private final boolean isOwner;
    private final ProfilePresenter presenter;
    private final Context context;

    TenantsAdapter(List<Tenant> tenants, User user, boolean isOwner, ProfilePresenter presenter, Context context) {
        this.tenants = tenants;
        this.user = user;
        this.isOwner = isOwner;
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Only replaces the reference; no notify call is made here.
     */
    void setTenants(List<Tenant> tenants) {
        this.tenants = tenants;
    }

    /**
     * Shows a changed name in the row of that user. Tenant names are final, so the row gets a
     * copy with the new name.
     */
    void updateName(long userId, String firstName, String lastName) {
        for (int i = 0; i < tenants.size(); i++) {
            Tenant t = tenants.get(i);
            // userID is held as text, so the numeric id is converted before comparing: id 42
            // matches only "42". Every matching row is replaced, not just the first.
            if (String.valueOf(userId).equals(t.userID)) {
                tenants.set(i, new Tenant(t.id, t.userID, firstName, lastName, t.patronymic, t.avatar,
                        t.canMeter, t.canReceipt, t.canIntercom, t.canCamera, t.isOwner));
                // Rebinds just this position, so onBindViewHolder reads the new Tenant with the
                // changed name.
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return tenants.size();
    }

    @Override
    public TenantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TenantViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tenant, parent, false));
    }

    @Override
    public void onBindViewHolder(TenantViewHolder holder, int position) {
        Tenant tenant = tenants.get(position);
        holder.name.setText(tenant.getFullName());
        // Boolean.TRUE.equals makes a null isOwner show the tenant label instead of failing on
        // unboxing.
        holder.status.setText(Boolean.TRUE.equals(tenant.isOwner) ? R.string.profile_owner : R.string.profile_tenant);
        Glide.with(holder.avatar).load(tenant.avatar).placeholder(R.drawable.profile_no_avatar).into(holder.avatar);
        // Worked case: an owner whose id is 7 sees icons on every row except the one with userID
        // "7"; a non-owner sees none at all.
        boolean editable = isOwner && !String.valueOf(user.id).equals(tenant.userID);
        holder.edit.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind, even while hidden, because a recycled holder must
        // capture the tenant of its current position.
        holder.edit.setOnClickListener(view -> presenter.editTenant(tenant));
        holder.delete.setOnClickListener(view -> presenter.confirmDeleteTenant(tenant));
    }

    static class TenantViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView status;
        final ImageView edit;
        final ImageView delete;

        TenantViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.tenant_avatar_image_view);
            name = itemView.findViewById(R.id.tenant_name_text_view);
            status = itemView.findViewById(R.id.tenant_status_text_view);
            edit = itemView.findViewById(R.id.tenant_edit_image_view);
            delete = itemView.findViewById(R.id.tenant_delete_image_view);
        }
    }
}
