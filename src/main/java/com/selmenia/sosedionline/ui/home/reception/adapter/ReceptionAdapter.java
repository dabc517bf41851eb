/*
 * Displays reception records as expandable cards and passes user actions to a
 * ReceptionActionListener. Each bind reads the record at the row's position and fills the date,
 * status badge, number, theme, message and office. When the record's isOpened flag is set, it also
 * configures the document download, answer comment and cancel controls as the record allows.
 * Tapping the header flips isOpened in the shared list, rebinds every row and then reports the
 * position. Cancel and download taps report the record's id or document string.
 */
package com.selmenia.sosedionline.ui.home.reception.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.ReceptionModel;

import java.text.ParseException;
import java.util.ArrayList;

public class ReceptionAdapter extends RecyclerView.Adapter<ReceptionAdapter.ReceptionsViewHolder> {
    private ArrayList<ReceptionModel> receptions;
    private Context context;
    private ReceptionActionListener listener;

    /**
     * The list is held by reference, so toggling isOpened writes into the caller's record objects.
     * The list must be non-null because getItemCount reads its size.
     */
    public ReceptionAdapter(ArrayList<ReceptionModel> receptions, Context context, ReceptionActionListener listener) {
        this.receptions = receptions;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return receptions.size();
    }

    @Override
    public ReceptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReceptionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ReceptionsViewHolder holder, int position) {
        bindReception(holder, position);
    }

    public void bindReception(ReceptionsViewHolder holder, final int position) {
        // On a parse failure the exception is only printed, and the date view keeps its last text.
        // On a recycled holder, that text may be another record's date.
        try {
            holder.date.setText(receptions.get(position).getFormattedDate(context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Status must be non-null, since switching on a null String throws. A value outside these
        // four cases changes nothing, so a recycled holder keeps the previous record's badge.
        switch (receptions.get(position).status) {
            case "approval":
                holder.status.setTextColor(context.getResources().getColor(R.color.white));
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.bg_button_light_grey));
                holder.status.setText(context.getResources().getString(R.string.approval));
                break;
            case "confirm":
                holder.status.setTextColor(context.getResources().getColor(R.color.white));
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.bg_button_light_green));
                holder.status.setText(context.getResources().getString(R.string.confirm));
                break;
            case "cancel":
                holder.status.setTextColor(context.getResources().getColor(R.color.white));
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.bg_button_grey));
                holder.status.setText(context.getResources().getString(R.string.reception_cancel));
                break;
            case "complete":
                holder.status.setTextColor(context.getResources().getColor(R.color.light_green));
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.bg_light_green_stroke));
                holder.status.setText(context.getResources().getString(R.string.complete));
                break;
        }

        holder.receptionID.setText(context.getString(R.string.reception_number, receptions.get(position).number));

        // From API 24 the two-argument fromHtml is used with compact mode; older platforms use the
        // one-argument form. The record's value is formatted into the resource string before
        // parsing, so any markup in either is read as HTML.
        if (Build.VERSION.SDK_INT >= 24) {
            holder.themeTitle.setText(Html.fromHtml(context.getString(R.string.reception_theme_title, receptions.get(position).theme), Html.FROM_HTML_MODE_COMPACT));
            holder.themeMessage.setText(Html.fromHtml(context.getString(R.string.reception_message, receptions.get(position).text), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.themeTitle.setText(Html.fromHtml(context.getString(R.string.reception_theme_title, receptions.get(position).theme)));
            holder.themeMessage.setText(Html.fromHtml(context.getString(R.string.reception_message, receptions.get(position).text)));
        }

        // officeModel must be non-null for every record, since its fields are read without a
        // check.
        holder.locationTitle.setText(receptions.get(position).officeModel.name);
        holder.locationAddress.setText(receptions.get(position).officeModel.address);

        // When the card is closed, only hiddenInfo and the arrow are updated. The download,
        // comment and cancel views keep whatever state their last open bind gave them.
        if (receptions.get(position).isOpened) {
            holder.hiddenInfo.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_up_grey));
            if (receptions.get(position).document != null) {
                holder.downloadDocumentContainer.setVisibility(View.VISIBLE);
                holder.downloadDocumentContainer.setOnClickListener(v -> onDownloadClick(position, v));
            } else {
                holder.downloadDocumentContainer.setVisibility(View.GONE);
            }
            // The answer counts as absent when it is null, empty, or the literal text "null"; in
            // each case the comment is hidden.
            if (receptions.get(position).answer == null || receptions.get(position).answer.equals("") || receptions.get(position).answer.equals("null")) {
                holder.commentContainer.setVisibility(View.GONE);
            } else {
                holder.commentContainer.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 24) {
                    holder.commentText.setText(Html.fromHtml(context.getString(R.string.reception_comment, receptions.get(position).answer), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.commentText.setText(Html.fromHtml(context.getString(R.string.reception_comment, receptions.get(position).answer)));
                }
            }
            // Cancel is offered only for "approval" and "confirm"; for example, a "complete"
            // reception hides the cancel container.
            if (receptions.get(position).status.equals("approval") || receptions.get(position).status.equals("confirm")) {
                holder.cancelContainer.setVisibility(View.VISIBLE);
                holder.cancelButton.setOnClickListener(v -> onCancelClick(position, v));
            } else {
                holder.cancelContainer.setVisibility(View.GONE);
            }
        } else {
            holder.hiddenInfo.setVisibility(View.GONE);
            holder.arrowIcon.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_down_grey));
        }
        // Each click lambda captures this bind's position. The list must therefore not change
        // order or size without a refresh such as setReceptions.
        holder.infoContainer.setOnClickListener(v -> toggleItem(position, v));

    }

    /**
     * Replaces the list reference and rebinds all rows; the old list is no longer read.
     */
    public void setReceptions(ArrayList<ReceptionModel> receptions) {
        this.receptions = receptions;
        notifyDataSetChanged();
    }

    public ReceptionsViewHolder createReceptionViewHolder(final ViewGroup parent, int viewType) {
        final View schedulesView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reception, parent, false);
        final ReceptionsViewHolder viewHolder = new ReceptionsViewHolder(schedulesView);
        return viewHolder;
    }

    /**
     * Returns the live list, so changes made through it show only after the next rebind.
     */
    public ArrayList<ReceptionModel> getReceptions() {
        return receptions;
    }

    /**
     * The fields are public so the binding class in this package can assign them. ButterKnife.bind
     * in the constructor fills all of them before the holder is returned.
     */
    public static class ReceptionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date_title)
        public TextView date;
        @BindView(R.id.reception_id)
        public TextView receptionID;
        @BindView(R.id.reception_status)
        public TextView status;
        @BindView(R.id.theme_title)
        public TextView themeTitle;
        @BindView(R.id.theme_message)
        public TextView themeMessage;
        @BindView(R.id.location_title)
        public TextView locationTitle;
        @BindView(R.id.location_address)
        public TextView locationAddress;
        @BindView(R.id.info_container)
        public View infoContainer;
        @BindView(R.id.hidden_info)
        public View hiddenInfo;
        @BindView(R.id.arrow_icon)
        public ImageView arrowIcon;
        @BindView(R.id.download_document_container)
        public View downloadDocumentContainer;
        @BindView(R.id.cancel_container)
        public View cancelContainer;
        @BindView(R.id.comment_container)
        public View commentContainer;
        @BindView(R.id.cancel_reception)
        public View cancelButton;
        @BindView(R.id.comment_text)
        public TextView commentText;

        public ReceptionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ReceptionActionListener {
        void onItemToggled(int position);
        void onCancelRequested(long id);
        void onDownloadRequested(String document);
    }

    /**
     * Example: tapping the header of closed row 2 sets its isOpened to true. notifyDataSetChanged
     * then rebinds, so row 2 shows hiddenInfo and the up arrow, and then onItemToggled(2) runs.
     * The flag is flipped before the refresh so the rebind already sees the new state.
     */
    private void toggleItem(int position, View view) {
        receptions.get(position).isOpened = !receptions.get(position).isOpened;
        notifyDataSetChanged();
        listener.onItemToggled(position);
    }

    /**
     * Reports the record's id rather than its position, since positions shift when the list is
     * replaced.
     */
    private void onCancelClick(int position, View view) {
        listener.onCancelRequested(receptions.get(position).id);
    }

    private void onDownloadClick(int position, View view) {
        listener.onDownloadRequested(receptions.get(position).document);
    }
}
