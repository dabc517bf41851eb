/*
 * Screen callbacks that ContactsPresenter invokes: show one user, open a chat, finish after
 * sending or closing, and redraw the user list; progress display comes from BaseView.
 */
package com.selmenia.sosedionline.ui.contacts;

import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.util.List;

interface ContactsView extends BaseView {
    void showUser(User user);

    void showChat(Chat chat);

    void onSendComplete();

    void showUsers(List<User> users);
}
