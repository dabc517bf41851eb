package com.selmenia.sosedionline.data.model;

import com.google.b.a.c_2;

/**
 * getPhotosCount returns the count as a string; a missing JSON value yields "0".
 */
public class Album extends BaseModel {
    @c_2(a = "id")
    public long id;

    @c_2(a = "name")
    public String name;

    @c_2(a = "thumb")
    public String thumb;

    @c_2(a = "photo_count")
    private int photosCount;

    @c_2(a = "date")
    public String date;

    public String getPhotosCount() {
        return photosCount + "";
    }
}
