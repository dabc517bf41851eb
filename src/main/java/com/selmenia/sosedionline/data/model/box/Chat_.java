/*
 * Describes the Chat entity to ObjectBox: its name, entity id, three long properties, the id
 * property, the cursor factory and the id getter. ChatCursor reads its property ids and id getter,
 * and MyObjectBox registers __INSTANCE with the store builder.
 */
package com.selmenia.sosedionline.data.model.box;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties and metadata for entity "Chat".
 */
public final class Chat_ implements EntityInfo<Chat> {

	public final static Class<Chat> __ENTITY_CLASS = Chat.class;

	public final static String __DB_NAME = "Chat";

	/**
	 * Must stay equal to the entity id declared for "Chat" in MyObjectBox.
	 */
	public final static int __ENTITY_ID = 1;

	public final static String __ENTITY_NAME = "Chat";

	public final static CursorFactory<Chat> __CURSOR_FACTORY = new ChatCursor.Factory();

	final static ChatIdGetter __ID_GETTER = new ChatIdGetter();

	/**
	 * Must stay above the Property fields. Static fields initialize in textual order, and each
	 * Property receives __INSTANCE, which would still be null if it were declared later.
	 */
	public final static Chat_ __INSTANCE = new Chat_();

	/**
	 * After the entity come the position in __ALL_PROPERTIES, the property id, the type and the
	 * name. The ids 1 to 3 match those built in MyObjectBox, and only this property passes true.
	 */
	public final static Property<Chat> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

	public final static Property<Chat> chatId = new Property<>(__INSTANCE, 1, 2, long.class, "chatId");

	public final static Property<Chat> messageId = new Property<>(__INSTANCE, 2, 3, long.class, "messageId");

	/**
	 * The array order must follow each property's position number, 0 to 2.
	 */
	@SuppressWarnings("unchecked")
	public final static Property<Chat>[] __ALL_PROPERTIES = new Property[]{
			id,
			chatId,
			messageId
	};
	public final static Property<Chat> __ID_PROPERTY = id;

	@Override
	public Property<Chat>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	public Property<Chat> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public CursorFactory<Chat> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	@Override
	public IdGetter<Chat> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	@Override
	public Class<Chat> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	static final class ChatIdGetter implements IdGetter<Chat> {
		@Override
		public long getId(Chat object) {
			return object.id;
		}
	}
}
