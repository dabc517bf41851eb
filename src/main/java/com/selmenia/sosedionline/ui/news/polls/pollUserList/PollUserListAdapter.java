/*
 * Shows a list of users, each row with an avatar, a full name and, when the user has an address,
 * the porch and apartment of the first address. setUsers swaps in the whole list and redraws it,
 * and the item count stays zero while no list is set. Rows are inflated from item_poll_user_list,
 * PollsViewHolder binds their views through ButterKnife, and bindHolder fills them from the user
 * at the row's position.
 */
package com.selmenia.sosedionline.ui.news.polls.pollUserList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.User;

import java.util.List;

public class PollUserListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<User> users;

    private PollUserListAdapter.Callback listener;

    public PollUserListAdapter(Context context, PollUserListAdapter.Callback listener) {

        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores the given list reference itself and asks RecyclerView to redraw every row; passing
     * null shows no rows, because getItemCount treats null as zero.
     */
    public void setUsers(List<User> users) {

        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a holder from createHolder.
        bindHolder((PollUserListAdapter.PollsViewHolder)holder, position);
    }

    public PollUserListAdapter.PollsViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView rather than the inflater adds the row to the
        // parent, while the parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll_user_list, parent, false);
        return new PollUserListAdapter.PollsViewHolder(view);
    }

    public void bindHolder(PollUserListAdapter.PollsViewHolder holder, int position) {

        User user = users.get(position);
        // Glide loads the avatar into the row's ImageView and shows ic_no_avatar while the load is
        // pending.
        Glide.with(context).load(user.getAvatar()).apply(new RequestOptions()
                .placeholder(R.drawable.ic_no_avatar))
                .into(holder.mAvatar);

        // Only the first address is shown: a user with apartment 12 porch 1 and apartment 40 porch
        // 3 shows 12 and 1.
        if (user.addressItems != null && user.addressItems.size() > 0) {
            // a recycled holder may still have these views hidden
            holder.mUserAptLabel.setVisibility(View.VISIBLE);
            holder.mUserApt.setVisibility(View.VISIBLE);
            holder.mUserEnterLabel.setVisibility(View.VISIBLE);
            holder.mUserEnter.setVisibility(View.VISIBLE);
            holder.mUserApt.setText(String.valueOf(user.addressItems.get(0).apartmentNumber));
            holder.mUserEnter.setText(String.valueOf(user.addressItems.get(0).porchNumber));
        } else {
            // A null or empty address list hides both labels and both values, so the numbers from
            // a recycled row cannot stay on screen.
            holder.mUserAptLabel.setVisibility(View.GONE);
            holder.mUserApt.setVisibility(View.GONE);
            holder.mUserEnterLabel.setVisibility(View.GONE);
            holder.mUserEnter.setVisibility(View.GONE);
        }

        holder.mUserName.setText(user.getFullName());
    }

    @Override
    public int getItemCount() {
        // With no list set the adapter reports zero rows, so bindHolder never runs before setUsers
        // has supplied data.
        return users != null ? users.size() : 0;
    }

    public interface Callback {

    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields in the constructor, so they
     * are set before any bind.
     */
    public class PollsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.user_enter_label)
        TextView mUserEnterLabel;
        @BindView(R.id.user_enter)
        TextView mUserEnter;
        @BindView(R.id.user_apt_label)
        TextView mUserAptLabel;
        @BindView(R.id.user_apt)
        TextView mUserApt;
        @BindView(R.id.avatar)
        ImageView mAvatar;

        public PollsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
