/*
 * Name and path of one FAQ attachment, as read from JSON.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FAQAttachment implements Serializable {
	@SerializedName("name")
	public String name;
	@SerializedName("path")
	public String path;
}
