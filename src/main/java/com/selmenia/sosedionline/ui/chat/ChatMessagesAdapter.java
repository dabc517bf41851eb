/*
 * Feeds the chat list. setMessages copies the incoming list, onBindViewHolder hands each message
 * to MessageHolder.bind, and getHeaderId gives every row of one local day the same sticky-header
 * id. A tap on a row goes through onMenuClick, which either toggles the selection or reports the
 * position, message and tapped view to the menu listener; a tap on the author reports the author's
 * id. The selection, the selection-mode, editable and user-info flags and the playing-audio mark
 * are read by every bind, so each of their setters rebinds the whole list.
 */
package com.selmenia.sosedionline.ui.chat;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.i.a.StickyRecyclerHeadersAdapter;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.model.ShortMessage;
import com.selmenia.sosedionline.utils.DateUtils;
import com.selmenia.sosedionline.utils.MiscUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action3;

/**
 * Messages of one chat or ticket, newest first (position 0), with a date header per day. A message
 * with a forward part shows the forwarded or quoted message in the main views and its own content
 * in the "Answered" views. Selection mode (started by setMessage) picks messages to resend; the
 * selected audio message is marked as playing.
 */
public class ChatMessagesAdapter extends RecyclerView.Adapter<ChatMessagesAdapter.MessageHolder>
        implements StickyRecyclerHeadersAdapter<ChatMessagesAdapter.HeaderHolder> {

    /**
     * Read once at construction, so own-message checks keep this id for the adapter's lifetime.
     * With no stored user, reading .id throws NullPointerException.
     */
    private final long currentUserId;
    /**
     * Always the adapter's own copy and never null.
     */
    private List<ShortMessage> messages = new ArrayList<>();
    /**
     * Matched through contains and remove, so selection follows ShortMessage's equals.
     */
    private final List<ShortMessage> selectedMessages = new ArrayList<>();
    private boolean selectionMode = false;
    private boolean editable = false;
    private boolean showUserInfo = false;
    /**
     * Id of the audio marked as playing, or -1 for none. selectedAudioAnswered says whether that
     * mark belongs to a row's Answered views rather than its main views.
     */
    private long selectedAudioId = -1;
    private boolean selectedAudioAnswered = false;

    /**
     * Receives the adapter position, the message at that position and the view that was tapped.
     */
    private Action3<Integer, ShortMessage, View> messageMenuListener;
    private Action1<Long> removeListener;
    private Action1<Integer> selectionListener;

    public ChatMessagesAdapter(AppRepository repository) {
        this.currentUserId = repository.getLocalStorage().getUser().id;
    }

    /**
     * A chat not loaded yet has no list (null): it shows as empty.
     */
    public void setMessages(List<ShortMessage> messages) {
        // Because of the copy, later changes to the caller's list don't reach the adapter until
        // setMessages runs again. The current selection is kept as it is.
        this.messages = messages == null ? new ArrayList<>() : new ArrayList<>(messages);
        notifyDataSetChanged();
    }

    /**
     * The messages picked for resending, oldest first.
     */
    public ArrayList<ShortMessage> getMessages() {
        // The loop walks from the last position down to 0, so the result is oldest first. With
        // messages [c, b, a] and b and c selected, the result is [b, c]; selected messages no
        // longer in the list are left out.
        ArrayList<ShortMessage> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (selectedMessages.contains(messages.get(i))) {
                result.add(messages.get(i));
            }
        }
        return result;
    }

    /**
     * The messages this adapter shows, so that a message action meant for another chat screen
     * can be told apart.
     */
    public List<ShortMessage> getSelectedMessages() {
        // This returns the adapter's own list object, not a copy. The next setMessages swaps in a
        // new list, so a held reference keeps the old one.
        return messages;
    }

    /**
     * A message starts selection mode with that message selected; null ends selection mode.
     */
    public void setMessage(ShortMessage message) {
        selectedMessages.clear();
        selectionMode = message != null;
        if (message != null) {
            selectedMessages.add(message);
        }
        notifyDataSetChanged();
        // The selection listener is told about the new one-message selection only when a message
        // is given; ending the mode with null makes no callback.
        if (message != null && selectionListener != null) {
            selectionListener.call(selectedMessages.size());
        }
    }

    /**
     * Ends selection mode without calling the selection listener.
     */
    public void clearSelection() {
        selectedMessages.clear();
        selectionMode = false;
        notifyDataSetChanged();
    }

    /**
     * Editable rows offer the agree and refuse buttons of a paid-service offer.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * Shows the sender's avatar and name on other people's messages (group chats).
     */
    public void setShowUserInfo(boolean showUserInfo) {
        this.showUserInfo = showUserInfo;
        notifyDataSetChanged();
    }

    /**
     * Marks the audio message as playing and returns true; the same message again, or -1, clears
     * the mark and returns false. answered tells the message's own audio from its forward part.
     */
    public boolean setSelectedMessage(long id, boolean answered) {
        // selected is false for -1 and for a repeat of the marked id and part. With nothing
        // marked, (5, false) marks 5 and returns true; (5, false) again clears the mark and
        // returns false; (5, true) while 5/false is marked moves the mark to the Answered part and
        // returns true.
        boolean selected = id != -1 && !(id == selectedAudioId && answered == selectedAudioAnswered);
        selectedAudioId = selected ? id : -1;
        selectedAudioAnswered = answered;
        notifyDataSetChanged();
        return selected;
    }

    public boolean isAudioPlaying() {
        return selectedAudioId != -1;
    }

    public void setMessageMenuListener(Action3<Integer, ShortMessage, View> messageMenuListener) {
        this.messageMenuListener = messageMenuListener;
    }

    /**
     * Called with the author's id when a sender's avatar or name is tapped.
     */
    public void setRemoveListener(Action1<Long> removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Called with the number of selected messages whenever the selection changes.
     */
    public void setSelectionListener(Action1<Integer> selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_message, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    /**
     * The day of the message (its local date as yyyyMMdd), or -1 when its date can't be read.
     */
    @Override
    public long getHeaderId(int position) {
        long millis = messages.get(position).getMillis();
        if (millis < 0) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // MONTH counts from 0, hence the +1: day 7 of month field 2 gives year*10000 + 307. Ids
        // therefore sort by date, and Calendar.getInstance uses the device's time zone, so days
        // split at local midnight.
        return calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_date_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The header text comes from the timestamp of the message at this position, not from the
        // header id.
        holder.dateTextView.setText(DateUtils.formatRelativeDate(holder.itemView.getContext(),
                new Date(messages.get(position).getMillis()), false));
    }

    private void onMenuClick(MessageHolder holder, View view) {
        // The position is read at tap time rather than bind time because the holder may have moved
        // since. NO_POSITION appears during removals or pending updates, and messages.get would
        // fail on it.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // In selection mode a tap anywhere on the row selects or unselects it.
        if (selectionMode) {
            toggleSelection(position);
            return;
        }
        if (messageMenuListener != null) {
            // The tapped view is passed along because one handler serves the row, its attachments,
            // the agree and refuse buttons and the edit icon.
            messageMenuListener.call(position, messages.get(position), view);
        }
    }

    private void toggleSelection(int position) {
        ShortMessage message = messages.get(position);
        // remove returns false when the message wasn't selected, and the message is then added.
        // The selection can become empty while selection mode stays on; the listener then gets 0.
        if (!selectedMessages.remove(message)) {
            selectedMessages.add(message);
        }
        // Only this row is rebound, since only its selection background changes.
        notifyItemChanged(position);
        if (selectionListener != null) {
            selectionListener.call(selectedMessages.size());
        }
    }

    private void onAuthorClick(MessageHolder holder) {
        int position = holder.getAdapterPosition();
        // Author taps do nothing in selection mode.
        if (position != RecyclerView.NO_POSITION && removeListener != null && !selectionMode) {
            removeListener.call(messages.get(position).getAuthorId());
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView dateTextView;

        HeaderHolder(View view) {
            super(view);
            dateTextView = view.findViewById(R.id.dateHeaderTextView);
        }
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        final LinearLayout messageContainer;
        final ImageView messageAvatarImageView;
        final TextView messageAuthorTextView;
        final TextView forwardAuthorTextView;
        final TextView messageTextView;
        final ImageView attachmentImageView;
        final TextView attachmentDocTextView;
        final TextView audioTextView;
        final View answeredContainer;
        final TextView messageTextViewAnswered;
        final ImageView attachmentImageViewAnswered;
        final TextView attachmentDocTextViewAnswered;
        final TextView audioTextViewAnswered;
        final View paidServiceContainer;
        final RecyclerView paidServicesRecyclerView;
        final TextView paidServicesTotalTextView;
        final View offerButtons;
        final TextView agreeTextView;
        final TextView refuseTextView;
        final TextView messageTimeTextView;
        final ImageView messageStatusImageView;
        final ImageView editImageView;
        /**
         * Each holder has its own paid-service adapter, refilled on every bind.
         */
        final PaidServiceAdapter paidServiceAdapter = new PaidServiceAdapter();

        MessageHolder(View view) {
            super(view);
            messageContainer = view.findViewById(R.id.messageContainer);
            messageAvatarImageView = view.findViewById(R.id.messageAvatarImageView);
            messageAuthorTextView = view.findViewById(R.id.messageAuthorTextView);
            forwardAuthorTextView = view.findViewById(R.id.forwardAuthorTextView);
            messageTextView = view.findViewById(R.id.messageTextView);
            attachmentImageView = view.findViewById(R.id.attachmentImageView);
            attachmentDocTextView = view.findViewById(R.id.attachmentDocTextView);
            audioTextView = view.findViewById(R.id.audioTextView);
            answeredContainer = view.findViewById(R.id.answeredContainer);
            messageTextViewAnswered = view.findViewById(R.id.messageTextViewAnswered);
            attachmentImageViewAnswered = view.findViewById(R.id.attachmentImageViewAnswered);
            attachmentDocTextViewAnswered = view.findViewById(R.id.attachmentDocTextViewAnswered);
            audioTextViewAnswered = view.findViewById(R.id.audioTextViewAnswered);
            paidServiceContainer = view.findViewById(R.id.paidServiceContainer);
            paidServicesRecyclerView = view.findViewById(R.id.paidServicesRecyclerView);
            paidServicesTotalTextView = view.findViewById(R.id.paidServicesTotalTextView);
            offerButtons = view.findViewById(R.id.offerButtons);
            agreeTextView = view.findViewById(R.id.agreeTextView);
            refuseTextView = view.findViewById(R.id.refuseTextView);
            messageTimeTextView = view.findViewById(R.id.messageTimeTextView);
            messageStatusImageView = view.findViewById(R.id.messageStatusImageView);
            editImageView = view.findViewById(R.id.editImageView);
            paidServicesRecyclerView.setAdapter(paidServiceAdapter);

            // Listeners are set once per holder and find their message through the adapter
            // position at tap time, so a recycled holder needs no new listeners.
            for (View clickable : new View[]{attachmentImageView, attachmentDocTextView, audioTextView,
                    attachmentImageViewAnswered, attachmentDocTextViewAnswered, audioTextViewAnswered,
                    agreeTextView, refuseTextView, editImageView, itemView}) {
                clickable.setOnClickListener(v -> onMenuClick(this, v));
            }
            messageAvatarImageView.setOnClickListener(v -> onAuthorClick(this));
            messageAuthorTextView.setOnClickListener(v -> onAuthorClick(this));
        }

        void bind(ShortMessage message) {
            // Each step below sets visibility both ways and resets texts and backgrounds, because
            // a recycled holder still shows the previous message's state.
            boolean own = message.getAuthorId() == currentUserId;
            boolean showAuthor = showUserInfo && !own;
            messageContainer.setGravity(own ? Gravity.END : Gravity.START);
            messageAvatarImageView.setVisibility(showAuthor ? View.VISIBLE : View.GONE);
            messageAuthorTextView.setVisibility(showAuthor ? View.VISIBLE : View.GONE);
            if (showAuthor) {
                messageAuthorTextView.setText(message.getFullName());
                // The avatar comes from the author object when there is one, else from the
                // message's avatar field; the placeholder shows until the image loads.
                Glide.with(itemView)
                        .load(message.author != null ? message.getAuthorIcon() : message.avatar)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_no_avatar))
                        .into(messageAvatarImageView);
            }

            // The forward part (or the message itself) fills the main views; the message's own
            // content then goes into the "Answered" views.
            ShortMessage content = message.forward != null ? message.forward : message;
            forwardAuthorTextView.setVisibility(message.forward != null ? View.VISIBLE : View.GONE);
            forwardAuthorTextView.setText(message.forward != null ? message.forward.getFullName() : null);
            // The main views count as playing when the marked id is this content's id with
            // answered false; for a forward that is the forward's id, otherwise the message's own
            // id.
            bindContent(content, messageTextView, attachmentImageView, attachmentDocTextView, audioTextView,
                    selectedAudioId == content.id && !selectedAudioAnswered);
            answeredContainer.setVisibility(message.forward != null ? View.VISIBLE : View.GONE);
            if (message.forward != null) {
                // The Answered views show the outer message and count as playing only when its own
                // id is marked with answered true.
                bindContent(message, messageTextViewAnswered, attachmentImageViewAnswered,
                        attachmentDocTextViewAnswered, audioTextViewAnswered,
                        selectedAudioId == message.id && selectedAudioAnswered);
            }

            boolean offer = message.isPaidServiceMessage();
            paidServiceContainer.setVisibility(offer ? View.VISIBLE : View.GONE);
            if (offer) {
                // This offer's services replace whatever the holder's adapter showed for its
                // previous message.
                paidServiceAdapter.setItems(message.serviceList.services);
                paidServicesTotalTextView.setText(itemView.getContext().getString(R.string.tickets_rub_d, message.serviceList.totalPrice));
            }
            // Agree and refuse show only on an offer in an editable chat whose
            // companyPaidServiceAccept is false.
            offerButtons.setVisibility(offer && editable && !message.companyPaidServiceAccept ? View.VISIBLE : View.GONE);

            messageTimeTextView.setText(message.getTime());
            messageStatusImageView.setVisibility(own ? View.VISIBLE : View.GONE);
            // ic_mark_3 shows when isView is true and ic_mark_2 otherwise; only own messages show
            // the icon at all.
            messageStatusImageView.setImageResource(message.isView ? R.drawable.ic_mark_3 : R.drawable.ic_mark_2);
            // The edit icon is hidden in selection mode and while the message is still uploading.
            editImageView.setVisibility(selectionMode || message.isUploading ? View.GONE : View.VISIBLE);
            // Colour 0 is fully transparent, which resets a row that was selected in an earlier
            // bind.
            itemView.setBackgroundColor(selectedMessages.contains(message)
                    ? ContextCompat.getColor(itemView.getContext(), R.color.chat_selected_message) : 0);
        }

        /**
         * Shows the text and the one attachment of a message: an image, an audio message or a
         * document, told apart by the attachment's extension.
         */
        private void bindContent(ShortMessage message, TextView textView, ImageView imageView,
                                 TextView docTextView, TextView audioView, boolean playing) {
            // Null or empty text hides the text view, and an empty attachment hides all three
            // attachment views.
            textView.setVisibility(TextUtils.isEmpty(message.message) ? View.GONE : View.VISIBLE);
            textView.setText(message.message);
            boolean hasAttachment = !TextUtils.isEmpty(message.attachment);
            // A first-list extension shows the image view and a second-list extension the audio
            // view; an attachment in neither list shows the document view.
            boolean image = hasAttachment && MiscUtils.isInFirstList(message.attachmentExtension);
            boolean audio = hasAttachment && MiscUtils.isInSecondList(message.attachmentExtension);
            imageView.setVisibility(image ? View.VISIBLE : View.GONE);
            audioView.setVisibility(audio ? View.VISIBLE : View.GONE);
            docTextView.setVisibility(hasAttachment && !image && !audio ? View.VISIBLE : View.GONE);
            if (image) {
                // A message still uploading holds the local file path.
                Object source = message.isUploading ? new File(message.attachment)
                        : message.attachmentThumb != null ? message.getAttachmentThumbLink() : message.getAttachmentLink();
                Glide.with(itemView).load(source).into(imageView);
            }
            if (audio) {
                String duration = message.getDurationString();
                // Without a duration string, the generic chat_audio_message label is shown.
                audioView.setText(duration != null ? duration : itemView.getContext().getString(R.string.chat_audio_message));
                // Only the left drawable is set: ic_stop while this part holds the playing mark,
                // ic_play_grey otherwise.
                audioView.setCompoundDrawablesWithIntrinsicBounds(playing ? R.drawable.ic_stop : R.drawable.ic_play_grey, 0, 0, 0);
            }
            // The name is set even when the document view is hidden, so a recycled view never
            // keeps an old name.
            docTextView.setText(message.attachmentName);
        }
    }
}
