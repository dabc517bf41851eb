/*
 * Drives one chat or ticket screen. init picks chat mode when chatId is not -1 and ticket mode
 * otherwise. It then subscribes to read-receipt and socket-event streams from MessagesProvider and
 * starts loading messages. Later events re-read the cached list from MessagesProvider and push it
 * to ChatView. User actions such as sending, editing, deleting, agreeing, toggling notifications
 * and complaining go through AppRepository or MessagesProvider on the io scheduler and report back
 * on the main thread. Most subscriptions go into compositeDisposable, which init clears, so init
 * must run before any other call.
 */
package com.selmenia.sosedionline.ui.chat;

import android.text.TextUtils;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.messages.MessagesProvider;
import com.selmenia.sosedionline.data.model.BaseModel;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.ChatMessage;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.ComplaintType;
import com.selmenia.sosedionline.data.model.ShortMessage;
import com.selmenia.sosedionline.data.model.ShowNotifyResponse;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.TicketMessage;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.data.model.socket.SocketType;
import com.selmenia.sosedionline.ui.base.BasePresenter;
import com.selmenia.sosedionline.ui.base.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class ChatPresenter
        extends BasePresenter<ChatView> {
    private final AppRepository chatRepository;
    private final MessagesProvider messagesProvider;
    /**
     * -1 means unset; init overwrites both ids. Mode checks here compare chatId or ticketId with
     * -1.
     */
    private long ticketId = -1;
    private long userId;
    /**
     * When this is not -1, chat mode takes precedence over ticketId in init, sendReadStatus,
     * detachView, updateMessage and deleteMessage.
     */
    private long chatId = -1;
    /**
     * Guards loadNext against overlapping page loads. It is cleared by onChatRefreshed, or by a
     * new ChatMessage or TicketMessage socket event.
     */
    private boolean loading = false;
    /**
     * Passed to every upload until setReplyMessage replaces it; nothing here resets it after a
     * send.
     */
    private ShortMessage replyMessage = null;
    private Disposable disposable;

    ChatPresenter(AppRepository chatRepository, MessagesProvider messagesProvider) {
        this.chatRepository = chatRepository;
        this.messagesProvider = messagesProvider;
    }

    private static void setProgress(int value, ChatView view) {
        view.setProgress(value);
    }

    /**
     * Progress callback handed to messagesProvider.sendMessage; it forwards the amount to the view
     * only while one is attached.
     */
    private void withProgress(int amount, String reason) {
        ifViewAttached((view) -> {
            setProgress(amount, view);
        });
    }

    /**
     * New-message events mark the newest message read, redraw the list and fall through to
     * setLoading(false). Delete, status and ticket events return early and leave the loading flag
     * untouched.
     */
    private void handleSocketEvent(long chatId, long ticketId, SocketType type) throws Exception {
        switch (type) {
            case ChatMessage:
                this.markRead(messagesProvider.getLatestChatMessage(chatId));
                this.ifViewAttached((view1) -> this.showChatList(chatId, view1));
                break;
            case TicketMessage:
                this.markRead(messagesProvider.getLatestTicketMessage(ticketId));
                this.ifViewAttached((view1) -> this.showTicketList(ticketId, view1));
                break;
            case ChatMessageDelete:
                this.ifViewAttached((view1) -> this.showChatHistory(chatId, view1));
                return;
            case TicketMessageDelete:
                this.ifViewAttached((view1) -> this.showTicketHistory(ticketId, view1));
                return;
            case UserStatus:
                this.ifViewAttached((view1) -> this.showOnlineStatus(view1));
                return;
            case TicketUpdate:
            case TicketFinish:
                this.ifViewAttached((view1) -> this.showTicketInfoView(view1));
                return;
            default:
                return;
        }

        // Reached only after the ChatMessage and TicketMessage cases, because every other case
        // returns.
        setLoading(false);
    }

    /**
     * The branch is chosen by the field this.chatId, while the ids used come from the values
     * captured when init subscribed.
     */
    private void sendReadStatus(long chatId, long ticketId, Long it) throws Exception {
        if (this.chatId != -1) {
            messagesProvider.markChatMessageRead(chatId, it, userId);
        } else {
            messagesProvider.markTicketMessageRead(ticketId, it, userId);
        }
    }

    /**
     * The cached user from MessagesProvider wins; the network is asked only on a miss, and its
     * errors are only printed.
     */
    private void loadAndShowUser(long userId, ChatView view) {
        User cachedUser = messagesProvider.getUser(userId);

        if (cachedUser == null) {
            compositeDisposable.add(chatRepository.getUserById(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::showUser, Throwable::printStackTrace));
        } else
            view.showUser(cachedUser);
    }

    /**
     * The confirmation is sent as an ordinary text message. With cashPayment and a cashSum above 0.001
     * the change amount is included, for example 500.0 becomes "Нужна сдача с 500.00 ₽".
     */
    private void onTicketAgreed(long messageId, boolean cashPayment, float cashSum, Ticket ticket) throws Exception {
        // Acceptance is recorded in the local ticket cache before the confirmation text goes out
        // through the normal send path.
        messagesProvider.markTicketMessageAccepted(ticketId, messageId);

        String agreeText = !cashPayment ? "Я соглашаюсь с условиями сметы." : (cashSum > 0.001 ? String.format("Я соглашаюсь с условиями сметы. Способ оплаты: Наличными. Нужна сдача с %.2f ₽", cashSum) : "Я соглашаюсь с условиями сметы. Способ оплаты: Наличными.");
        sendTextMessage(agreeText);
    }

    private void onComplaintSent(BaseModel it) {
        ifViewAttached(ChatView::onComplaintSent);
    }

    private void onChatDeleted(Chat chat) throws Exception {
        ifViewAttached(BaseView::hideProgress);
        ifViewAttached(ChatView::onChatDeleted);

        // The local chat is removed only after the view has been told, and only on a successful
        // server delete.
        messagesProvider.removeChat(chatId);
    }

    /**
     * chatMessage is built only when a chat was cached at deleteMessage time; otherwise the ticket
     * copy is deleted.
     */
    private void deleteLocalMessage(ChatMessage chatMessage, TicketMessage ticketMessage, ShortMessage it) throws Exception {
        if (chatMessage != null) {
            messagesProvider.deleteChatMessage(chatMessage);
        } else {
            messagesProvider.deleteTicketMessage(ticketMessage);
        }
    }

    /**
     * disagreeTicket subscribes this as a BiConsumer, so it runs on both success and failure, with
     * t or throwable null. Either way it calls markTicketMessageAccepted for the message.
     */
    private void onDeleteError(ShortMessage it, Ticket t, Throwable throwable) throws Exception {
        messagesProvider.markTicketMessageAccepted(ticketId, it.id);
    }

    private void showTicket(ShortMessage shortMessage, ChatView view) {
        getView().showTicket(getCurrentTicket(), shortMessage.id);
    }

    private void onNotifyChanged(ShowNotifyResponse it) throws Exception {
        ifViewAttached(BaseView::hideProgress);

        // A null response only hides the progress; the view and the ticket cache keep their
        // previous notify state.
        if (it != null) {
            ifViewAttached((view) -> applyNotify(it, view));

            messagesProvider.setTicketNotify(ticketId, it);
        }
    }

    private static void applyNotify(ShowNotifyResponse it, ChatView view) {
        view.setNotifyEnabled(it.showNotify);
    }

    private static void showFileName(File file, ChatView view) {
        view.showFileName(file.getName());
    }

    /**
     * Runs when the upload is subscribed, so the uploading indicator appears before any progress
     * arrives, and only for file uploads.
     */
    private void onFileSelected(File file, Disposable disposable) throws Exception {
        if (file != null)
            ifViewAttached(ChatPresenter::showUploading);
    }

    private void onTimerTick(Long aLong) throws Exception {
        requestPeerOnlineStatus();
    }

    /**
     * Forwards the text to view.showImage.
     */
    private static void showTextMessage(String text, ChatView view) {
        view.showImage(text);
    }

    /**
     * Applies the requested value show to the view and the chat cache rather than anything read
     * from the response.
     */
    private void onShowNotifyChanged(boolean show, ShowNotifyResponse it) throws Exception {
        ifViewAttached(BaseView::hideProgress);
        ifViewAttached((view) -> {
            setNotifyEnabled(show, view);
        });

        messagesProvider.setChatNotify(chatId, show);
    }

    private static void setNotifyEnabled(boolean show, ChatView view) {
        view.setNotifyEnabled(show);
    }

    private void showTicketMessages(long ticketId, ChatView view) {
        view.showMessages(messagesProvider.getTicketMessages(ticketId));
    }

    private static void showUploading(ChatView view) {
        view.setUploading(true);
    }

    /**
     * A non-null file and a non-empty text each start an upload through uploadMessage.
     * onMessageSent is called at once, before any upload finishes.
     */
    private void sendMessage(String text, File file) {
        Chat chat = getCurrentChat();

        // Unlike requestPeerOnlineStatus, this status request is also made for group chats.
        if (chat != null && chat.user != null)
            messagesProvider.requestOnlineStatus(chat.user.id);

        if (file != null)
            compositeDisposable.add(uploadMessage(text, file));

        if (!TextUtils.isEmpty(text))
            compositeDisposable.add(uploadMessage(text, file));

        getView().onMessageSent();
    }

    /**
     * Only an HttpException whose body is JSON with errors.message shows an error. Any other
     * failure, or a body that cannot be parsed, is only logged. Either way the upload state is
     * reset.
     */
    private void onSendError(Throwable it) throws Exception {
        if (it instanceof HttpException) {
            HttpException error = (HttpException) it;

            try {
                // A null error body throws here and lands in the catch. A body of
                // {"errors":{"message":"X"}} shows "X", while a body without errors.message shows
                // nothing.
                ResponseBody tempErrorBody = error.response().errorBody();
                JSONObject jObjError = new JSONObject(tempErrorBody.string());

                if (jObjError.has("errors")) {
                    JSONObject errors = jObjError.getJSONObject("errors");

                    if (errors.has("message")) {
                        getView().showError(errors.getString("message"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            it.printStackTrace();
        }

        // Reached for every failure type, so the indicator and progress never stay stuck after an
        // error.
        ifViewAttached(ChatPresenter::resetSendingState);
        ifViewAttached(ChatView::scrollToLatestMessage);
    }

    private static void setActive(boolean active, ChatView view) {
        view.setActive(active);
    }

    private void showChatMessages(long chatId, ChatView view) {
        view.showMessages(messagesProvider.getChatMessages(chatId));
    }

    private static void resetSendingState(ChatView view) {
        view.setUploading(false);
        view.setProgress(0);
    }

    private void onUnknownError(Throwable throwable) throws Exception {
        getView().showError(R.string.error_has_occurred);
    }

    private void showTicketHistory(long ticketId, ChatView view) {
        view.showMessages(messagesProvider.getTicketMessages(ticketId));
    }

    private void showTicketInfoView(ChatView view) {
        view.showTicketInfo(getCurrentTicket());
    }

    private void onLoadError(Throwable it) throws Exception {
        ifViewAttached(BaseView::hideProgress);
    }

    private void onChatRefreshed(long it) {
        setLoading(false);
    }

    private void showChatHistory(long chatId, ChatView view) {
        view.showMessages(messagesProvider.getChatMessages(chatId));
    }

    /**
     * Nothing is sent while offline, for a null message, or for a message written by the local
     * user. The second argument is true in ticket mode.
     */
    private void markRead(ShortMessage val) {
        if (!getView().isConnected())
            return;

        if (val != null && val.getAuthorId() != chatRepository.getLocalStorage().getUser().id)
            messagesProvider.sendReadMessage(val.id, ticketId != -1);
    }

    private void showOnlineStatus(ChatView view) {
        view.setOnlineStatus(isPeerOnline());
    }

    private void onChatError(Throwable it) throws Exception {
        ifViewAttached(BaseView::hideProgress);
    }

    private void onTicketError(Throwable it) throws Exception {
        ifViewAttached(BaseView::hideProgress);
    }

    private static void ignoreMessage(ShortMessage shortMessage) throws Exception {
    }

    private void showTicketList(long ticketId, ChatView view) {
        view.showMessages(messagesProvider.getTicketMessages(ticketId));
    }

    private ObservableSource<ShortMessage> handleSentMessage(ShortMessage it) throws Exception {
        // Every result other than success true with id 0 goes to the first branch. This includes a
        // null success flag or a non-zero id. There, a non-null result without errorCode replaces
        // its pending copy in the active cache. For example, success true with id 42 and no
        // errorCode is stored, while success true with id 0 only resets the upload state.
        if (it == null || it.success == null || !it.success || it.id != 0) {
            if (it != null && it.errorCode == null) {
                if (chatId != -1) {
                    messagesProvider.removePendingChatMessage(it, chatId);

                    messagesProvider.addChatMessage(chatId, it);
                } else if (ticketId != -1) {
                    messagesProvider.removePendingTicketMessage(it, ticketId);

                    // Stamps the ticket id on the server result before caching it under that
                    // ticket.
                    it.ticketId = ticketId;

                    messagesProvider.addTicketMessage(ticketId, it);

                    getView().setUploading(false);
                    getView().setProgress(0);
                }
            }
        } else {
            getView().setUploading(false);
            getView().setProgress(0);
        }

        // The upload state is reset and the list scrolled for every result, whichever branch ran.
        getView().setUploading(false);
        getView().setProgress(0);

        getView().scrollToLatestMessage();

        // The same message is re-emitted so that the subscriber in uploadMessage receives it.
        return Observable.just(it);
    }

    private void showChatList(long chatId, ChatView view) {
        view.showMessages(messagesProvider.getChatMessages(chatId));
    }

    private static void ignoreSentResult(ShortMessage shortMessage) throws Exception {

    }

    /**
     * Ticks immediately and then every 60 seconds on the io scheduler, so onTimerTick runs off the
     * main thread. The timer stops when init or detach clears compositeDisposable.
     */
    private void startTimer() {
        compositeDisposable.add(
                Observable.interval(0, 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onTimerTick));
    }

    private void requestPeerOnlineStatus() {
        Chat chat = getCurrentChat();

        // Skips group chats and chats with no user, because online status is tracked per peer user
        // id.
        if (chat != null && !chat.isGroup && chat.user != null)
            messagesProvider.requestOnlineStatus(chat.user.id);
    }

    /**
     * Both lookups read MessagesProvider's cache and can return null, which callers check.
     */
    private Chat getCurrentChat() {
        return messagesProvider.findChat(chatId);
    }

    private Ticket getCurrentTicket() {
        return messagesProvider.findTicket(ticketId);
    }

    /**
     * The ticket flag selects which id is sent. Results are handled on the main thread by
     * handleSentMessage and failures by onSendError. The returned Disposable is owned by the
     * caller.
     */
    public Disposable uploadMessage(String message, File file) {
        boolean ticket = this.ticketId != -1;

        return messagesProvider.sendMessage(
                ticket,
                ticket ? ticketId : chatId,
                message,
                file,
                this::withProgress,
                replyMessage)

                .doOnSubscribe(it -> onFileSelected(file, it))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> handleSentMessage(it))

                .subscribe(ChatPresenter::ignoreMessage, it -> onSendError(it));
    }

    @Override
    public void detachView() {
        messagesProvider.clearCurrentChat();

        // Which cache to clear depends only on chatId, matching the mode chosen in init.
        if (chatId == -1) {
            messagesProvider.clearTicketMessages(ticketId);
        } else {
            messagesProvider.clearChatMessages(chatId);
        }

        super.detachView();
    }

    /**
     * The chatId is passed to showChatMessages, so messages are read from the chat cache under
     * that id.
     */
    void refreshChatMessages(long chatId) {
        ifViewAttached((view) -> showChatMessages(chatId, view));
    }

    /**
     * Opens a chat when chatId is set, otherwise the ticket with ticketId.
     */
    void init(long chatId, long ticketId) {
        // The lambdas below capture these parameters, while the mode checks read the fields, so
        // both must be set first.
        this.chatId = chatId;
        this.ticketId = ticketId;

        // Requires a stored local user; the id is used for read marks and message loading.
        this.userId = chatRepository.getLocalStorage().getUser().id;

        // Drops the previous conversation's streams, including any running status timer, before
        // new ones are added.
        compositeDisposable.clear();

        // Each emitted Long is a message id, which sendReadStatus forwards together with the local
        // userId.
        compositeDisposable.add(
                (this.chatId != -1 ? messagesProvider.getChatReadSubject() : messagesProvider.getTicketReadSubject())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> sendReadStatus(chatId, ticketId, it)));

        compositeDisposable.add(
                (this.chatId != -1 ? messagesProvider.observeChatMessages(this.chatId) : messagesProvider.observeTicketMessages(ticketId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> handleSocketEvent(chatId, ticketId, it))
        );

        // Online polling runs only for chats, since tickets have no peer user to poll.
        if (this.chatId != -1) {
            startTimer();

            messagesProvider.loadChatMessages(this.chatId, this.userId);
        } else {
            messagesProvider.loadTicketMessages(ticketId, this.userId);
        }
    }

    void agreeTicket(long messageId, boolean cashPayment, float cashSum) {
        // Any failure shows the generic error string. On success the confirmation text is sent as
        // a new message.
        compositeDisposable.add(chatRepository.agreeTicket(ticketId, messageId, cashPayment, cashSum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> onTicketAgreed(messageId, cashPayment, cashSum, it), ChatPresenter.this::onUnknownError));
    }

    public void setReplyMessage(ShortMessage message) {
        replyMessage = message;
    }

    void updateMessage(ShortMessage it, String text) {
        // The server result is discarded and errors are only printed. Here the local cache is not
        // updated with the edited text.
        compositeDisposable.add((chatId != -1 ? chatRepository.editChatMessage(it.id, chatId, text) : chatRepository.editTicketMessage(it.id, ticketId, text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((it2) -> ignoreSentResult(it2),
                        e -> e.printStackTrace()));
    }

    @Override
    public void attachView(ChatView view) {
        super.attachView(view);
    }

    /**
     * Shows the file name first, then uploads the file with no text.
     */
    public void attachFile(File file) {
        ifViewAttached((view) -> {
            showFileName(file, view);
        });

        sendMessage(null, file);
    }

    public void setLoading(boolean active) {
        this.loading = active;

        ifViewAttached((view) -> {
            setActive(active, view);
        });
    }

    void refreshTicketMessages(long ticketId) {
        ifViewAttached((view) -> showTicketMessages(ticketId, view));
    }

    /**
     * Local copies are built before the request, so the later local delete uses the chat or ticket
     * state at call time.
     */
    void deleteMessage(ShortMessage shortMessage) {
        Chat chat = getCurrentChat();
        Ticket ticket = getCurrentTicket();
        ChatMessage chatMessage = chat != null ? new ChatMessage(chat, shortMessage, CompanyHolder.get.getSelectedCompanyId()) : null;
        TicketMessage ticketMessage = ticket != null ? new TicketMessage(ticket.id, shortMessage) : null;

        compositeDisposable.add((chatId != -1 ? chatRepository.deleteChatMessage(shortMessage.id, chatId) : chatRepository.deleteMessage(shortMessage.id, ticketId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((it) -> deleteLocalMessage(chatMessage, ticketMessage, it), Throwable::printStackTrace));
    }

    void complain(ShortMessage it, String text) {
        // The complaint type is CHATPOST in both chat and ticket mode.
        execute(chatRepository.sendComplaint(text, ComplaintType.CHATPOST, it.id), model -> onComplaintSent((BaseModel) model));
    }

    void showImage(String text) {
        ifViewAttached((view) -> {
            showTextMessage(text, view);
        });
    }

    /**
     * Returns false when no chat is cached, the chat has no user, or no status is known for that
     * user.
     */
    public boolean isPeerOnline() {
        Chat chat = getCurrentChat();

        if (chat == null || chat.user == null)
            return false;

        Boolean status = messagesProvider.getOnlineStatus(chat.user.id);

        if (status == null)
            return false;

        return status;
    }

    /**
     * The second argument is true in ticket mode, the same flag markRead uses.
     */
    void markMessageRead(long messageId) {
        messagesProvider.sendReadMessage(messageId, ticketId != -1);
    }

    void showMessageAction(ShortMessage it) {
        if (ticketId != -1) {
            ifViewAttached((view) -> showTicket(it, view));
        }
    }

    void sendTextMessage(String text) {
        sendMessage(text, null);
    }

    void showUserProfile(long userId) {
        ifViewAttached((view) -> loadAndShowUser(userId, view));
    }

    void disagreeTicket(ShortMessage shortMessage) {
        if (ticketId != -1) {
            compositeDisposable.add(chatRepository.disagreeTicket(ticketId, shortMessage.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((t, e) -> onDeleteError(shortMessage, t, e)));
        }
    }

    /**
     * Only one older page loads at a time. The provider callback ends in onChatRefreshed, which
     * clears the flag.
     */
    void loadNext() {
        if (loading)
            return; // Already loading

        setLoading(true);

        if (chatId != -1) {
            messagesProvider.loadOlderChatMessages(chatId, (result) -> onChatRefreshed(result));
        } else if (ticketId != -1) {
            messagesProvider.loadOlderTicketMessages(ticketId, (result) -> onChatRefreshed(result));
        }
    }

    void stopSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // The view's upload indicator and progress are reset even if there was nothing to dispose.
        ifViewAttached(ChatPresenter::resetSendingState);
    }

    /**
     * Needs chat mode and a cached chat. A failure hides the progress through onTicketError.
     */
    void deleteChat() {
        if (chatId != -1 && getCurrentChat() != null) {
            ifViewAttached(BaseView::showProgress);

            compositeDisposable.add(chatRepository.deleteChat(chatId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> onChatDeleted(it), this::onTicketError));
        }
    }

    /**
     * The chat and ticket branches are independent, and each requests the negation of the cached
     * flag. For example, chat.showNotify true sends false, and on success false is applied to the
     * view and the chat cache.
     */
    void toggleNotify() {
        if (chatId != -1) {
            Chat chat = getCurrentChat();

            if (chat != null) {
                boolean show = !chat.showNotify;

                ifViewAttached(BaseView::showProgress);

                compositeDisposable.add(chatRepository.setNotifyEnabled(chatId, show)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> onShowNotifyChanged(show, it), ChatPresenter.this::onChatError));
            }
        }

        // The ticket branch applies the server's response through onNotifyChanged rather than the
        // requested value.
        if (ticketId != -1) {
            Ticket ticket = getCurrentTicket();

            if (ticket != null) {
                ifViewAttached(BaseView::showProgress);

                compositeDisposable.add(chatRepository.setTicketNotify(ticketId, !ticket.showNotify)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ChatPresenter.this::onNotifyChanged, ChatPresenter.this::onLoadError));
            }
        }
    }
}
