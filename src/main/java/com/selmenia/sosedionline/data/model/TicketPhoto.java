/*
 * Describes a photo attached to a ticket. Its fields are final except image, which getImage
 * rewrites in place to an absolute link.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.api.ServerUrl;

import java.io.Serializable;

public class TicketPhoto extends BaseModel implements Serializable {

    @SerializedName("id")
    public final long id;

    @SerializedName("ticket")
    public final long ticketId;

    @SerializedName("image")
    public String image;

    @SerializedName("thumb")
    public final String thumb;

    @SerializedName("created_time")
    public final String createdTime;

    public TicketPhoto() {
        // Hands zeros and nulls to the full constructor so the final fields have a value before
        // Gson fills them from JSON.
        this(0L, 0, null, null, null);
    }

    public TicketPhoto(long id, long ticketId, String image, String thumb, String createdTime) {
        this.id = id;
        this.ticketId = ticketId;
        this.image = image;
        this.thumb = thumb;
        this.createdTime = createdTime;
    }

    /**
     * A path starting with "/" gets the string from ServerUrl.rest prepended. The result is stored
     * back into image, so later reads of the field see the prefixed value.
     */
    public String getImage() {
        if (image != null && image.startsWith("/")) {
            image = ServerUrl.rest("https://api.example") + image;
        }
        return image;
    }
}
