/*
 * Gson-mapped record of a handmade item. equals and hashCode use only id, so copies with the same
 * id count as one element in sets and maps. getUrl turns the stored image path into a full
 * address.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.api.ServerUrl;

public class HandMade extends BaseModel {
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "age")
    public String age;
    @SerializedName(value = "kindergartengroup")
    public String groupId;
    @SerializedName(value = "group_name")
    public String groupName;
    @SerializedName(value = "created")
    public String created;
    @SerializedName(value = "image")
    public String image;
    @SerializedName(value = "thumb")
    public String thumb;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        HandMade handMade = (HandMade) o;

        return id == handMade.id;
    }



    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }


    public String getUrl() {
        // An image starting with http is returned as is. Any other value, such as a relative path,
        // gets the prefix that ServerUrl.rest returns for the portal base.
        if (image.startsWith("http"))
            return image;
        else return ServerUrl.rest("https://portal.example") + image;
    }
}
