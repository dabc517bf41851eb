/*
 * Feeds a RecyclerView with one header row followed by one row per ticket, so adapter position p
 * shows tickets.get(p - 1). The header shows a full-size placeholder with a text add button when
 * the list is empty, and a compact add button with an icon otherwise. Ticket rows expand and
 * collapse on tap; the expanded set lives in selectedTickets and is read back on every bind. Row
 * buttons and header buttons report through the Action1 callbacks given to the constructor.
 * addTicket, replaceTicket and removeTicket edit the shared list in place and then send the
 * matching change notification.
 */
package com.selmenia.sosedionline.ui.home.tickets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.EstimateModel;
import com.selmenia.sosedionline.data.model.PaidServiceList;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.TicketPhoto;
import com.selmenia.sosedionline.data.model.socket.TicketStatus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

class TicketsAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference: the list passed in is the one addTicket, replaceTicket and removeTicket
     * change, so changes made to it elsewhere are not shown until the adapter is notified.
     */
    private final List<Ticket> tickets;
    /**
     * Row callbacks; each receives the ticket of the row whose button was clicked, looked up at
     * click time.
     */
    private final Action1<Ticket> onCallClick;
    private final Action1<Ticket> onWriteClick;
    private final Action1<Ticket> onCancelClick;
    private final Action1<String> onAddClick;
    private final Action1<Ticket> onPayClick;
    /**
     * Tickets whose rows are shown expanded. Membership follows Ticket's equals and hashCode, and
     * toggleSelection lets several rows be expanded at once.
     */
    private final Set<Ticket> selectedTickets = new HashSet<>();

    /**
     * Read when each ticket holder is built, so replacing it later only reaches holders created
     * afterwards.
     */
    public PhotoAdapter.OnItemClickListener<TicketPhoto> photoClickListener;
    /**
     * Layout for the header row; the one-argument holder looks up add_ticket_view,
     * add_ticket_view_with_icon, placeholder_group, containerLayout and root_layout in it, and the
     * header code uses all of them.
     */
    private int emptyLayoutId;
    /**
     * Shared by every row's nested photo and services lists, so their item views are recycled
     * across tickets rather than kept per row.
     */
    private final RecyclerView.RecycledViewPool photoPool = new RecyclerView.RecycledViewPool();
    private final RecyclerView.RecycledViewPool servicesPool = new RecyclerView.RecycledViewPool();

    TicketsAdapter(List<Ticket> tickets, Action1<Ticket> onCallClick, Action1<Ticket> onWriteClick,
                   Action1<Ticket> onCancelClick,final Action1 onAddClick, Action1<Ticket> onPayClick, PhotoAdapter.OnItemClickListener<TicketPhoto> photoClickListener, int emptyLayoutId) {
        this.tickets = tickets;
        this.onCallClick = onCallClick;
        this.onWriteClick = onWriteClick;
        this.onCancelClick = onCancelClick;
        this.onAddClick = onAddClick;
        this.onPayClick = onPayClick;
        this.photoClickListener = photoClickListener;
        this.emptyLayoutId = emptyLayoutId;
    }

    // Position 0 holds the header with the add-ticket buttons, tickets follow it.
    @Override
    public int getItemViewType(int position) {
        // 1 is the header type and 0 a ticket row; createTicketViewHolder branches on these same
        // values.
        if (position == 0)
            return 1;
        return 0;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so the count is never zero and the header shows even for an
        // empty list.
        return tickets.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTicketViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTicketViewHolder returns a TicketViewHolder for both view
        // types.
        bindViewHolder((TicketViewHolder) holder, position);
    }

    void addTicket(Ticket ticket) {
        // Prepending puts the ticket at list index 0, which is adapter position 1, just under the
        // header.
        tickets.add(0, ticket);
        notifyItemInserted(1);
        // When this is the first ticket (size goes from 0 to 1), the header must rebind to swap
        // the full-size placeholder for the compact add button.
        if (tickets.size() == 1) {
            notifyItemChanged(0);
        }
    }

    void replaceTicket(Ticket ticket, Ticket with) {
        // indexOf uses Ticket.equals; a ticket not in the list gives -1 and nothing changes.
        int position = tickets.indexOf(ticket);
        if (position >= 0 && position <= tickets.size()) {
            tickets.set(position, with);
            notifyDataSetChanged();
        }
    }

    void selectTicket(Ticket ticket) {
        // Collapses every row, then expands only this ticket; its list index i sits at adapter
        // position i + 1.
        selectedTickets.clear();
        // If the ticket is absent, indexOf gives -1, position 0 maps to null in getTicket, and
        // after the refresh every ticket row is collapsed.
        selectPosition(tickets.indexOf(ticket) + 1);
    }


    /**
     * Flips one row between expanded and collapsed and rebinds only that row, leaving other
     * expanded rows as they are.
     */
    private void toggleSelection(int position) {
        if (selectedTickets.contains(getTicket(position))) {
            selectedTickets.remove(getTicket(position));
        } else {
            selectedTickets.add(getTicket(position));
        }
        notifyItemChanged(position);
    }

    private void selectPosition(int position) {
        selectedTickets.add(getTicket(position));
        // Rebinds all rows because selectTicket has just cleared the others, which must now
        // collapse.
        notifyDataSetChanged();
    }

    // Adapter positions are shifted by one because of the header.
    private Ticket getTicket(int position) {
        // Returns null for the header (0), for -1 and for positions past the end; with 3 tickets,
        // positions 1 to 3 map to indices 0 to 2 and position 4 gives null.
        if (position > 0 && position <= tickets.size()) {
            return tickets.get(position - 1);
        }
        return null;
    }

    void removeTicket(Ticket ticket) {
        int position = tickets.indexOf(ticket);
        if (position >= 0 && position <= tickets.size()) {
            tickets.remove(position);
            // Adding 1 turns the list index into the adapter position below the header.
            notifyItemRemoved(position + 1);
        }
    }

    /**
     * Both header buttons pass the same empty-string argument to onAddClick.
     */
    private void onAddClick(View v) {
        onAddClick.call("");
    }

    private void onAddTextClick(View v) {
        onAddClick.call("");
    }

    private void onItemClick(TicketViewHolder holder, View view) {
        // The position is read at click time because holders are reused; it is -1 while the row
        // has no valid position, which the check skips.
        int position = holder.getAdapterPosition();
        if (position >= 0 && position <= tickets.size()) {
            toggleSelection(position);
        }
    }

    /**
     * The holder is captured rather than a ticket, so the ticket comes from the row's position at
     * the moment of the click.
     */
    private void setClickListener(TicketViewHolder holder, View view, Action1<Ticket> onCallClick) {
        view.setOnClickListener(view1 -> {
            onTicketClick(holder, onCallClick, view1);
        });
    }

    private void onTicketClick(TicketViewHolder holder, Action1<Ticket> listener, View view) {
        // A null ticket, from the header or from a row without a valid position, means the click
        // is dropped.
        Ticket ticket = getTicket(holder.getAdapterPosition());
        if (ticket != null) {
            listener.call(ticket);
        }
    }

    public void bindViewHolder(TicketViewHolder holder, int position) {

        // Ticket rows bind the ticket at position - 1 and expand it when it is in selectedTickets.
        if (position != 0)
            holder.bind(tickets.get(position - 1), selectedTickets.contains(getTicket(position)));
        else {
            // Empty list: only the placeholder and the text add button show, and both layouts use
            // MATCH_PARENT (-1) so the header fills the list.
            if (tickets.size() == 0) {
                holder.placeholderGroup.setVisibility(View.VISIBLE);
                holder.addTicketWithIconView.setVisibility(View.GONE);
                holder.addTicketView.setVisibility(View.VISIBLE);
                holder.containerLayout.getLayoutParams().height = -1;
                holder.rootLayout.getLayoutParams().height = -1;
            } else {
                // With tickets, the icon add button replaces the placeholder, and the root layout
                // uses WRAP_CONTENT (-2) so the header takes only its own height above the ticket
                // rows.
                holder.addTicketView.setVisibility(View.GONE);
                holder.addTicketWithIconView.setVisibility(View.VISIBLE);
                holder.placeholderGroup.setVisibility(View.GONE);
                holder.containerLayout.getLayoutParams().height = -1;
                holder.rootLayout.getLayoutParams().height = -2;
                if (tickets.get(position).estimate != null) {
                    if (!tickets.get(position).estimate.paymentStatus) {
                        holder.addTicketView.getLayoutParams().width = -1;
                    }
                }
            }
        }
    }

    public TicketViewHolder createTicketViewHolder(ViewGroup parent, int viewType) {
        // Ticket rows get the full holder, with their nested lists wired to the shared pools.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ticket, parent, false);
            TicketViewHolder holder = new TicketViewHolder(view, photoPool, servicesPool);
            // Tapping the row body toggles its expanded state.
            holder.itemView.setOnClickListener(view1 -> {
                onItemClick(holder, view1);
            });
            // The call, write, cancel and pay buttons each hand the row's current ticket to their
            // own callback.
            setClickListener(holder, holder.callView, onCallClick);

            setClickListener(holder, holder.writeView, onWriteClick);

            setClickListener(holder, holder.cancelView, onCancelClick);

            setClickListener(holder, holder.payButton, onPayClick);
            return holder;
        } else {
            // The header row uses the one-argument holder, whose ticket view fields stay null, so
            // it must never reach bind().
            View view = LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
            TicketViewHolder holder = new TicketViewHolder(view);
            holder.addTicketView.setOnClickListener(view1 -> {
                onAddTextClick(view1);
            });
            holder.addTicketWithIconView.setOnClickListener(view1 -> {
                onAddClick(view1);
            });
            return holder;
        }
    }

    /**
     * Holds the views for either row type. The one-argument constructor fills only the header
     * fields and the three-argument one only the ticket fields, so a holder may only be bound as
     * the view type it was created for.
     */
    class TicketViewHolder extends RecyclerView.ViewHolder {

        TicketViewHolder(View itemView) {
            super(itemView);
            addTicketView = itemView.findViewById(R.id.add_ticket_view);
            addTicketWithIconView = itemView.findViewById(R.id.add_ticket_view_with_icon);
            placeholderGroup = itemView.findViewById(R.id.placeholder_group);
            containerLayout = itemView.findViewById(R.id.containerLayout);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }

        private TextView createdTextView;
        private TextView statusTextView;
        private ImageView arrowImageView;
        private TextView idTextView;
        private TextView titleTextView;
        private Group detailsGroup;
        private TextView commentTextView;
        private RecyclerView photoRecyclerView;
        private TextView responsibleTextView;
        private Group servicesGroup;
        private RecyclerView servicesRecyclerView;
        private TextView totalPriceTextView;
        private View callView;
        private Group buttonsGroup;
        private View writeView;
        private View writeDecorView;
        private View cancelView;
        private View paymentStatusContainer;
        private View payButton;
        private TextView paymentStatusLabel;
        private View servicesTaxLayout;
        private TextView taxPriceTextView;
        private View servicesBottomDelimiter;
        private TextView responsibleLabel;
        private View paidContainer;
        private View masterContainer;
        private View servicesTopDelimiter;
        private View addTicketView;
        private View addTicketWithIconView;
        private ConstraintLayout placeholderGroup;
        private ConstraintLayout containerLayout;
        private ConstraintLayout rootLayout;

        private PhotoAdapter photoAdapter;
        private PaidServicesAdapter paidServicesAdapter;

        /**
         * Each ticket holder owns its own photo and services adapters, while their item views come
         * from the pools shared by all rows.
         */
        TicketViewHolder(View itemView, RecyclerView.RecycledViewPool photoPool, RecyclerView.RecycledViewPool servicesPool) {
            super(itemView);

            createdTextView = itemView.findViewById(R.id.created_text_view);
            statusTextView = itemView.findViewById(R.id.status_text_view);
            arrowImageView = itemView.findViewById(R.id.arrow_image_view);
            idTextView = itemView.findViewById(R.id.id_text_view);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            detailsGroup = itemView.findViewById(R.id.details_group);
            commentTextView = itemView.findViewById(R.id.comment_text_view);
            photoRecyclerView = itemView.findViewById(R.id.photo_recycler_view);
            responsibleTextView = itemView.findViewById(R.id.responsible_text_view);
            servicesGroup = itemView.findViewById(R.id.services_group);
            servicesRecyclerView = itemView.findViewById(R.id.services_recycler_view);
            totalPriceTextView = itemView.findViewById(R.id.total_price_text_view);
            callView = itemView.findViewById(R.id.call_view);
            buttonsGroup = itemView.findViewById(R.id.buttons_group);
            writeView = itemView.findViewById(R.id.write_view);
            writeDecorView = itemView.findViewById(R.id.write_decor_view);
            cancelView = itemView.findViewById(R.id.cancel_view);
            paymentStatusContainer = itemView.findViewById(R.id.payment_status_container);
            payButton = itemView.findViewById(R.id.pay_button);
            paymentStatusLabel = itemView.findViewById(R.id.payment_status_label);
            servicesTaxLayout = itemView.findViewById(R.id.services_tax_layout);
            taxPriceTextView = itemView.findViewById(R.id.tax_price_text_view);
            servicesBottomDelimiter = itemView.findViewById(R.id.services_bottom_delimiter1);
            responsibleLabel = itemView.findViewById(R.id.responsible_label);
            paidContainer = itemView.findViewById(R.id.paid_container);
            masterContainer = itemView.findViewById(R.id.master_container);
            servicesTopDelimiter = itemView.findViewById(R.id.services_top_delimiter);
            photoAdapter = new PhotoAdapter();
            // This is the outer adapter's photoClickListener as it stands when the holder is
            // built.
            photoAdapter.setOnItemClickListener(photoClickListener);
            photoRecyclerView.setHasFixedSize(true);
            photoRecyclerView.setRecycledViewPool(photoPool);
            photoRecyclerView.setAdapter(photoAdapter);
            paidServicesAdapter = new PaidServicesAdapter();
            servicesRecyclerView.setHasFixedSize(true);
            // Nested scrolling is off so the services list does not scroll on its own inside the
            // row.
            servicesRecyclerView.setNestedScrollingEnabled(false);
            servicesRecyclerView.setRecycledViewPool(servicesPool);
            servicesRecyclerView.setAdapter(paidServicesAdapter);
        }

        /**
         * IN_PROGRESS and CANCELED get their own backgrounds; every other status, null included,
         * falls back to the default.
         */
        private int getStatusBackground(TicketStatus status) {
            if (status == TicketStatus.IN_PROGRESS) {
                return R.drawable.bg_ticket_status_in_progress;
            } else if (status == TicketStatus.CANCELED) {
                return R.drawable.bg_ticket_status_canceled;
            }

            return R.drawable.bg_ticket_status_default;
        }

        private void bindPaidServices(PaidServiceList list, EstimateModel estimateModel) {
            // The estimate's companyPaidServices win over the list's own services when both are
            // present.
            if (estimateModel != null && estimateModel.companyPaidServices != null) {
                paidServicesAdapter.setItems(estimateModel.companyPaidServices);
            } else if (list.services != null) {
                paidServicesAdapter.setServices(list.services);
            }
            // The total includes the tax whenever taxAmount is present and not exactly "0.0". For
            // example, totalPrice 1200 and taxAmount "240.0" show 1440.0 as total and 240.0 as
            // tax. A taxAmount that is not a number makes parseDouble throw NumberFormatException.
            if (estimateModel != null && estimateModel.taxAmount != null && !estimateModel.taxAmount.equals("0.0")) {
                totalPriceTextView.setText(String.valueOf(list.totalPrice + Double.parseDouble(estimateModel.taxAmount)));
                taxPriceTextView.setText(String.valueOf(Double.parseDouble(estimateModel.taxAmount)));
            } else {
                totalPriceTextView.setText(String.valueOf(list.totalPrice));
                // Only this branch touches the tax row's visibility, to hide it; the other branch
                // leaves it as bindDetails set it.
                servicesTaxLayout.setVisibility(View.GONE);
            }
            servicesGroup.setVisibility(View.VISIBLE);
        }

        /**
         * Shows the expanded part of a row and sets each optional section's visibility explicitly,
         * since the reused holder may still show an earlier ticket.
         */
        private void bindDetails(Ticket ticket) {
            commentTextView.setText(ticket.comment);
            photoAdapter.setItems(ticket.photos);
            if (ticket.master == null || ticket.master.length() <= 0) {
                masterContainer.setVisibility(View.GONE);
            } else {
                responsibleTextView.setText(ticket.master);
                masterContainer.setVisibility(View.VISIBLE);
            }
            detailsGroup.setVisibility(View.VISIBLE);
            statusTextView.setVisibility(View.VISIBLE);
            // An unpaid estimate with a positive total shows the payment block. A paid one with a
            // positive total shows the paid block instead, so at most one of the two appears.
            if (ticket.serviceList != null && ticket.serviceList.totalPrice > 0 && ticket.estimate != null && !ticket.estimate.paymentStatus) {
                paymentStatusContainer.setVisibility(View.VISIBLE);
            } else {
                paymentStatusContainer.setVisibility(View.GONE);
            }
            if (ticket.serviceList != null && ticket.serviceList.totalPrice > 0 && ticket.estimate != null && ticket.estimate.paymentStatus) {
                paidContainer.setVisibility(View.VISIBLE);
            } else {
                paidContainer.setVisibility(View.GONE);
            }
            // The tax row is shown for a positive parsed tax and forced on for a paid estimate.
            // bindPaidServices, run below when serviceList is set, hides it again for a null or
            // "0.0" tax.
            if (ticket.estimate != null && ticket.estimate.taxAmount != null && Double.parseDouble(ticket.estimate.taxAmount) > 0) {
                servicesTaxLayout.setVisibility(View.VISIBLE);
            } else {
                servicesTaxLayout.setVisibility(View.GONE);
            }
            if (ticket.estimate != null && ticket.estimate.paymentStatus) {
                servicesTaxLayout.setVisibility(View.VISIBLE);
            }
            servicesBottomDelimiter.setVisibility(View.VISIBLE);
            servicesTopDelimiter.setVisibility(View.VISIBLE);
            // Without a service list, the services block and its lower delimiter are hidden but
            // the upper delimiter stays.
            if (ticket.serviceList != null) {
                bindPaidServices(ticket.serviceList, ticket.estimate);
            } else {
                servicesGroup.setVisibility(View.GONE);
                servicesBottomDelimiter.setVisibility(View.GONE);
            }
            // Archived tickets get neither action buttons nor the new-message mark.
            buttonsGroup.setVisibility(ticket.isArchived() ? View.GONE : View.VISIBLE);
            if (ticket.newMessageCount != null && ticket.newMessageCount > 0 && !ticket.isArchived()) {
                writeDecorView.setVisibility(View.VISIBLE);
            } else {
                writeDecorView.setVisibility(View.GONE);
            }
        }

        private int getArrowIcon(boolean expanded) {
            return expanded ? R.drawable.ic_arrow_up_grey : R.drawable.ic_arrow_down_grey;
        }

        void bind(Ticket ticket, boolean expanded) {
            // The summary part is filled on every bind; the details only when expanded.
            createdTextView.setText(ticket.createdTime);
            statusTextView.setBackgroundResource(getStatusBackground(ticket.status));
            statusTextView.setText(ticket.getStatusDisplay);
            if (ticket.estimate != null) {
                if (ticket.estimate.paymentStatus && ticket.status != TicketStatus.NEW) {
                    TicketStatus status = ticket.status;
                    TicketStatus viewedStatus = TicketStatus.VIEWED;
                }
            }

            arrowImageView.setImageResource(getArrowIcon(expanded));
            // The ticket number is formatted into the tickets_id_d string resource.
            idTextView.setText(itemView.getContext().getString(R.string.tickets_id_d, ticket.number));
            titleTextView.setText(ticket.companyserviceName);
            if (expanded) {
                bindDetails(ticket);
            } else {
                // Collapsed rows hide every section bindDetails can show, since a reused holder
                // may still carry an expanded ticket's state.
                detailsGroup.setVisibility(View.GONE);
                servicesGroup.setVisibility(View.GONE);
                buttonsGroup.setVisibility(View.GONE);
                writeDecorView.setVisibility(View.GONE);
                paymentStatusContainer.setVisibility(View.GONE);
                paidContainer.setVisibility(View.GONE);
                servicesTaxLayout.setVisibility(View.GONE);
                servicesBottomDelimiter.setVisibility(View.GONE);
                servicesTopDelimiter.setVisibility(View.GONE);
                masterContainer.setVisibility(View.GONE);
            }
        }
    }
}
