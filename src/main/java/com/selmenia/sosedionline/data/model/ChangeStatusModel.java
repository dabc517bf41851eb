/*
 * Carries a waiting-change flag and photo attachments under the keys "waiting_change" and
 * "attachment_list"; the fields are package-private and are set only through the constructor.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangeStatusModel implements Serializable {

    @SerializedName("attachment_list")
    ArrayList<AttachmentPhoto> attachments;
    /**
     * Boxed, so a null flag is possible, and Gson leaves it out of the JSON by default.
     */
    @SerializedName("waiting_change")
    Boolean waitingChange;

    public ChangeStatusModel(Boolean waitingChange, ArrayList<AttachmentPhoto> attachments) {
        this.waitingChange = waitingChange;
        this.attachments = attachments;
    }
}
