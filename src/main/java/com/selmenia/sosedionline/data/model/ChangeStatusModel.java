package com.selmenia.sosedionline.data.model;

import com.google.b.a.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Status change request; the fields are package-private but still serialized by their annotations.
 */
public class ChangeStatusModel implements Serializable {

    @c_2(a = "attachment_list")
    ArrayList<AttachmentPhoto> attachments;
    @c_2(a = "waiting_change")
    Boolean waitingChange;

    public ChangeStatusModel(Boolean waitingChange, ArrayList<AttachmentPhoto> attachments) {
        this.waitingChange = waitingChange;
        this.attachments = attachments;
    }
}
