/*
 * Pairs attachment content with a file name; Serializable because the Serializable
 * ChangeStatusModel keeps a list of these.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttachmentPhoto implements Serializable {
    public AttachmentPhoto(String attachment, String name) {
        this.attachment = attachment;
        this.name = name;
    }

    @SerializedName("attachment")
    public String attachment;

    @SerializedName("name")
    public String name;
}
