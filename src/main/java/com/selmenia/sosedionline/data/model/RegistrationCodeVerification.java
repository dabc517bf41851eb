/*
 * Carries the server's answer to a registration code check, a single verify flag, on top of
 * whatever BaseModel holds.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationCodeVerification extends BaseModel {
    @SerializedName("verify")
    public boolean verify;
}
