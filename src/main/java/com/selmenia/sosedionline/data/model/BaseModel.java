/*
 * Base for response models: success flag, server detail text and per-field name errors, plus an
 * error code that code sets by hand and isError() reads.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseModel {

    @SerializedName("success")
    public Boolean success;

    // Non-null marks an error response.
    @Expose(serialize = false, deserialize = false)
    public Integer errorCode = null;

    @SerializedName("detail")
    public String errorDetail;

    /**
     * The trailing underscore in these keys differs from ChangeNameErrors, which reads the plain
     * "first_name" and "last_name" keys.
     */
    @SerializedName("first_name_")
    public List<String> firstNameErrors;

    @SerializedName("last_name_")
    public List<String> lastNameErrors;

    public boolean isError() {
        return errorCode != null;
    }

    /**
     * Joins detail, then first-name errors, then last-name errors, one per line with the last
     * newline cut; e.g. detail "Bad" and first-name ["Empty"] give "Bad\nEmpty". With no errors,
     * or a single empty string, the builder holds at most one character and the result is null.
     */
    public String getErrorDetails() {

        List<String> errors = new ArrayList<>();
        if (errorDetail != null) errors.add(errorDetail);
        if (firstNameErrors != null) errors.addAll(firstNameErrors);
        if (lastNameErrors != null) errors.addAll(lastNameErrors);

        StringBuilder message = new StringBuilder();
        for (String error : errors) {
            message.append(error + "\n");
        }

        return message.length() > 1 ? message.substring(0, message.length() - 1) : null;

    }
}
