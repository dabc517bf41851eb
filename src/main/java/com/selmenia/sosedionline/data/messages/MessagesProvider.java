package com.selmenia.sosedionline.data.messages;

import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.event.ChatListUpdate;
import com.selmenia.sosedionline.data.event.LongHolder;
import com.selmenia.sosedionline.data.event.OptionalStringHolder;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.ChatMessage;
import com.selmenia.sosedionline.data.model.ChatMessages;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.Message;
import com.selmenia.sosedionline.data.model.NewsComment;
import com.selmenia.sosedionline.data.model.Receipt;
import com.selmenia.sosedionline.data.model.ShortMessage;
import com.selmenia.sosedionline.data.model.ShowNotifyResponse;
import com.selmenia.sosedionline.data.model.SocketNews;
import com.selmenia.sosedionline.data.model.SocketNewsComment;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.TicketMessage;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.data.model.socket.ReadMessage;
import com.selmenia.sosedionline.data.model.socket.ReadTicket;
import com.selmenia.sosedionline.data.model.socket.SocketMessage;
import com.selmenia.sosedionline.data.model.socket.SocketRequest;
import com.selmenia.sosedionline.data.model.socket.SocketType;
import com.selmenia.sosedionline.data.model.socket.TicketFinish;
import com.selmenia.sosedionline.data.model.socket.TicketUpdate;
import com.selmenia.sosedionline.data.model.socket.UserOnlineStatus;
import com.selmenia.sosedionline.utils.ChatRepository;
import com.selmenia.sosedionline.utils.MiscUtils;
import com.selmenia.sosedionline.utils.ProgressRequestBody;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import rx.functions.Action1;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MessagesProvider {

    private static final String TAG = "MessagesProvider";
    private SocketClient socket = null;
    private ArrayList<Chat> chats = new ArrayList<>();
    private Receipt receipt = null;
    private List<Ticket> tickets = new ArrayList<>();
    private HashMap<Long, User> users = new HashMap<>();
    LongSparseArray<Pair<Integer, Boolean>> unreadCounts = new LongSparseArray<>();

    private Gson gson;
    private AppRepository repository;
    private ArrayList<Message> unsentMessages;
    private PublishSubject<SocketType> chatMessagesSubject;
    private PublishSubject<SocketType> ticketMessagesSubject;
    private PublishSubject<Integer> chatsChangedSubject;
    private PublishSubject<Integer> usersChangedSubject;
    private PublishSubject<Receipt> receiptSubject;
    private PublishSubject<Long> chatReadSubject;
    private PublishSubject<Long> ticketUpdateSubject;
    private PublishSubject<Long> ticketReadSubject;
    private io.reactivex.subjects.BehaviorSubject<HashMap<Long, ArrayList<NewsComment>>> newsCommentsSubject;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private HashMap<Long, ArrayList<ShortMessage>> chatMessages;
    private HashMap<Long, ArrayList<ShortMessage>> ticketMessages;
    private HashMap<Long, ArrayList<Message>> unusedMessages;
    private HashMap<Long, ArrayList<NewsComment>> newsComments;
    private HashMap<Long, Boolean> onlineStatuses;

    private final long maxId = Long.MAX_VALUE;
    private long currentChatId;
    private long currentTicketId;
    private long currentUserId;

    private List<ShortMessage> pendingChatMessages = new ArrayList<>();
    private List<ShortMessage> pendingTicketMessages = new ArrayList<>();
    Random random = new Random();

    MessageDigest md5Digest;
    private boolean loaded = false;
    private long lastNewsId = -1;

    MessagesProvider(AppRepository repository, Gson gson) {
        this.repository = repository;
        this.gson = gson;
        unsentMessages = new ArrayList<>();
        chatMessagesSubject = PublishSubject.create();
        ticketMessagesSubject = PublishSubject.create();
        chatsChangedSubject = PublishSubject.create();
        usersChangedSubject = PublishSubject.create();
        receiptSubject = PublishSubject.create();
        chatReadSubject = PublishSubject.create();
        ticketUpdateSubject = PublishSubject.create();
        ticketReadSubject = PublishSubject.create();
        newsCommentsSubject = io.reactivex.subjects.BehaviorSubject.create();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        chatMessages = new HashMap<>();
        ticketMessages = new HashMap<>();
        unusedMessages = new HashMap<>();
        newsComments = new HashMap<>();
        onlineStatuses = new HashMap<>();
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the optimistic local copy of an outgoing message. Returns null when there is neither
     * text nor a file, which leaves sendMessage with an empty sendId and no local copy.
     */
    private ShortMessage createMessage(boolean ticket, long chatId, String text, File file, ShortMessage forward) {
        if (TextUtils.isEmpty(text) && file == null) return null;
        // local copy shown until the server echoes it back with the same sendId
        ShortMessage message = new ShortMessage();
        message.userId = repository.getLocalStorage().getUser().id;
        // The sendId is 16 lowercase hex digits taken from a random long, so negative values fill
        // all 16 digits; -1 gives "ffffffffffffffff". removePendingChatMessage and
        // removePendingTicketMessage match the server echo against the pending copy by this value
        // alone.
        message.sendId = String.format("%016x", random.nextLong());
        ShortMessage shortMessage = ticket ? getLatestTicketMessage(chatId) : getLatestChatMessage(chatId);
        // Index 0 holds the newest message, so the local copy takes the next id: a latest id of 41
        // gives 42, and an empty or unknown conversation gives 0. The server's copy later replaces
        // it, matched by sendId.
        message.id = shortMessage != null ? shortMessage.id + 1 : 0;
        message.forward = forward;
        message.date = new SimpleDateFormat("dd.MM.yyyy - HH:mm").format(new Date());
        message.dateTimestamp = new Date();
        message.message = text;
        message.isUploading = true;
        if (file != null) {
            message.attachment = file.getPath();
            // The extension is whatever follows the last dot in the full path, so
            // "/files/photo.jpg" gives "jpg". With no dot, lastIndexOf returns -1 and the whole
            // path becomes the extension.
            String extension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1);
            message.attachmentExtension = extension;
        }
        return message;
    }


    /**
     * Replaces the cached list wholesale, then sends read receipts for every message not written
     * by userId and not yet viewed. Observers are notified only when this ticket is the one being
     * observed.
     */
    private void setTicketMessages(long chatId, long userId, ArrayList<ShortMessage> items) throws Exception {
        ArrayList<ShortMessage> messages = new ArrayList<>();
        ticketMessages.put(chatId, messages);
        ticketMessages.get(chatId).addAll(items);
        sendReadReceipts(chatId, userId, true);
        if (chatId == currentTicketId)
            ticketMessagesSubject.onNext(SocketType.TicketMessage);
    }

    /**
     * Same as setTicketMessages, but for chats: replaces the list, sends read receipts, and
     * notifies only for the open chat.
     */
    private void setChatMessages(long chatId, long userId, List<ShortMessage> items) throws Exception {
        ArrayList<ShortMessage> messages = new ArrayList<>();
        chatMessages.put(chatId, messages);
        chatMessages.get(chatId).addAll(items);
        sendReadReceipts(chatId, userId, false);
        if (chatId == currentChatId)
            chatMessagesSubject.onNext(SocketType.ChatMessage);
    }

    /**
     * The first incoming message becomes the chat's last message, which assumes the server sends
     * the newest first. With no cached list, the incoming list is stored as is, without sorting.
     * Otherwise only messages not already present (by equals) are added, and the whole list is
     * re-sorted.
     */
    private void mergeChatMessages(long chatId, ArrayList<ShortMessage> shortMessages) {
        Chat chat = findChat(chatId);
        if (chat != null) {
            if (shortMessages.size() > 0)
                chat.lastMassage = shortMessages.get(0);
        }
        ArrayList<ShortMessage> old = chatMessages.get(chatId);
        if (old == null) {
            chatMessages.put(chatId, shortMessages);
            return;
        }
        for (ShortMessage newMessage : shortMessages) {
            if (!old.contains(newMessage))
                old.add(0, newMessage);
        }
        Collections.sort(old, new ShortMessage.MessageComparator());
    }

    /**
     * Replaces the cached comments for one news item. The check against currentChatId means news
     * ids share the chat id slot while news is open.
     */
    private void setNewsComments(long chatId, List<NewsComment> items) throws Exception {
        ArrayList<NewsComment> messages = new ArrayList<>();
        newsComments.put(chatId, messages);
        newsComments.get(chatId).addAll(items);
        if (chatId == currentChatId)
            chatMessagesSubject.onNext(SocketType.NewsUpdate);
    }

    /**
     * Unread counts are seeded only once per connection, because onConnected clears loaded. loaded
     * is set only when tickets is non-null. If tickets is null, counts are seeded again on the
     * next load, and no UPDATE event is posted for that load.
     */
    private void onChatsLoaded(Pair<ArrayList<Chat>, List<Ticket>> result) throws Exception {
        chats = result.first;
        tickets = result.second;
        if (!loaded) {
            if (chats != null) {
                for (Chat chat : chats) {
                    unreadCounts.put(chat.id, new Pair<>(chat.newChatpostCount, chat.isGroup));
                }
            }
            if (tickets != null) {
                for (Ticket ticket : tickets) {
                    // Archived tickets are left out of the unread counts.
                    if (!ticket.isArchived())
                        unreadCounts.put(ticket.id, new Pair<>(ticket.newMessageCount, false));
                }
                EventBus.getDefault().post(new ChatListUpdate(unreadCounts, ChatListUpdate.ChatListUpdateType.UPDATE));
                loaded = true;
            }
        }

        chatsChangedSubject.onNext(0);
    }

    private void setReceipt(Receipt result) throws Exception {
        receipt = result;
        receiptSubject.onNext(receipt);
    }

    /**
     * Adds a comment pushed over the socket to the cached comments of its news item. The duplicate
     * check compares only against the first cached comment, so a repeat of any other comment is
     * added again.
     */
    private void addSocketNewsComment(SocketNewsComment socketNewsComment) {
        NewsComment comment = MiscUtils.toNewsComment(socketNewsComment);
        ArrayList<NewsComment> comments = newsComments.get(comment.message);
        if (comments == null || comments.size() == 0) {
            comments = new ArrayList<>();
            comments.add(comment);
            newsComments.put(comment.message, comments);
        } else {
            if (comment.id != comments.get(0).id) {
                comments.add(comment);
                Collections.sort(comments, new NewsComment.CommentsComparator());
            }
        }
        newsCommentsSubject.onNext(newsComments);
    }

    /**
     * Socket callbacks are serialized here. removePendingChatMessage and
     * removePendingTicketMessage use the same lock, so a pending list is never changed while a
     * socket message is being handled.
     */
    private synchronized void processSocketMessage(SocketMessage message) {
        switch (message.type) {
            case ChatMessage:
            case ChatMessageAttachment:
                onChatMessageSocket(message);
                break;
            case SocketReconnect:
                socket.reconnect();
                chatsChangedSubject.onNext(0);
                break;
            case TicketMessage:
                onTicketMessageSocket(message);
                break;
            case ChatMessageList:
                ChatMessages chatMessages = (ChatMessages) message.getData(gson);
                Type type = new TypeToken<ArrayList<ShortMessage>>() {
                }.getType();
                ArrayList<ShortMessage> items = gson.fromJson(chatMessages.messages, type);
                mergeChatMessages(chatMessages.chatId, items);
                if (chatMessages.chatId == currentChatId)
                    chatMessagesSubject.onNext(SocketType.ChatMessageList);
                break;
            case ReceiptCreate:
                Receipt result = gson.fromJson(message.dataJson, Receipt.class);
                receipt = result;
                receiptSubject.onNext(result);
                break;
            case ReceiptPaid:
                // The receipt screens reload from the reloaded receipt, on the main thread.
                disposables.add(repository.getLastReceipt().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(paid -> { setReceipt(paid); EventBus.getDefault().post(new com.selmenia.sosedionline.data.event.PaymentSuccessEvent()); },
                                Throwable::printStackTrace));
                break;
            case ChatMessageView:
                ReadMessage readMessage = gson.fromJson(message.dataJson, ReadMessage.class);
                if (chats != null) {
                    for (Chat chat : chats) {
                        // Only a chat whose last message is the one read is updated. Reads of
                        // older messages go only to chatReadSubject.
                        if (chat.lastMassage != null && chat.lastMassage.id == readMessage.messageId) {
                            chat.lastMassage.isView = true;
                            ChatRepository.deleteMessage(chat.id, readMessage.messageId);
                            chatsChangedSubject.onNext(0);
                            break;
                        }
                    }
                }
                chatReadSubject.onNext(readMessage.messageId);
                break;
            case TicketMessageView:
                ReadTicket readTicket = gson.fromJson(message.dataJson, ReadTicket.class);
                if (tickets != null) {
                    for (Ticket ticket : tickets) {
                        if (ticket.lastMassage != null && ticket.lastMassage.id == readTicket.messageId) {
                            ticket.lastMassage.isView = true;
                            ChatRepository.deleteMessage(ticket.id, readTicket.messageId);
                            chatsChangedSubject.onNext(0);
                            break;
                        }
                    }
                }
                ticketReadSubject.onNext(readTicket.messageId);
                break;
            case UserStatus:
                UserOnlineStatus status = gson.fromJson(message.dataJson, UserOnlineStatus.class);
                onlineStatuses.put(status.id, status.online);
                // Status changes always update the cache, but observers hear of them only for the
                // peer of the open chat.
                Chat chat = findChat(currentChatId);
                if (chat != null && chat.user != null && chat.user.id == status.id)
                    chatMessagesSubject.onNext(SocketType.UserStatus);
                break;
            case ChatMessageDelete:
                onChatMessageDeleteSocket(message);
                break;
            case TicketMessageDelete:
                onTicketMessageDeleteSocket(message);
                break;
            case ChatDelete:
                onChatDeleteSocket(message);
                break;
            case TicketUpdate:
                TicketUpdate ticketUpdate = gson.fromJson(message.dataJson, TicketUpdate.class);
                ticketUpdateSubject.onNext(ticketUpdate.ticketId);
                ticketMessagesSubject.onNext(SocketType.TicketUpdate);
                EventBus.getDefault().post(new LongHolder(ticketUpdate.ticketId));
                break;
            case TicketFinish:
                TicketFinish ticketFinish = gson.fromJson(message.dataJson, TicketFinish.class);
                // Closing a ticket also clears its unread counter in the chat list.
                Ticket ticket = findTicket(ticketFinish.ticketId);
                if (ticket != null) {
                    ticket.status = ticketFinish.status;
                    ticketMessagesSubject.onNext(SocketType.TicketFinish);
                    chatsChangedSubject.onNext(0);
                    EventBus.getDefault().post(new ChatListUpdate(ticket.id, 0, ChatListUpdate.ChatListUpdateType.CLEAR));
                }
                break;
            case News:
                // Only the first arrival of each news id is forwarded, so a repeat of the latest
                // news is ignored.
                SocketNews socketNews = gson.fromJson(message.dataJson, SocketNews.class);
                if (socketNews.message.id != lastNewsId) {
                    lastNewsId = socketNews.message.id;
                    chatMessagesSubject.onNext(SocketType.News);
                }
                break;
            case NewsComment:
                SocketNewsComment comment = gson.fromJson(message.dataJson, SocketNewsComment.class);
                addSocketNewsComment(comment);
                if (comment.newsId == currentChatId)
                    chatMessagesSubject.onNext(SocketType.NewsComment);
                break;
            case IntercomCall:
                EventBus.getDefault().post(new OptionalStringHolder(message.getDataJson()));
                break;
        }
        Log.d(TAG, "processSocketMessage: " + message.type);
    }

    private static void logLoadError(Throwable e) throws Exception {
        Log.d(TAG, "loadMessages: " + e);
    }

    private void setUsers(List<User> users) throws Exception {
        Collections.sort(users, new User.UserAddressComparator());
        for (User user : users) {
            this.users.put(user.id, user);
        }
        usersChangedSubject.onNext(0);
    }

    private void mergeTicketHistory(List<ShortMessage> ticketHistory, long ticketId, ArrayList<ShortMessage> result) throws Exception {
        Collections.sort(result, new ShortMessage.MessageComparator());
        ticketHistory.addAll(result);
        if (ticketId == currentTicketId)
            ticketMessagesSubject.onNext(SocketType.TicketMessage);
    }

    private void mergeNewsHistory(List<NewsComment> commentHistory, long newsId, List<NewsComment> result) throws Exception {
        Collections.sort(result, new NewsComment.CommentsComparator());
        commentHistory.addAll(result);
        if (newsId == currentChatId)
            chatMessagesSubject.onNext(SocketType.NewsUpdate);
    }

    private static void onTicketLoadError(Action1<Long> subject, long ticketId, Throwable error) throws Exception {
        subject.call(ticketId);
    }

    private Chat findChatByMessage(ChatMessage message) {
        if (chats != null) {
            for (Chat chat : chats) {
                if (message.chatId == chat.id && chat.lastMassage != null && message.message != null)
                    if (chat.lastMassage.id == message.message.id) {
                        return chat;
                    }
            }
        }
        return null;
    }

    private Ticket findTicketByMessage(TicketMessage message) {
        if (tickets != null) {
            for (Ticket ticket : tickets) {
                if (message.ticketId == ticket.id && ticket.lastMassage != null && message.message != null)
                    if (ticket.lastMassage.id == message.message.id) {
                        return ticket;
                    }
            }
        }
        return null;
    }

    private void onChatMessageDeleteSocket(SocketMessage message) {
        ChatMessage cm = (ChatMessage) message.getData(gson);
        deleteChatMessage(cm);
    }

    private void mergeChatHistory(List<ShortMessage> oldMessages, long chatId, ArrayList<ShortMessage> newMessages) throws Exception {
        // Older pages are sorted on their own and appended. This keeps order only if every message
        // in the page is older than the ones already cached.
        Collections.sort(newMessages, new ShortMessage.MessageComparator());
        oldMessages.addAll(newMessages);
        if (chatId == currentChatId)
            chatMessagesSubject.onNext(SocketType.ChatMessage);
    }

    private static void onNewsLoadError(Action1<Long> subject, long newsId, Throwable error) throws Exception {
        subject.call(newsId);
    }

    private void onTicketMessageDeleteSocket(SocketMessage message) {
        TicketMessage tm = (TicketMessage) message.getData(gson);
        deleteTicketMessage(tm);
    }

    private static void onChatLoadError(Action1<Long> subject, long chatId, Throwable error) throws Exception {
        subject.call(chatId);
    }

    private void onChatDeleteSocket(SocketMessage message) {
        ChatMessages cm = (ChatMessages) message.getData(gson);
        if (cm != null && chats != null)
            removeChat(cm.chatId);
    }

    private void onChatMessageSocket(SocketMessage message) {
        ChatMessage chatMessage = (ChatMessage) message.getData(gson);
        // Only messages from other users raise the unread counter. For the current user's own
        // message, the pending local copy is removed first, so the server copy added below does
        // not sit beside a duplicate.
        if (chatMessage.message.getAuthorId() != currentUserId) {
            EventBus.getDefault().post(new ChatListUpdate(chatMessage.chatId, chatMessage.message.id, 1, ChatListUpdate.ChatListUpdateType.ADD));
            // kept as unread until the chat is opened (the open chat reads it at once)
            if (chatMessage.chatId != currentChatId) ChatRepository.insertIfAbsent(chatMessage.chatId, chatMessage.message.id);
        } else
            removePendingChatMessage(chatMessage.message, chatMessage.chatId);//if current user -> remove old message
        addChatMessage(chatMessage.chatId, chatMessage.message);
        // This matches only when the chat's last message already has this id. addChatMessage has
        // just set it for a message it had not seen, so the lookup finds the chat in that case.
        Chat chat = findChatByMessage(chatMessage);
        if (chat != null)
            chat.lastMassage = chatMessage.message;
        chatsChangedSubject.onNext(0);
        if (chatMessage.chatId == currentChatId)
            chatMessagesSubject.onNext(SocketType.ChatMessage);
    }



    private void onTicketMessageSocket(SocketMessage message) {
        TicketMessage ticketMessage = (TicketMessage) message.getData(gson);
        // Messages for an archived ticket are dropped before anything is stored or counted. This
        // loop assumes tickets is not null, unlike the null-checked loops elsewhere.
        for (Ticket ticket : tickets) {
            if (ticket.id == ticketMessage.ticketId && ticket.isArchived())
                return;
        }
        if (ticketMessage.message.getAuthorId() == currentUserId)
            removePendingTicketMessage(ticketMessage.message, ticketMessage.ticketId);//if current user -> remove old message
        else {
            EventBus.getDefault().post(new ChatListUpdate(ticketMessage.ticketId, ticketMessage.message.id, 1, ChatListUpdate.ChatListUpdateType.ADD));
            if (ticketMessage.ticketId != currentTicketId) ChatRepository.insertIfAbsent(ticketMessage.ticketId, ticketMessage.message.id);
        }
        addTicketMessage(ticketMessage.ticketId, ticketMessage.message);
        Ticket ticket = findTicketByMessage(ticketMessage);
        if (ticket != null)
            ticket.lastMassage = ticketMessage.message;
        chatsChangedSubject.onNext(0);
        if (ticketMessage.ticketId == currentTicketId)
            ticketMessagesSubject.onNext(SocketType.TicketMessage);
    }

    public ShortMessage peekChatMessage(long chatId) {
        ArrayList<ShortMessage> shortMessages = chatMessages.get(chatId);
        if (shortMessages != null && shortMessages.size() > 0)
            return shortMessages.get(0);
        return null;

    }

    public Observable<ShortMessage> sendMessage(
            boolean ticket,
            long chatId,
            String text,
            File file,
            ProgressRequestBody.ProgressListener listener,
            ShortMessage forward) {
        ShortMessage message = createMessage(ticket, chatId, text, file, forward);
        // Stays empty when createMessage returned null, that is, when there is neither text nor a
        // file.
        String sendId = "";
        if (message != null) {
            // Attachments get no local copy and no pending entry, though the request still carries
            // their sendId. Their echo then finds nothing pending to remove.
            if (file == null) {
                if (ticket) {
                    addTicketMessage(chatId, message);
                    ticketMessagesSubject.onNext(SocketType.TicketMessage);
                    pendingTicketMessages.add(message);
                } else {
                    addChatMessage(chatId, message);
                    chatMessagesSubject.onNext(SocketType.ChatMessage);
                    pendingChatMessages.add(message);
                }
            }
            sendId = message.sendId;
        }
        return repository.sendMessageWithAttachment(chatId, ticket, sendId, text, file, listener, forward != null ? forward.id : null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }


    public void connect() {
        // With no signed-in user or no token, nothing connects, and currentUserId keeps its
        // previous value.
        if (repository.getLocalStorage().getUser() == null
                || TextUtils.isEmpty(repository.getLocalStorage().getUser().token)) return;
        currentUserId = repository.getLocalStorage().getUser().id;
        // Only one socket is kept. Later calls do nothing until disconnect sets socket back to
        // null.
        if (socket == null) {
            socket = new SocketClient(new SocketClient.SocketListener() {
                @Override
                public void onConnected() {
                    // Each new connection clears loaded so unread counts are seeded again from
                    // fresh data. When no company is selected, the company id falls back to the
                    // stored preference.
                    loaded = false;
                    Subscription selectedCompany = CompanyHolder.get.getSelectedCompany();
                    PreferencesStore localStorage = repository.getLocalStorage();
                    long selectedCompanyId = selectedCompany != null ? selectedCompany.companyItem : localStorage.getCompanyItem();
                    loadChats(selectedCompanyId);
                    loadUsers();
                    loadReceipt();
                }

                @Override
                public void onDisconnected() {

                }

                @Override
                public void onMessage(SocketMessage message) {
                    processSocketMessage(message);
                }
            }, com.selmenia.sosedionline.data.api.ServerUrl.socket("wss://chat-server.example/ws/?token=") + repository.getLocalStorage().getUser().token, gson, repository.getLocalStorage());
            socket.connect();
        }
    }

    public void loadChatMessages(long chatId, long userId) {
        disposables.add(repository.getChatMessages(chatId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(messages -> setChatMessages(chatId, userId, (List<ShortMessage>) messages),
                err -> logLoadError(err)));
    }

    public void markChatMessageRead(long chatId, long messageId, long senderId) {
        List<ShortMessage> shortMessages = chatMessages.get(chatId);
        if (shortMessages == null) return;
        for (ShortMessage message : shortMessages) {
            if (message.id == messageId) {
                message.isView = true;
                // Observers are notified only when the given sender wrote the message; the flag is
                // set either way.
                if (senderId == message.getAuthorId())
                    chatMessagesSubject.onNext(SocketType.ChatMessage);
                return;
            }
        }
    }

    /**
     * A read receipt goes out for every unviewed message from someone else, on each call. Messages
     * are not marked viewed here, so calling again resends the receipts.
     */
    public void sendReadReceipts(long chatId, long myId, boolean isTicket) {
        List<ShortMessage> messages = isTicket ? ticketMessages.get(chatId) : chatMessages.get(chatId);
        if (messages == null) return;
        for (ShortMessage message : messages) {
            if (!(message.getAuthorId() == myId) && !message.isView) {
                sendReadMessage(message.id, isTicket);
            }
        }
    }

    public void removeNewsComment(long chatId, NewsComment newsComment) {
        ArrayList<NewsComment> messages = newsComments.get(chatId);
        if (messages != null && messages.contains(newsComment))
            messages.remove(messages.indexOf(newsComment));
        newsCommentsSubject.onNext(newsComments);
    }

    public void addChatMessage(long chatId, ShortMessage message) {
        ArrayList<ShortMessage> messages = chatMessages.get(chatId);
        if (messages == null) {
            messages = new ArrayList<>();
            chatMessages.put(chatId, messages);
        }
        int position = 0;
        // A message already in the list (by equals) is replaced at the same index. Only a message
        // not seen before updates the chat's last message. The sort afterwards restores order
        // either way.
        if (messages.contains(message)) {
            position = messages.indexOf(message);
            messages.remove(position);
        } else {
            Chat chat = findChat(chatId);
            if (chat != null) {
                chat.lastMassage = message;
            }
        }
        messages.add(position, message);
        Collections.sort(messages, new ShortMessage.MessageComparator());
    }

    public void setTicketNotify(long ticketId, ShowNotifyResponse response) {
        Ticket ticket = findTicket(ticketId);
        if (ticket != null) {
            ticket.showNotify = response.showNotify;
            ticketUpdateSubject.onNext(ticketId);
        }
    }

    public void loadOlderChatMessages(long chatId, Action1<Long> onError) {
        List<ShortMessage> messages = chatMessages.get(chatId);
        if (messages == null || messages.size() < 1) return;
        // The last element is the oldest because the list is sorted newest first. Its id is the
        // paging cursor, and older results are appended to that same list object.
        long firstId = messages.get(messages.size() - 1).id;
        disposables.add(repository.getMessages(chatId, firstId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(oldMessages -> mergeChatHistory(messages, chatId, oldMessages), error -> onChatLoadError(onError, chatId, error)));
    }

    public void setChatNotify(long chatId, boolean isChecked) {
        Chat chat = findChat(chatId);
        if (chat != null) {
            chat.showNotify = isChecked;
            chatsChangedSubject.onNext(0);
        }
    }

    public void addChat(Chat chat) {
        // Ignores null and chats already present. New chats are counted as non-group, whatever
        // isGroup says.
        if (chat != null && findChat(chat.id) == null) {
            chats.add(chat);
            unreadCounts.put(chat.id, new Pair<>(chat.newChatpostCount, false));
            EventBus.getDefault().post(new ChatListUpdate(unreadCounts, ChatListUpdate.ChatListUpdateType.UPDATE));
            chatsChangedSubject.onNext(0);
        }
    }

    public void deleteChatMessage(ChatMessage message) {
        if (message == null) return;
        ShortMessage shortMessage = message.message;
        removeChatMessage(message.chatId, shortMessage);
        if (message.chatId == currentChatId)
            chatMessagesSubject.onNext(SocketType.ChatMessageDelete);
        // Only when the deleted message was the chat's last one does the next newest cached
        // message take its place. This is null when none are left.
        Chat chat = findChatByMessage(message);
        if (chat != null) {
            chat.lastMassage = peekChatMessage(chat.id);
            chatsChangedSubject.onNext(0);
        }
    }

    public void deleteNewsComment(NewsComment comment) {
        if (comment == null) return;
        removeNewsComment(comment.message, comment);
        chatMessagesSubject.onNext(SocketType.NewsCommentDelete);
    }

    /**
     * Looks up the pending copy by sendId and removes that same object from both the chat and the
     * ticket list under chatId. The ticket list is searched too because both maps are keyed by
     * plain ids.
     */
    public synchronized void removePendingChatMessage(ShortMessage message, long chatId) {
        ShortMessage pendingMessage = null;
        for (ShortMessage pendingChatMessage : pendingChatMessages) {
            if (pendingChatMessage.sendId.equals(message.sendId)) {
                pendingMessage = pendingChatMessage;
                break;
            }
        }
        if (pendingMessage != null) {
            pendingChatMessages.remove(pendingMessage);
            ArrayList<ShortMessage> shortMessages = getChatMessages(chatId);
            if (shortMessages != null) {
                shortMessages.remove(pendingMessage);
            }
            shortMessages = getTicketMessages(chatId);
            if (shortMessages != null) {
                shortMessages.remove(pendingMessage);
            }
        }
    }

    public void addTicket(Ticket ticket) {
        // Ignores null and tickets already present, then republishes all unread counts.
        if (ticket != null && findTicket(ticket.id) == null) {
            tickets.add(ticket);
            unreadCounts.put(ticket.id, new Pair<>(ticket.newMessageCount, false));
            EventBus.getDefault().post(new ChatListUpdate(unreadCounts, ChatListUpdate.ChatListUpdateType.UPDATE));
            chatsChangedSubject.onNext(0);
        }
    }

    public void deleteTicketMessage(TicketMessage message) {
        if (message == null) return;
        removeTicketMessage(message.ticketId, message.message);
        if (message.ticketId == currentTicketId)
            ticketMessagesSubject.onNext(SocketType.TicketMessageDelete);
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * The offline status is sent before close, while socket is still set, because sendOnlineStatus
     * skips when socket is null.
     */
    public void disconnect() {
        disposables.clear();
        if (socket != null) {
            sendOnlineStatus(false);
            socket.close();
            socket = null;
        }
    }

    public void removeChat(long chatId) {
        for (int i = 0; i < chats.size(); i++) {
            if (chats.get(i).id == chatId) {
                chats.remove(i);
                chatsChangedSubject.onNext(0);
                break;
            }
        }
    }

    public void loadTicketMessages(long ticketId, long myId) {
        disposables.add(repository.getMessagesFor(ticketId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(messages -> setTicketMessages(ticketId, myId, messages)));
    }

    public void markTicketMessageRead(long ticketId, long messageId, long senderId) {
        List<ShortMessage> shortMessages = ticketMessages.get(ticketId);
        if (shortMessages == null) return;
        for (ShortMessage message : shortMessages) {
            if (message.id == messageId) {
                message.isView = true;
                if (senderId == message.getAuthorId())
                    ticketMessagesSubject.onNext(SocketType.TicketMessage);
                return;
            }
        }
    }

    public void addTicketMessage(long ticketId, ShortMessage message) {
        ArrayList<ShortMessage> messages = ticketMessages.get(ticketId);
        if (messages == null) {
            messages = new ArrayList<>();
            ticketMessages.put(ticketId, messages);
        }
        int position = 0;
        // Ticket counterpart of addChatMessage: replaces an existing copy in place, and only a new
        // message becomes the ticket's last message.
        if (messages.contains(message)) {
            position = messages.indexOf(message);
            messages.remove(position);
        } else {
            Ticket ticket = findTicket(ticketId);
            if (ticket != null) {
                ticket.lastMassage = message;
            }
        }
        messages.add(position, message);
        Collections.sort(messages, new ShortMessage.MessageComparator());
    }

    public void loadOlderNewsComments(long chatId, Action1<Long> onError) {
        List<NewsComment> messages = newsComments.get(chatId);
        if (messages == null || messages.size() < 1) return;
        // News comments page the same way, with the id of the last (oldest) cached comment as the
        // cursor.
        long firstId = messages.get(messages.size() - 1).id;
        disposables.add(repository.getNewsComments(chatId, firstId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(oldMessages -> mergeNewsHistory(messages, chatId, oldMessages), error -> onNewsLoadError(onError, chatId, error)));
    }

    public void sendReadMessage(long messageId, boolean ticket) {
        if (socket != null)
            socket.send(SocketRequest.sendReadMessage(messageId, repository, ticket));
    }

    /**
     * Ticket counterpart; the pending copy is removed only from the ticket list.
     */
    public synchronized void removePendingTicketMessage(ShortMessage message, long ticketId) {
        ShortMessage pendingMessage = null;
        for (ShortMessage pendingTicketMessage : pendingTicketMessages) {
            if (pendingTicketMessage.sendId.equals(message.sendId)) {
                pendingMessage = pendingTicketMessage;
                break;
            }
        }
        if (pendingMessage != null) {
            pendingTicketMessages.remove(pendingMessage);
            ArrayList<ShortMessage> shortMessages = getTicketMessages(ticketId);
            if (shortMessages != null) {
                shortMessages.remove(pendingMessage);
            }
        }
    }

    public void sendOnlineStatus(boolean status) {
        if (socket != null)
            socket.send(SocketRequest.sendOnlineStatus(repository.getLocalStorage().getUser().id, status, repository));
        Log.d(TAG, "sendOnlineStatus: " + status);
    }

    public void loadReceipt() {
        disposables.add(repository.getLastReceipt()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(receipt -> setReceipt(receipt), Throwable::printStackTrace));
    }

    public void removeTicket(long ticketId) {
        for (int i = 0; i < tickets.size(); i++) {
            if (tickets.get(i).id == ticketId) {
                tickets.remove(i);
                break;
            }
        }
    }

    public void markTicketMessageAccepted(long ticketId, long messageId) {
        List<ShortMessage> shortMessages = ticketMessages.get(ticketId);
        if (shortMessages == null) return;
        for (ShortMessage message : shortMessages) {
            if (message.id == messageId) {
                message.companyPaidServiceAccept = true;
                ticketMessagesSubject.onNext(SocketType.TicketMessage);
                return;
            }
        }
    }

    public void removeChatMessage(long chatId, ShortMessage message) {
        ArrayList<ShortMessage> messages = chatMessages.get(chatId);
        if (messages != null && messages.contains(message))
            messages.remove(messages.indexOf(message));
    }

    public void loadOlderTicketMessages(long ticketId, Action1<Long> onError) {
        List<ShortMessage> messages = ticketMessages.get(ticketId);
        if (messages == null || messages.size() < 1) return;
        // Older ticket messages page the same way as chats, with the oldest cached id as the
        // cursor.
        long firstId = messages.get(messages.size() - 1).id;
        disposables.add(repository.getOlderTicketMessages(ticketId, firstId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(oldMessages -> mergeTicketHistory(messages, ticketId, oldMessages), error -> onTicketLoadError(onError, ticketId, error)));
    }

    public void loadUsers() {
        // The user map is emptied at once, so getUser returns null until the load completes.
        users = new HashMap<>();
        disposables.add(repository.getUsers().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(users -> setUsers(users)));
    }

    public void loadChats(long companyItem) {
        // The map is replaced before the request, so counts from the previous company disappear
        // even if loading fails.
        unreadCounts = new LongSparseArray<>();
        disposables.add(Observable.zip(repository.getChats(companyItem), repository.getTickets().toObservable(), Pair::new).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(result -> onChatsLoaded(result)));
    }

    public void removeTicketMessage(long ticketId, ShortMessage message) {
        ArrayList<ShortMessage> messages = ticketMessages.get(ticketId);
        if (messages != null && messages.contains(message))
            messages.remove(messages.indexOf(message));
    }

    public Flowable<SocketType> observeChatMessages(long chatId) {
        // Subscribing records the open chat. Events for other chats are filtered out by the
        // emitters, not by this stream. Streams here subscribe on the caller's thread, so a load
        // started right after subscribing can't emit before the subscriber is in.
        currentChatId = chatId;
        return chatMessagesSubject
                .toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public io.reactivex.subjects.BehaviorSubject<HashMap<Long, ArrayList<NewsComment>>> getNewsCommentsSubject() {
        return newsCommentsSubject;
    }

    public Flowable<SocketType> observeAllChatMessages() {
        return chatMessagesSubject
                .toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Subscribing records the open ticket that ticket events are compared against.
     */
    public Flowable<SocketType> observeTicketMessages(long chatId) {
        currentTicketId = chatId;
        return ticketMessagesSubject
                .toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public void clearCurrentChat() {
        // -1 matches no chat, so chat-specific events stop until the next observeChatMessages.
        currentChatId = -1;
    }

    public void loadNewsComments(long newsId) {
        disposables.add(repository.getComments(newsId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(comments -> setNewsComments(newsId, comments)));
    }

    public long getCurrentChatId() {
        return currentChatId;
    }

    /**
     * HashMap.get returns null for an unknown id, not an empty list, so callers must check for
     * null.
     */
    public ArrayList<ShortMessage> getChatMessages(long chatId) {
        try {
            return chatMessages.get(chatId);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public Flowable<Integer> observeChatsChanged() {
        // DROP discards change ticks a slow subscriber cannot take, which loses nothing because
        // each tick carries only 0. Message streams use BUFFER so that no event type is lost.
        return chatsChangedSubject
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public ArrayList<NewsComment> getNewsComments(long chatId) {
        try {
            return newsComments.get(chatId);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public Flowable<Integer> observeUsersChanged() {
        return usersChangedSubject
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public ArrayList<ShortMessage> getTicketMessages(long chatId) {
        try {
            return ticketMessages.get(chatId);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public User getUser(long addressId) {
        return users.get(addressId);
    }

    public Flowable<Receipt> observeReceipts() {
        return receiptSubject
                .toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public ShortMessage getLatestChatMessage(long chatId) {
        ArrayList<ShortMessage> messages = chatMessages.get(chatId);
        if (messages != null && messages.size() != 0) {
            return messages.get(0);
        }
        return null;
    }

    /**
     * disconnect sets socket to null, so the connect at the end builds a fresh socket. users and
     * unreadCounts are not cleared here; loadUsers and loadChats replace them on the next
     * connection.
     */
    public void reset() {
        disconnect();
        chatMessages.clear();
        ticketMessages.clear();
        unusedMessages.clear();
        newsComments.clear();
        onlineStatuses.clear();
        chats.clear();
        receipt = null;
        tickets.clear();
        unsentMessages.clear();
        connect();
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public ShortMessage getLatestTicketMessage(long chatId) {
        ArrayList<ShortMessage> messages = ticketMessages.get(chatId);
        if (messages != null && messages.size() != 0) {
            return messages.get(0);
        }
        return null;
    }

    public Chat findChat(long chatId) {
        if (chats == null || chats.size() == 0) return null;
        for (int i = 0; i < chats.size(); i++) {
            if (chats.get(i).id == chatId) {
                return chats.get(i);
            }
        }
        return null;
    }

    public ArrayList<Chat> getChats() {
        return chats;
    }

    public Ticket findTicket(long chatId) {
        if (tickets == null || tickets.size() == 0) return null;
        for (int i = 0; i < tickets.size(); i++) {
            if (tickets.get(i).id == chatId) {
                return tickets.get(i);
            }
        }
        return null;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public List<User> getUsers() {
        List<User> list = new ArrayList<User>(users.values());
        return list;
    }

    public void requestOnlineStatus(long userId) {
        Log.d(TAG, "requestOnlineStatus: " + userId);
        if (socket != null)
            socket.send(SocketRequest.requestOnlineStatus(userId, repository));
    }

    public PublishSubject<Long> getChatReadSubject() {
        return chatReadSubject;
    }

    /**
     * null means no status has been received for this user, which is different from false
     * (offline).
     */
    public Boolean getOnlineStatus(long userId) {
        if (onlineStatuses.containsKey(userId))
            return onlineStatuses.get(userId);
        return null;
    }

    public PublishSubject<Integer> getChatsChangedSubject() {
        return chatsChangedSubject;
    }

    public void clearChatMessages(long chatId) {
        if (chatMessages.containsKey(chatId)) {
            // Empties the cached list in place, so other holders of the same list object see it
            // empty too.
            chatMessages.get(chatId).clear();
        }
    }

    public PublishSubject<Long> getTicketUpdateSubject() {
        return ticketUpdateSubject;
    }

    public void clearTicketMessages(long chatId) {
        if (ticketMessages.containsKey(chatId)) {
            ticketMessages.get(chatId).clear();
        }
    }

    public PublishSubject<Long> getTicketReadSubject() {
        return ticketReadSubject;
    }

}
