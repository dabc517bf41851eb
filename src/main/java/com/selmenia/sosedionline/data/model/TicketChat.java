/*
 * Holds one message of a ticket chat: text, attachment, rating, view flag and paid-service
 * acceptance. getAttachmentLink makes the attachment path absolute.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.api.ServerUrl;

public class TicketChat extends BaseModel {

    @SerializedName("text")
    public String text;

    @SerializedName("attachment")
    public String attachment;

    @SerializedName("attachment_name")
    public String attachmentName;

    @SerializedName("rating")
    public String rating;

    @SerializedName("is_view")
    public boolean isView;

    @SerializedName("sendId")
    public String sendId;

    @SerializedName("companypaidservice_accept")
    public boolean companyPaidServiceAccept;

    public String getAttachmentLink() {
        // Always prepends the string from ServerUrl.rest, with no check for a path that is already
        // absolute, and returns null when there is no attachment.
        return attachment != null ? ServerUrl.rest("https://api.example") + attachment : null;
    }
}
