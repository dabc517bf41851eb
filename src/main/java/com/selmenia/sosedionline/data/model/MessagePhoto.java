/*
 * Gson-mapped photo attached to a message, holding several image paths and the owning message id.
 * Equality rests on id only, and toString prints just id, image and message.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class MessagePhoto {
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "created_time")
    public String createdTime;
    @SerializedName(value = "image")
    public String image;
    @SerializedName(value = "full_image")
    public String fullImage;
    @SerializedName(value = "thumb")
    public String thumb;
    @SerializedName(value = "message")
    public int message;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessagePhoto that = (MessagePhoto) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Objects.hash over one int yields 31 + id, so id 7 gives 38. This matches equals, which
        // compares id alone.
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "MessagePhoto{" +
                "id=" + id +
                ", image='" + image + '\'' +
                ", message=" + message +
                '}';
    }
}
