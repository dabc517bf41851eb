/*
 * Pairs a list of photo attachments with a nullable Boolean flag, both read through getters.
 */
package com.selmenia.sosedionline.data.event;

import com.selmenia.sosedionline.data.model.AttachmentPhoto;

import java.util.ArrayList;

public class PhotoAttachmentsEvent {
    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getPhotos.
     */
    private ArrayList<AttachmentPhoto> photos;
    private Boolean flag;

    public PhotoAttachmentsEvent(ArrayList<AttachmentPhoto> photos, Boolean flag) {
        this.photos = photos;
        this.flag = flag;
    }

    public ArrayList<AttachmentPhoto> getPhotos() {
        return photos;
    }

    public Boolean getFlag() {
        return flag;
    }
}
