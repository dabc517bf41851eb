/*
 * Gson shape pairing a notice id with its message list, delivered as one string.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class NoticeList extends BaseModel {
    @SerializedName(value = "message_list")
    public String messages;
    @SerializedName(value = "advertId")
    public Long noticeId;
}
