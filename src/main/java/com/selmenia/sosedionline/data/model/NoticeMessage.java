/*
 * Gson shape pairing one Message with the boxed notice id, which is null when absent.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class NoticeMessage extends BaseModel {
    @SerializedName(value = "message")
    public Message message;
    @SerializedName(value = "advertId")
    public Long noticeId;
}
