/*
 * Carries a single show_notify flag from a server response, on top of BaseModel.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class ShowNotifyResponse extends BaseModel {

    @SerializedName("show_notify")
    public boolean showNotify;
}
