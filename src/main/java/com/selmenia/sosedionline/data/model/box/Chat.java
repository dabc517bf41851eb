/*
 * ObjectBox entity that stores a chat id alongside a message id, keyed by its own long id.
 */
package com.selmenia.sosedionline.data.model.box;

import io.objectbox.annotation.Entity;

@Entity
public class Chat {
	public long id;

	public long chatId;
	public long messageId;
}
