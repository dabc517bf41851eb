/*
 * Shows a list of users in a RecyclerView, narrowed by a name-prefix search and by a company
 * subscription, with optional multi-selection through per-row checkboxes. The full list in users
 * is fixed at construction. applyFilters rebuilds filteredUsers from it whenever the query or
 * subscription changes, and every adapter position refers to filteredUsers. Selection mode is on
 * only while selectedUsers is non-null, which clearSelection sets up. Row taps go to
 * itemClickListener, and each checkbox change reports the new selection size to selectionListener.
 */
package com.selmenia.sosedionline.ui.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.HtmlTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.AddressItem;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

    private final List<User> users;
    private List<User> filteredUsers;
    private final Action1<Integer> selectionListener;
    private final Action1<User> itemClickListener;

    /**
     * A null value means selection mode is off and checkboxes are hidden; an empty list means
     * selection mode is on with nothing chosen.
     */
    private List<User> selectedUsers = null;
    private Subscription subscription = null;
    private String searchQuery = "";

    ContactsAdapter(List<User> users, Action1<User> itemClickListener, Action1<Integer> selectionListener) {

        // Both lists are copies, so later changes to the caller's list are not seen here.
        this.users = new ArrayList<>(users);
        this.filteredUsers = new ArrayList<>(users);

        this.itemClickListener = itemClickListener;
        this.selectionListener = selectionListener;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
        this.applyFilters();
    }

    public void clearSelection() {

        selectedUsers = new ArrayList<>();
        // Reports a count of 0 so any displayed count resets along with the selection.
        if (selectionListener != null) selectionListener.call(selectedUsers.size());

        notifyDataSetChanged();
    }

    void setSearchQuery(String query) {
        searchQuery = query;
        applyFilters();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);

        // The holder is captured rather than a position, so each tap looks up the row's position
        // at the moment of the click.
        viewHolder.itemView.setOnClickListener(view1 -> onItemClick(viewHolder, view1));

        return viewHolder;
    }

    public void onBindViewHolder(ContactsAdapter.ViewHolder holder, int position) {
        holder.bind(filteredUsers.get(position));
    }

    @Override
    public int getItemCount() {
        return filteredUsers.size();
    }

    public List<User> getSelectedUsers() {
        return this.selectedUsers;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar_image_view)
        ImageView avatarImageView;

        @BindView(R.id.name_text_view)
        TextView nameTextView;

        @BindView(R.id.address_html_text_view)
        HtmlTextView addressHtmlTextView;

        @BindView(R.id.checkBox)
        CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(User user) {

            String porch = user.getPorchNumber();
            String apartment = user.getApartmentNumber();

            Glide.with(itemView)
                    .load(user.getAvatarOrThumb())
                    .into(avatarImageView);
            nameTextView.setText(user.getFullName());
            addressHtmlTextView.setHtmlText(R.string.contacts_address_ss, porch, apartment);
            checkBox.setVisibility(selectedUsers != null ? View.VISIBLE : View.GONE);

            if (selectedUsers != null) {
                // The listener is removed before setChecked because a recycled row still carries
                // the previous user's listener, which would otherwise fire toggleSelection for the
                // wrong user.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(isSelected(user.id));
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> toggleSelection(user, buttonView, isChecked));
            }
        }

        private void toggleSelection(User user, CompoundButton buttonView, boolean isChecked) {

            // A check adds the user and an uncheck removes them, then the new count is reported.
            if (isChecked) selectedUsers.add(user);
            else selectedUsers.remove(user);

            if (selectionListener != null) selectionListener.call(selectedUsers.size());
        }
    }

    private void onItemClick(ViewHolder viewHolder, View view) {
        int position = viewHolder.getAdapterPosition();
        // getAdapterPosition returns -1 (NO_POSITION) while a row is being removed or rebound, and
        // filtering may have shortened the list, so out-of-range positions are ignored.
        if (position >= 0 && position < filteredUsers.size()) {
            itemClickListener.call(filteredUsers.get(position));
        }
    }

    private boolean isSelected(long id) {

        // Matches by id, so a bound User object counts as selected when any selected entry has the
        // same id.
        for (User user : selectedUsers) {
            if (user.id == id) return true;
        }

        return false;
    }

    private boolean matchesSubscription(User user) {

        // No subscription means no company filtering. Otherwise a user passes when any of their
        // address items has an id equal to the subscription's companyItem.
        if (subscription == null) return true;

        for (AddressItem item : user.addressItems) {

            if (item.id == subscription.companyItem) return true;
        }

        return false;
    }

    private boolean matchesSearch(User user) {

        // Prefix match on either name after lowercasing; searchQuery is already lowercase because
        // applyFilters lowers it before this loop. For the query "an", a first name beginning "An"
        // passes, while one that only contains "an" later passes only if the last name matches.
        // With an empty query, startsWith("") is true, so only users with both names null are
        // dropped.
        return (user.firstName != null && user.firstName.toLowerCase().startsWith(searchQuery))
                || (user.lastName != null && user.lastName.toLowerCase().startsWith(searchQuery));
    }

    private void applyFilters() {

        List<User> filteredContacts;

        // With neither filter set, the full list is copied unchanged.
        if (searchQuery.isEmpty() && subscription == null) {

            // no filter
            filteredContacts = new ArrayList<>(users);

        } else {

            // Lowercased once and stored back, so matchesSearch compares against a lowercase
            // prefix.
            searchQuery = searchQuery.toLowerCase();

            filteredContacts = new ArrayList<>();

            for (User user : users) {

                if (matchesSearch(user) && matchesSubscription(user)) filteredContacts.add(user);
            }
        }

        this.filteredUsers = filteredContacts;
        // Refreshes the whole list, since the new filtered list may differ from the old one in any
        // way.
        notifyDataSetChanged();
    }
}
