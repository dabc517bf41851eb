/*
 * Moves Chat objects to and from the native ObjectBox cursor. It takes property ids and the id
 * getter from Chat_, and Chat_ hands out the Factory so the store can create a cursor for each
 * transaction handle.
 */
package com.selmenia.sosedionline.data.model.box;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for reading and writing Chat entities.
 */
public final class ChatCursor extends Cursor<Chat> {
	private final static Chat_.ChatIdGetter ID_GETTER = Chat_.__ID_GETTER;

	/**
	 * Cached from Chat_, so put passes the same ids the model declares: 2 and 3.
	 */
	private final static int __ID_chatId = Chat_.chatId.id;
	private final static int __ID_messageId = Chat_.messageId.id;


	public ChatCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
		super(tx, rawCursor, Chat_.__INSTANCE, boxStore);
	}

	@Override
	public final long getId(Chat entity) {
		return ID_GETTER.getId(entity);
	}

	// Stores both long properties natively; the returned id is written back to the entity.
	@Override
	public final long put(Chat entity) {
		// The trailing pairs with property id 0 carry no property value.
		return entity.id = collect004000(
				cursor, entity.id,
				3,
				__ID_chatId, entity.chatId,
				__ID_messageId, entity.messageId,
				0, 0L,
				0, 0L
		);
	}

	static final class Factory implements CursorFactory<Chat> {
		@Override
		public Cursor<Chat> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			return new ChatCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}
}
