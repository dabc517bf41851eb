/*
 * Shows chats as a sorted, filterable list and reports row taps and long presses to two optional
 * callbacks. setItems sorts the incoming chats and keeps them as the full list, then hands a
 * filtered copy to the base adapter. Each ViewHolder reads the adapter's filter text and listeners
 * to fill and highlight its row.
 */
package com.selmenia.sosedionline.ui.chat.chatslist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.ui.base.BaseItemAdapter;
import com.selmenia.sosedionline.ui.base.BaseViewHolder;
import com.selmenia.sosedionline.utils.ChatRepository;
import com.selmenia.sosedionline.utils.StringFormatUtils;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ChatsListAdapter extends BaseItemAdapter {

    /**
     * Full sorted list; the base adapter is given only the filtered subset.
     */
    private List<Chat> chats;
    /**
     * Empty or null means no filtering; otherwise bindChat also recolors names and highlights
     * matches.
     */
    private String filterText;

    private rx.functions.Action1<Chat> clickListener;
    private rx.functions.Action1<Chat> longClickListener;

    private void applyFilter() {
        List<Chat> filtred = new ArrayList<>();
        // Matching is a case-insensitive substring test on the name or the last message. For
        // example, the filter "ann" keeps a chat named "Joanna", and a chat whose last message is
        // null can match only by name.
        if (TextUtils.isEmpty(filterText)) {
            filtred.addAll(chats);
        } else {
            for (Chat chat : chats) {
                if (chat.name.toLowerCase().contains(filterText.toLowerCase()) || (chat.getLastMessage() != null && chat.getLastMessage().toLowerCase().contains(filterText.toLowerCase()))) {
                    filtred.add(chat);
                }
            }
        }
        super.setItems(filtred);
        notifyDataSetChanged();

    }

    @Override
    public void setItems(List chatsData) {
        // Sorts the caller's list in place before storing it, so the caller sees the new order
        // too.
        Collections.sort(chatsData, new Chat.ChatComparator());
        this.chats = chatsData;
        applyFilter();
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ChatsListAdapter.ViewHolder(R.layout.list_item_chat, parent);
    }


    /**
     * Inner rather than static, so handlers and binding can read the adapter's listeners and
     * filterText.
     */
    class ViewHolder extends BaseViewHolder {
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

        public ViewHolder(int layout, ViewGroup parent) {
            super(layout, parent);
        }

        @OnClick(R.id.itemContainer)
        void actionClick(View v) {
            // Looks up the chat by the holder's adapter position at click time, not a chat
            // captured when the row was bound.
            Chat chat = (Chat) ChatsListAdapter.this.getItem(getAdapterPosition());

            switch (v.getId()) {
                case R.id.itemContainer: {
                    if (clickListener != null) {
                        clickListener.call(chat);
                    }
                    break;
                }
            }
        }

        @OnLongClick(R.id.itemContainer)
        boolean onLongClick() {
            Chat chat = (Chat) ChatsListAdapter.this.getItem(getAdapterPosition());
            if (longClickListener != null) {
                longClickListener.call(chat);
            }
            // Returning true consumes the long press, so no click is delivered after it, even when
            // no listener is set.
            return true;
        }


        @Override
        public void bind(Object dataItem) {
            bindChat((Chat) dataItem);
        }

        public void bindChat(Chat chat) {
            super.bind(chat);
            com.bumptech.glide.Glide.with(getContext()).load(chat.getIcon()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_no_avatar)).into(avatarImageView);
            // Falls back to the locally stored unread count when the chat reports none
            int unreadAmount = chat.newChatpostCount == 0 ? ChatRepository.getMessageCount(chat.id) : chat.newChatpostCount;
            // Example: a chat reporting 0 new posts with 3 stored locally shows "3"; when both are
            // 0, the count is hidden.
            unreadAmountTextView.setText(String.format(Locale.getDefault(), "%d", unreadAmount));
            unreadAmountTextView.setVisibility(unreadAmount > 0 ? View.VISIBLE : View.GONE);


            if (chat.lastMassage != null && chat.lastMassage.forwardFrom != null) {
                // This changes the model itself, so the flag stays cleared after the row is
                // rebound.
                chat.lastMassage.isView = false;
            }
            userNameTextView.setTextColor(ContextCompat.getColor(getContext(), TextUtils.isEmpty(filterText) ? R.color.colorPrimaryDark : R.color.grey));
            lastMessageTextView.setText(chat.getLastMessage());

            // Example with the filter "pay", the name "Anna" and the last message "Payment sent":
            // highlighting the name returns null, so the name stays plain and the last message set
            // above is replaced by its highlighted form. When the name does highlight, the last
            // message stays plain.
            if (TextUtils.isEmpty(filterText)) {
                userNameTextView.setText(chat.name);
            } else if (StringFormatUtils.highlightSubstring(chat.name, filterText, ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)) == null) {
                userNameTextView.setText(chat.name);
                lastMessageTextView.setText(StringFormatUtils.highlightSubstring(chat.getLastMessage(), filterText, ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)));
            } else {
                userNameTextView.setText(StringFormatUtils.highlightSubstring(chat.name, filterText, ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)));
            }

            // A resource id of 0 leaves that side without an icon, so the mute icon appears only
            // when notifications are off.
            lastMessageTextView.setCompoundDrawablesWithIntrinsicBounds(!chat.showNotify ? R.drawable.ic_mute : 0, 0, 0, 0);
            dateTimeTextView.setText(chat.getFormattedDate());
            badgeOnlineView.setBackgroundResource(chat.isAuthorOnline() ? R.drawable.bg_online : R.drawable.bg_offline_reverse);
            badgeOnlineView.setVisibility(chat.isGroup ? View.GONE : View.VISIBLE);
            statusTextView.setImageResource(chat.isLastMessageView() ? R.drawable.ic_mark_3 : R.drawable.ic_mark_2);
            // The read mark is hidden when there is no last message.
            statusTextView.setVisibility(chat.lastMassage != null ? View.VISIBLE : View.GONE);
        }
    }
}
