/*
 * Shows tickets and chats in a single RecyclerView list, with tickets first and chats after them,
 * filtered by an optional search query. setData stores and sorts the two source lists, and
 * applyFilter derives filteredTickets, filteredChats and itemCount from those lists and the query.
 * Positions below filteredTickets.size() map to tickets, and later positions map to chats offset
 * by that size. Binding fills the row views, falls back to ChatRepository for unread counts when a
 * model's own count is zero, and passes clicks to optional Action1 listeners. updateUnreadCount
 * patches one row's count in place without refiltering.
 */
package com.selmenia.sosedionline.ui.chat.chatslist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.utils.ChatRepository;
import com.selmenia.sosedionline.utils.StringFormatUtils;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class ChatsTicketsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Unfiltered source lists as last given to setData; the filtered lists below are what adapter
     * positions index into.
     */
    private List<Chat> chats = new ArrayList<>();
    private List<Ticket> tickets = new ArrayList<>();
    private List<Chat> filteredChats = new ArrayList<>();
    private List<Ticket> filteredTickets = new ArrayList<>();

    /**
     * applyFilter sets this to filteredTickets.size() + filteredChats.size(), and getItemCount
     * returns it directly.
     */
    private int itemCount = 0;

    /**
     * Null or empty means no filter is applied.
     */
    private String searchQuery;
    /**
     * Model most recently bound by onBindViewHolder; bindChat reads its display fields from
     * currentChat, which is the same object it receives as chat.
     */
    private Chat currentChat;
    private Ticket currentTicket;

    private Action1<Chat> chatClickListener;
    private Action1<Ticket> ticketClickListener;

    private Action1<Chat> chatLongClickListener;

    /**
     * Row holder for a chat; binding fills the annotated fields from the inflated list_item_chat
     * layout when the holder is constructed.
     */
    class ChatHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemContainer)
        LinearLayout itemContainer;
        @BindView(R.id.swipeLayout)
        LinearLayout swipeLayout;
        @BindView(R.id.avatarImageView)
        CircleImageView avatarImageView;
        @BindView(R.id.badgeOnlineView)
        View badgeOnlineView;

        @BindView(R.id.userNameTextView)
        TextView userNameTextView;
        @BindView(R.id.lastMessageTextView)
        EmojiTextView lastMessageTextView;
        @BindView(R.id.statusTextView)
        ImageView statusTextView;
        @BindView(R.id.dateTimeTextView)
        TextView dateTimeTextView;

        @BindView(R.id.unreadAmountTextView)
        TextView unreadAmountTextView;

        ChatHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Ticket row holder with the same fields as ChatHolder, bound from the list_item_ticket
     * layout.
     */
    class TicketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemContainer)
        LinearLayout itemContainer;
        @BindView(R.id.swipeLayout)
        LinearLayout swipeLayout;
        @BindView(R.id.avatarImageView)
        CircleImageView avatarImageView;
        @BindView(R.id.badgeOnlineView)
        View badgeOnlineView;

        @BindView(R.id.userNameTextView)
        TextView userNameTextView;
        @BindView(R.id.lastMessageTextView)
        EmojiTextView lastMessageTextView;
        @BindView(R.id.statusTextView)
        ImageView statusTextView;
        @BindView(R.id.dateTimeTextView)
        TextView dateTimeTextView;

        @BindView(R.id.unreadAmountTextView)
        TextView unreadAmountTextView;

        TicketHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clicks are dropped when no ticket listener is set.
     */
    private void onTicketClick(Ticket ticket, View view) {
        if (ticketClickListener != null) {
            ticketClickListener.call(ticket);
        }
    }

    private void bindChat(ChatHolder chatHolder, Context context, Chat chat) {

        Glide.with(context)
                .load(currentChat.getIcon())
                .apply(new RequestOptions().placeholder(R.drawable.ic_no_avatar))
                .into(chatHolder.avatarImageView);

        // The model's newChatpostCount is used unless it is zero, in which case a non-zero count
        // held by ChatRepository for this id replaces it; e.g. 0 in the model with 3 stored shows
        // 3, while 2 in the model shows 2 whatever is stored.
        int unreadAmountNumber = currentChat.newChatpostCount;

        if(unreadAmountNumber == 0) {
            int num = ChatRepository.getMessageCount(currentChat.id);

            if (num != 0)
                unreadAmountNumber = num;
        }

        chatHolder.unreadAmountTextView.setText(String.format(Locale.getDefault(), "%d", unreadAmountNumber));
        // The badge is hidden for zero and for any negative count.
        chatHolder.unreadAmountTextView.setVisibility(unreadAmountNumber > 0 ? View.VISIBLE : View.GONE);

        // When the last message is forwarded, its isView flag is cleared on the model itself
        // before the row is drawn.
        if (currentChat.lastMassage != null && currentChat.lastMassage.forwardFrom != null) {
            currentChat.lastMassage.isView = false;
        }

        chatHolder.lastMessageTextView.setText(currentChat.getLastMessage());

        // Without a query the name is drawn in primary dark; during a search it turns grey and
        // only the matched part is highlighted in primary dark.
        int searchColor = ContextCompat.getColor(context, TextUtils.isEmpty(searchQuery) ? R.color.colorPrimaryDark : R.color.grey);
        chatHolder.userNameTextView.setTextColor(searchColor);

        if (TextUtils.isEmpty(searchQuery)) {
            chatHolder.userNameTextView.setText(currentChat.name);
        } else {
            android.text.Spannable spannable = StringFormatUtils.highlightSubstring(currentChat.name,
                    searchQuery, ContextCompat.getColor(context, R.color.colorPrimaryDark));
            // A null spannable is read as no match in the name, so the name stays plain and the
            // highlight is applied to the last message instead; applyFilter also keeps chats that
            // match only in their last message.
            if (spannable == null) {
                chatHolder.userNameTextView.setText(currentChat.name);
                chatHolder.lastMessageTextView.setText(StringFormatUtils.highlightSubstring(currentChat.getLastMessage(),
                        searchQuery, ContextCompat.getColor(context, R.color.colorPrimaryDark)));
            } else {
                chatHolder.userNameTextView.setText(StringFormatUtils.highlightSubstring(currentChat.name,
                        searchQuery, ContextCompat.getColor(context, R.color.colorPrimaryDark)));
            }
        }

        // A mute icon appears to the left of the last message when notifications are off.
        chatHolder.lastMessageTextView.setCompoundDrawablesWithIntrinsicBounds(currentChat.showNotify ? 0 : R.drawable.ic_mute, 0, 0, 0);
        chatHolder.dateTimeTextView.setText(currentChat.getFormattedDate());

        chatHolder.badgeOnlineView.setBackgroundResource(currentChat.isAuthorOnline() ? R.drawable.bg_online : R.drawable.bg_offline_reverse);
        // The online badge is shown only for chats that are not groups.
        chatHolder.badgeOnlineView.setVisibility(currentChat.isGroup ? View.GONE : View.VISIBLE);

        chatHolder.statusTextView.setImageResource(currentChat.isLastMessageView() ? R.drawable.ic_mark_3 : R.drawable.ic_mark_2);
        // The read mark is shown only when there is a last message.
        chatHolder.statusTextView.setVisibility(currentChat.lastMassage != null ? View.VISIBLE : View.GONE);

        // Listeners are reattached on every bind so that a recycled row reports the chat it now
        // shows.
        chatHolder.itemContainer.setOnClickListener(view -> onChatClick(chat, view));

        chatHolder.itemContainer.setOnLongClickListener(view -> onChatLongClick(chat, view));
    }

    /**
     * Ticket rows get no search highlighting and no long-click handler.
     */
    private void bindTicket(TicketHolder ticketHolder, Context context, Ticket ticket) {

        Glide.with(context)
                .load(ticket.getIcon())
                .apply(new RequestOptions().placeholder(R.drawable.ic_empty_avatar))
                .into(ticketHolder.avatarImageView);

        ticketHolder.userNameTextView.setText(ticket.companyserviceName);
        ticketHolder.lastMessageTextView.setText(context.getString(R.string.tickets_id_int_chat_d, ticket.number));
        ticketHolder.itemContainer.setOnClickListener(view -> onTicketClick(ticket, view));

        // Same fallback as for chats: a zero newMessageCount is replaced by ChatRepository's count
        // for the ticket id when that count is non-zero.
        int unreadAmountNumber = ticket.newMessageCount;

        if(unreadAmountNumber == 0) {
            int num = ChatRepository.getMessageCount(ticket.id);

            if (num != 0)
                unreadAmountNumber = num;
        }

        ticketHolder.unreadAmountTextView.setText(String.format(Locale.getDefault(), "%d", unreadAmountNumber));
        ticketHolder.unreadAmountTextView.setVisibility(unreadAmountNumber > 0 ? View.VISIBLE : View.GONE);

        ticketHolder.lastMessageTextView.setText(ticket.getLastMessage());
        ticketHolder.dateTimeTextView.setText(ticket.getFormattedDate());

        ticketHolder.statusTextView.setImageResource(ticket.isLastMessageView()? R.drawable.ic_mark_3 : R.drawable.ic_mark_2);
        ticketHolder.statusTextView.setVisibility(ticket.lastMassage != null? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true so the long press is consumed and no ordinary click follows it.
     */
    private boolean onChatLongClick(Chat chat, View view) {
        chatLongClickListener.call(chat);
        return true;
    }

    private void onChatClick(Chat chat, View view) {
        if(chatClickListener != null) {
            chatClickListener.call(chat);
        }
    }

    /**
     * Rebuilds both filtered lists from the source lists and the current query, then reports a
     * full data change.
     */
    private void applyFilter() {
        List<Chat> resultSet = new ArrayList<>();
        List<Ticket> resultTckt = new ArrayList<>();
        if (TextUtils.isEmpty(searchQuery)) {
            resultSet.addAll(chats);
        } else {
            for (Chat chat : chats) {
                // Case-insensitive substring match on the chat name or, if present, the last
                // message text; e.g. the query "Ann" keeps a chat named "Joanna".
                if (chat.name.toLowerCase().contains(searchQuery.toLowerCase()) ||
                        (chat.getLastMessage() != null && chat.getLastMessage().toLowerCase().contains(searchQuery.toLowerCase()))) {
                    resultSet.add(chat);
                }
            }
        }

        if (TextUtils.isEmpty(searchQuery)) {
            resultTckt.addAll(tickets);
        } else {
            for (Ticket ticket : tickets) {
                // Tickets are matched on their service name only.
                if (ticket.companyserviceName.toLowerCase().contains(searchQuery.toLowerCase()))
                    resultTckt.add(ticket);
            }
        }

        // Only the chat results are sorted again here; tickets keep the order setData gave them.
        Collections.sort(resultSet, new Chat.ChatComparator());
        filteredChats = resultSet;
        filteredTickets = resultTckt;

        // E.g. 2 matching tickets and 5 matching chats give 7 rows: positions 0–1 are tickets and
        // positions 2–6 are chats.
        itemCount = resultTckt.size() + resultSet.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    // Tickets come first in the list; view type 1 is a chat row, 2 is a ticket row
    @Override
    public int getItemViewType(int position) {
        // With 2 filtered tickets, positions 0 and 1 give type 2 and positions from 2 give type 1;
        // with no tickets the bound is -1, so every position is a chat.
        if(position > (filteredTickets.size()-1))
            return 1;
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;

        // getItemViewType only returns 1 or 2, so one of these cases always matches.
        switch (type) {
            case 2:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ticket, parent, false);
                holder = new TicketHolder(view1);
                break;
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat, parent, false);
                holder = new ChatHolder(view2);
                break;
        }
        return holder;
    }

    /**
     * Tickets are searched first and the search stops at the first id match, so a chat with the
     * same id as a filtered ticket is not reached. The model is changed in place, and because the
     * filtered lists hold the same objects as the source lists, the new count is kept after the
     * next refilter.
     */
    public void updateUnreadCount(long chatId, Integer amount) {

        for (int i = 0; i < filteredTickets.size(); i++) {
            final Ticket chat = filteredTickets.get(i);
            if (chat.id == chatId) {
                chat.newMessageCount = amount;

                filteredTickets.set(i, chat);
                notifyItemChanged(i);

                return;
            }
        }

        for (int i = 0; i < filteredChats.size(); i++) {
            final Chat chat = filteredChats.get(i);
            if (chat.id == chatId) {
                chat.newChatpostCount = amount;

                filteredChats.set(i, chat);
                // Chat rows are shifted by the ticket count, as in onBindViewHolder; e.g. with 3
                // tickets the chat at index 1 is row 4.
                notifyItemChanged(filteredTickets.size() + i);

                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Dispatches on the holder's view type, which onCreateViewHolder tied to the holder class,
        // so each cast matches.
        switch (holder.getItemViewType()) {
            case 2:
                currentTicket = filteredTickets.get(pos);
                TicketHolder ticketHolder = (TicketHolder) holder;
                bindTicket(ticketHolder, holder.itemView.getContext(), currentTicket);
                break;

            case 1:
                // Removes the ticket offset: position 4 with 3 tickets reads filteredChats index
                // 1.
                currentChat = filteredChats.get(pos - filteredTickets.size());
                ChatHolder chatHolder = (ChatHolder) holder;
                bindChat(chatHolder, holder.itemView.getContext(), currentChat);
                break;
        }
    }

    /**
     * Any change to the query refilters at once; a null or empty query restores the full lists.
     */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        applyFilter();
    }

    /**
     * Sorts the caller's lists in place and keeps references to them, so later changes the caller
     * makes to those lists reach this adapter's source lists.
     */
    public void setData(List<Chat> chats, List<Ticket> tickets) {
        Collections.sort(chats, new Chat.ChatComparator());
        Collections.sort(tickets, new Ticket.TicketComparator());

        this.filteredChats = this.chats = chats;
        this.filteredTickets = this.tickets = tickets;

        itemCount = tickets.size() + chats.size();
        // Filtering again with the stored query keeps an active search in effect when new data
        // arrives, and it recomputes itemCount.
        applyFilter();
    }

    /**
     * Replaces any previous listener; passing null turns off chat click handling.
     */
    public void setChatClickListener(Action1<Chat> chatClickListener) {
        this.chatClickListener = chatClickListener;
    }

    public void setTicketClickListener(Action1<Ticket> clickL) {
        this.ticketClickListener = clickL;
    }

    public void setChatLongClickListener(Action1<Chat> chatLongClickListener) {
        this.chatLongClickListener = chatLongClickListener;
    }
}
