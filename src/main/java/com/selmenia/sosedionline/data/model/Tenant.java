/*
 * Describes a tenant: fixed identity fields set only through the constructor, and mutable nullable
 * permission flags for meters, receipts, intercom, camera and ownership. getFullName builds the
 * display name once and caches it.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Tenant implements Serializable {

    @SerializedName("id")
    public final long id;

    @SerializedName("user_id")
    public final String userID;

    @SerializedName("first_name")
    public final String firstName;

    @SerializedName("last_name")
    public final String lastName;

    @SerializedName("patronymic")
    public final String patronymic;

    @SerializedName("avatar_thumb")
    public final String avatar;

    /**
     * A boxed Boolean, so it can stay null when the key is absent, which tells it apart from an
     * explicit false. The same holds for the other four flags.
     */
    @SerializedName("can_meter")
    @SuppressWarnings("NotNullFieldNotInitialized")
    public Boolean canMeter;

    @SerializedName("can_receipt")
    @SuppressWarnings("NotNullFieldNotInitialized")
    public Boolean canReceipt;

    @SerializedName("can_intercom")
    @SuppressWarnings("NotNullFieldNotInitialized")
    public Boolean canIntercom;

    @SerializedName("can_camera")
    @SuppressWarnings("NotNullFieldNotInitialized")
    public Boolean canCamera;

    @SerializedName("owner")
    @SuppressWarnings("NotNullFieldNotInitialized")
    public Boolean isOwner;

    /**
     * Stays null until getFullName runs. Since firstName and lastName are final, the cached value
     * cannot go stale.
     */
    private String fullName;

    public Tenant(long id, String userID, String firstName, String lastName, String patronymic, String avatar, Boolean canMeter, Boolean canReceipt, Boolean canIntercom, Boolean canCamera, Boolean isOwner) {
        this.id = id;
        this.userID = userID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.patronymic = patronymic;
        this.avatar = avatar;
        this.canMeter = canMeter;
        this.canReceipt = canReceipt;
        this.canIntercom = canIntercom;
        this.canCamera = canCamera;
        this.isOwner = isOwner;
    }

    /**
     * Synchronized, so callers on different threads see a single build of the cached name. For
     * "Ann" and "Lee" it returns "Ann Lee"; a null part shows as "null".
     */
    public synchronized String getFullName() {
        if (fullName == null) fullName = firstName + ' ' + lastName;
        return fullName;
    }

}
