/*
 * Contract the chats presenter renders into: besides BaseView's progress calls, a single method
 * receives the chats and the tickets to show together.
 */
package com.selmenia.sosedionline.ui.chat.chatslist;

import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;

interface ChatsListView extends BaseView {
    void showChatsAndTickets(ArrayList<Chat> chats, List<Ticket> tickets);
}
