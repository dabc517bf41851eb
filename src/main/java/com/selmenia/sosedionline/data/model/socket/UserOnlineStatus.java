/*
 * Holds one user's id and online flag, which Gson maps from the keys "id" and "online"; toString
 * prints both fields.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class UserOnlineStatus extends BaseModel {

    @SerializedName("id")
    public long id;

    @SerializedName("online")
    public boolean online;

    @Override
    public String toString() {
        return "UserOnlineStatus{" +
                "id=" + id +
                ", online=" + online +
                '}';
    }
}
