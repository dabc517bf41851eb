/*
 * Keeps a table of Chat records, each pairing a chat id with a message id, in an ObjectBox store.
 * Every method gets the store from BoxStoreHolder, which holds nothing until init is called, so
 * init must run before any query. Each method builds a query, finds all matches and then counts,
 * adds or removes records.
 */
package com.selmenia.sosedionline.utils;

import android.content.Context;

import com.selmenia.sosedionline.data.model.box.Chat;
import com.selmenia.sosedionline.data.model.box.Chat_;
import com.selmenia.sosedionline.data.model.box.MyObjectBox;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

/**
 * РЕпозиторий работы с моделью {@link Chat}
 *
 * @see MyObjectBox
 */
public class ChatRepository {
    
    /**
     * Counts every stored record for the chat, so a message inserted once counts once.
     */
    public static int getMessageCount(long groupId) {
        List<Chat> chats = BoxStoreHolder.getStore().boxFor(Chat.class)
                .query()
                .equal(Chat_.chatId, groupId)
                .build()
                .find();
        return chats.isEmpty() ? 0 : chats.size();
    }

    /**
     * Inserts only when no record with this chat and message id exists, which keeps pairs from
     * being duplicated through this method.
     */
    public static void insertIfAbsent(long groupId, long messageId) {
        Box<Chat> box = BoxStoreHolder.getStore().boxFor(Chat.class);
        List<Chat> chats = box.query()
                .equal(Chat_.chatId, groupId)
                .equal(Chat_.messageId, messageId)
                .build()
                .find();
        if (chats.isEmpty()) {
            Chat chat = new Chat();
            chat.chatId = groupId;
            chat.messageId = messageId;
            box.put(chat);
        }
    }

    public static void deleteByChatId(long groupId) {
        Box<Chat> box = BoxStoreHolder.getStore().boxFor(Chat.class);
        List<Chat> chats = box.query()
                .equal(Chat_.chatId, groupId)
                .build()
                .find();
        // Removes every record of the chat in one call; with no match nothing is removed.
        if (!chats.isEmpty()) box.remove(chats);
    }

    public static void deleteMessage(long groupId, long messageId) {
        Box<Chat> box = BoxStoreHolder.getStore().boxFor(Chat.class);
        List<Chat> chats = box.query()
                .equal(Chat_.chatId, groupId)
                .equal(Chat_.messageId, messageId)
                .build()
                .find();
        // Removes only the first match, so any duplicate pairs beyond it remain.
        if (!chats.isEmpty())
            box.remove(chats.get(0));
    }

    public static class BoxStoreHolder {
        private static BoxStore store;

        public static BoxStore getStore() {
            return store;
        }

        /**
         * Builds the store from the application context so it does not hold on to the caller's
         * activity; each call replaces the stored instance.
         */
        public static void init(Context context) {
            store = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        }
    }
}
