package com.selmenia.sosedionline.data.model;

import com.google.b.a.c_2;

import java.io.Serializable;

/**
 * One attachment as file content plus display name for a request body.
 */
public class AttachmentPhoto implements Serializable {
    public AttachmentPhoto(String attachment, String name) {
        this.attachment = attachment;
        this.name = name;
    }

    @c_2(a = "attachment")
    public String attachment;

    @c_2(a = "name")
    public String name;
}
