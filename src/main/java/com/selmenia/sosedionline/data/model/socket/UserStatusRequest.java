/*
 * Wraps one user id, which Gson serializes under the key "id"; unlike TicketUpdate, the field
 * stays writable after construction.
 */
package com.selmenia.sosedionline.data.model.socket;

import com.google.gson.annotations.SerializedName;
import com.selmenia.sosedionline.data.model.BaseModel;

public class UserStatusRequest extends BaseModel {

    @SerializedName("id")
    public long userId;

    public UserStatusRequest(long userId) {
        this.userId = userId;
    }

}
