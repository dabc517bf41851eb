/*
 * Shows the intercoms as clickable rows. setIntercoms copies the list and refreshes the whole
 * view. bindIntercom picks each row's title, with a number among intercoms of the same type, and
 * its icon and success-message string id from the intercom type. Tapping a row highlights it in
 * white and sends the intercom id and that string id to HomePresenter.requestAction. Until
 * setIntercoms is called the list is null and the adapter reports no rows.
 */
package com.selmenia.sosedionline.ui.home.intercoms;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Intercom;
import com.selmenia.sosedionline.ui.home.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class IntercomAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stays null until setIntercoms runs; getItemCount returns 0 for null, so no row is bound
     * before then.
     */
    private List<Intercom> intercoms;
    private HomePresenter listener;

    public IntercomAdapter(Context context, HomePresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    // Position among intercoms of the same type, or 0 when it is the only one of its type
    private Long getIntercomNumber(Intercom intercom) {
        // Example: types in list order are [1, 2, 1] and the intercom is the last entry. Only the
        // type-1 entries count, so count ends at 2 and number is 2. A lone type-2 intercom gives
        // count 1 and the method returns 0.
        Long number = 0L;
        Long count = 0L;

        for (Intercom intercom1 : intercoms) {
            if (intercom1.type == intercom.type) {
                count++;
                // number takes the running count at the entry with the matching id, so it is
                // one-based and follows list order.
                if(intercom1.intercomId == intercom.intercomId) {
                    number = count;
                }
            }
        }

        return count == 1 ? 0L : number;
    }

    /**
     * Marks the row as selected with white text and icon and a visible selector circle. It then
     * passes the intercom at the bind-time position and the message string id to the presenter.
     */
    private void onIntercomOpened(IntercomViewHolder holder, int position, int stringId, View view) {
        holder.title.setTextColor(context.getResources().getColor(R.color.white));
        holder.circleSelector.setVisibility(View.VISIBLE);
        holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        Intercom intercom = intercoms.get(position);
        listener.requestAction(intercom.intercomId, stringId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        return createIntercomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindIntercom((IntercomViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return intercoms != null ? intercoms.size() : 0;
    }

    public void bindIntercom(final IntercomViewHolder holder, final int position) {
        final Intercom intercom = intercoms.get(position);
        String intercomText = intercom.getTitle(getIntercomNumber(intercom));
        holder.title.setText(intercomText);
        int stringId;
        // Type 2 gets the barrier icon and message and type 3 the gate ones. Any other type value
        // falls back to the door icon and the intercom message.
        switch (intercom.type) {
            case 2:
                holder.icon.setImageDrawable(context.getDrawable(R.drawable.ic_intercom_barrier));
                stringId = R.string.successfully_opened_barrier;
                break;
            case 3:
                holder.icon.setImageDrawable(context.getDrawable(R.drawable.ic_intercom_gate));
                stringId = R.string.successfully_opened_gate;
                break;
            default:
                holder.icon.setImageDrawable(context.getDrawable(R.drawable.ic_intercom_door));
                stringId = R.string.successfully_opened_intercom;
                break;
        }
        // The listener captures the holder and this bind's position, so it is set again on every
        // bind to match the intercom now in this row.
        holder.itemView
                .setOnClickListener((View view) -> onIntercomOpened(holder, position, stringId, view));

    }

    public void setIntercoms(List<Intercom> intercoms) {
        // Copies into a new list, so later changes to the caller's list do not reach the rows
        // until the next call.
        this.intercoms = new ArrayList<>();
        this.intercoms.addAll(intercoms);
        notifyDataSetChanged();
    }

    public IntercomViewHolder createIntercomViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_intercom, parent, false);
        return new IntercomViewHolder(v);
    }

    public static class IntercomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_intercom)
        public TextView title;
        @BindView(R.id.icon_intercom)
        public ImageView icon;
        @BindView(R.id.circle_selector)
        public View circleSelector;

        /**
         * Fills title, icon and circleSelector from the inflated row. The layout must contain all
         * three ids or the lookup throws.
         */
        public IntercomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
