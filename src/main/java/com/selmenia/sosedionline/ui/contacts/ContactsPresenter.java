/*
 * Drives the contacts screen. It lists users from the MessagesProvider, and for a picked user it
 * either shows that user or opens a chat with them; it can also forward stored messages to chosen
 * users through AppRepository. attachViewWithMessages stores the mode and the messages before
 * attaching, so callers set them through it rather than through attachView alone. Rx subscriptions
 * go into compositeDisposable and deliver on the Android main thread, and each result reaches the
 * view only while one is attached. User-list changes and count updates both end in refreshView,
 * which shows the provider's current users.
 */
package com.selmenia.sosedionline.ui.contacts;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.ShortMessage;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class ContactsPresenter extends BasePresenter<ContactsView> {
    private final AppRepository dataManager;
    private final MessagesProvider chatRepository;

    /**
     * resendMode decides in onUserSelected between opening a chat and showing the user; messages,
     * when non-null, is the list sendMessagesTo forwards.
     */
    private boolean resendMode;
    private ArrayList<ShortMessage> messages;

    ContactsPresenter(AppRepository dataManager, MessagesProvider chatRepository) {
        this.dataManager = dataManager;
        this.chatRepository = chatRepository;
    }

    private void openChat(Chat chat) {
        // The chat is registered with the provider even when no view is attached; only the display
        // step depends on the view.
        chatRepository.addChat(chat);

        ifViewAttached(view -> displayChat(chat, view));
    }

    private static void displayChat(Chat chat, ContactsView view) {
        view.showChat(chat);
    }

    private void onMessageSent(final ShortMessage message) throws Exception {
        ifViewAttached(ContactsPresenter::completeSend);
    }

    private static void displayUser(User user, ContactsView view) {
        view.showUser(user);
    }

    private void onCountChanged(Integer count) throws Exception {
        refreshView();
    }

    private void openChatWithUser(User user) {
        // The chat is looked up by the user's id, and the result is handed to openChat.
        execute(dataManager.getChat(user.id), this::openChat);
    }

    private static void completeSend(ContactsView view) {
        view.hideProgress();
        view.onSendComplete();
    }

    private void onCountUpdated(Integer count) throws Exception {
        refreshView();
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // The error is only printed. The view hides its progress indicator but gets no
        // onSendComplete, so the screen stays open.
        throwable.printStackTrace();

        ifViewAttached(BaseView::hideProgress);
    }

    private void showUser(User user) {
        ifViewAttached(view -> displayUser(user, view));
    }

    private void showSelectedUsers(ContactsView view) {
        view.showUsers(chatRepository.getUsers());
    }

    void onUserSelected(User user) {
        // A selection is ignored whenever messages were passed in, so neither a user nor a chat is
        // shown.
        if (messages != null) {
            return;
        }

        if (resendMode) {
                openChatWithUser(user);
        } else {
            showUser(user);
        }
    }

    @Override
    @Deprecated
    public void attachView(ContactsView mvpView) {
        super.attachView(mvpView);

        // The subscription is set up before loadUsers runs, so a change emitted by that load
        // reaches onCountUpdated on the main thread.
        compositeDisposable.add(chatRepository.observeUsersChanged()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCountUpdated));

        chatRepository.loadUsers();
    }

    void attachViewWithMessages(ContactsView mvpView, boolean resendMode, ArrayList<ShortMessage> messages) {
        // Both fields are set before attachView, so onUserSelected already sees the chosen mode.
        this.resendMode = resendMode;
        this.messages = messages;

        attachView(mvpView);
    }

    void sendMessagesTo(List<User> users) {
        // A null or empty user list returns without showing progress or sending anything.
        if (users == null || users.size() == 0) {
            return;
        }

        ifViewAttached(BaseView::showProgress);

        // Each message is stamped with the current time just before forwarding. Its text form is a
        // zero-padded two-digit day and month, a four-digit year, then " - " and a 24-hour
        // hour:minute.
        for(ShortMessage message : messages) {
            message.dateTimestamp = Calendar.getInstance().getTime();
            message.date = new SimpleDateFormat("dd.MM.yyyy - HH:mm").format(message.dateTimestamp);
        }

        // Forwarding runs on the io scheduler and reports on the main thread: success hides
        // progress and calls onSendComplete, and failure goes to onLoadError.
        compositeDisposable.add(
                dataManager.forwardMessages(messages, users)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onMessageSent, this::onLoadError));
    }

    void subscribeToCountUpdates() {
        // Each value emitted by countSubject, whatever the number, just refreshes the shown users.
        compositeDisposable.add(dataManager.countSubject
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCountChanged, Throwable::printStackTrace));
    }

    void closeScreen() {
        // Closing reuses onSendComplete without sending anything.
        ifViewAttached(ContactsView::onSendComplete);
    }

    private void refreshView() {
        ifViewAttached(this::showSelectedUsers);
    }
}
