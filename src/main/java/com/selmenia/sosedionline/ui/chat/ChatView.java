/*
 * Defines the callbacks ChatPresenter uses to drive the chat screen: message lists, scrolling,
 * upload state and progress, notify and online flags, ticket and user details, deletion and
 * complaint results, and errors.
 */
package com.selmenia.sosedionline.ui.chat;

import com.selmenia.sosedionline.data.model.ShortMessage;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;

interface ChatView
        extends BaseView {
    void setNotifyEnabled(boolean notifyEnabled);

    void showImage(String text);

    void setUploading(boolean enabled);

    void setActive(boolean active);

    void showFileName(String name);

    void onChatDeleted();

    void setOnlineStatus(boolean online);

    void onMessageSent();

    void showMessages(ArrayList<ShortMessage> messages);

    void scrollToLatestMessage();

    void showTicket(Ticket ticket, long messageId);

    void showUser(User user);

    void showTicketInfo(Ticket ticket);

    void setProgress(int value);

    /**
     * Takes a string resource id, as in R.string.error_has_occurred, alongside the message-text
     * overload from BaseView.
     */
    void showError(int resId);

    @Override
    void showError(String message);

    void onComplaintSent();
}
