/*
 * Creates the ObjectBox store builder from a binary model built in code that holds only the Chat
 * entity, and registers Chat_ so the store can map that entity. The entity and property ids here
 * must agree with those in Chat_.
 */
package com.selmenia.sosedionline.data.model.box;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

	public static BoxStoreBuilder builder() {
		BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
		builder.entity(Chat_.__INSTANCE);
		return builder;
	}

	private static byte[] getModel() {
		ModelBuilder modelBuilder = new ModelBuilder();
		// Repeats the Chat entity's id and second value below, marking it as the last entity used.
		modelBuilder.lastEntityId(1, 5436464028302751966L);
		modelBuilder.lastIndexId(0, 0L);
		modelBuilder.lastRelationId(0, 0L);
		buildEntityChat(modelBuilder);
		return modelBuilder.build();
	}

	private static void buildEntityChat(ModelBuilder modelBuilder) {
		ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Chat");
		// lastPropertyId repeats the id and second value of messageId, the highest property.
		entityBuilder.id(1, 5436464028302751966L).lastPropertyId(3, 6592451412987220334L);
		entityBuilder.flags(1);
		entityBuilder.property("id", 6).id(1, 9209979355482301384L).flags(1);
		entityBuilder.property("chatId", 6).id(2, 6440576075003245029L).flags(4);
		entityBuilder.property("messageId", 6).id(3, 6592451412987220334L).flags(4);

		entityBuilder.entityDone();
	}
}
