/*
 * Holds the permission flags sent when a tenant is updated. All five are nullable Booleans and are
 * set only through the constructor.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TenantUpdateModel implements Serializable {

    /**
     * The parameters come in a different order from the Tenant constructor, starting with
     * canReceipt and then canMeter, so callers must match this order.
     */
    public TenantUpdateModel(Boolean canReceipt, Boolean canMeter, Boolean canIntercom, Boolean canCamera, Boolean isOwner) {
        this.canReceipt = canReceipt;
        this.canMeter = canMeter;
        this.canIntercom = canIntercom;
        this.canCamera = canCamera;
        this.isOwner = isOwner;
    }

    @SerializedName("can_receipt")
    Boolean canReceipt;

    @SerializedName("can_meter")
    Boolean canMeter;

    @SerializedName("can_intercom")
    Boolean canIntercom;

    @SerializedName("can_camera")
    Boolean canCamera;


    @SerializedName("owner")
    Boolean isOwner;
}
