/*
 * Drives the combined chats-and-tickets screen: server actions such as muting or deleting a chat
 * go through the AppRepository, and their results are mirrored into the MessagesProvider, which
 * holds the chats and tickets the view draws. Network calls run on the RxJava io scheduler and
 * report back on the Android main thread, where progress is hidden and local state updated.
 * attachView subscribes to the provider's change stream so every change re-renders the view, while
 * subscribeToCountUpdates reloads chats whenever the repository's countSubject emits. Every
 * subscription is added to compositeDisposable from BasePresenter.
 */
package com.selmenia.sosedionline.ui.chat.chatslist;

import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.ShowNotifyResponse;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChatsListPresenter extends BasePresenter<ChatsListView> {
    private final AppRepository dataManager4;
    private final MessagesProvider chatRepository;

    ChatsListPresenter(AppRepository dataManager4, MessagesProvider chatRepository) {
        this.dataManager4 = dataManager4;
        this.chatRepository = chatRepository;
    }

    /**
     * The emitted amount is not read; any change notice re-renders the list and clears the
     * progress indicator.
     */
    private void onChatsUpdated(Integer amount) throws Exception {
        refreshView();
    }

    /**
     * The emitted value is not read; each emission triggers a silent reload with update set to
     * false, so no spinner appears.
     */
    private void onDataUpdated(Integer errorAlweyNullWhoCares) throws Exception {
        loadChats(false);
    }

    /**
     * Flips the chat's notification flag on the server and changes the local copy only after that
     * call succeeds; a failure just hides progress. A null chat is ignored.
     */
    void toggleNotify(Chat chat) {
        if (chat == null) return;

        // Computed once before the request so the server call and the local save use the same
        // value, e.g. showNotify true gives setNotify false.
        boolean setNotify = !chat.showNotify;
        ifViewAttached(BaseView::showProgress);

        compositeDisposable.add(dataManager4.setNotifyEnabled(chat.id, setNotify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(showNotifyResponse -> {
                    saveNotifySetting(chat, setNotify, showNotifyResponse); }, throwable -> onNotifyError(throwable)
                ));
    }

    private void saveNotifySetting(Chat chat, boolean setNotify, ShowNotifyResponse showNotifyResponse) throws Exception {
        ifViewAttached(BaseView::hideProgress);
        chatRepository.setChatNotify(chat.id, setNotify);
    }

    private void onNotifyError(Throwable throwable) throws Exception {
        ifViewAttached(BaseView::hideProgress);
    }

    void deleteChat(Chat chat) {
        if (chat == null) return;

        ifViewAttached(BaseView::showProgress);
        compositeDisposable.add(dataManager4.deleteChat(chat.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> removeChat(chat, dto), throwable -> onRemoveError(throwable)));
    }

    /**
     * The returned dto is not read; the chat is removed from the provider by the id of the chat
     * that was passed to deleteChat.
     */
    private void removeChat(Chat chat, Chat dto) throws Exception {
        ifViewAttached(BaseView::hideProgress);
        chatRepository.removeChat(chat.id);
    }

    private void onRemoveError(Throwable throwable) throws Exception {
        ifViewAttached(BaseView::hideProgress);
    }

    /**
     * Both lists are read from the provider at render time, so the view gets whatever state the
     * provider holds at that moment.
     */
    private void renderChats(ChatsListView view) {
        view.showChatsAndTickets(chatRepository.getChats(), chatRepository.getTickets());
    }

    // Reloads the chats whenever the repository's counter emits
    void subscribeToCountUpdates() {
        compositeDisposable.add(dataManager4.countSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataUpdated, Throwable::printStackTrace));
    }

    // Loads the chats of the selected company, or of the stored one if none is selected
    void loadChats(boolean update) {
        // The progress indicator is shown only for an explicit update; reloads triggered by count
        // updates pass false and stay silent.
        if (update) {
            ifViewAttached(BaseView::showProgress);
        }

        chatRepository.setLoaded(update);
        Subscription selectedCompany = CompanyHolder.get.getSelectedCompany();
        PreferencesStore store = dataManager4.getLocalStorage();
        long companyItemId = selectedCompany == null? store.getCompanyItem() : selectedCompany.companyItem;
        chatRepository.loadChats(companyItemId);
    }

    @Override
    public void attachView(ChatsListView ov) {
        super.attachView(ov);
        // Each attach adds this subscription to compositeDisposable, so provider changes call
        // refreshView for as long as that disposable keeps it.
        compositeDisposable.add(chatRepository.observeChatsChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChatsUpdated));
    }

    /**
     * Renders before hiding progress; both steps are skipped when no view is attached, so a change
     * arriving after detach has no effect.
     */
    void refreshView() {
        ifViewAttached(this::renderChats);
        ifViewAttached(BaseView::hideProgress);
    }
}
