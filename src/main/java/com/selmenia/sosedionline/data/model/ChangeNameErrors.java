/*
 * Holds name-change field errors read under "first_name" and "last_name" and joins them into one
 * message.
 */
package com.selmenia.sosedionline.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChangeNameErrors {
    public ChangeNameErrors() {
    }

    @SerializedName("first_name")
    public List<String> firstNameErrors;

    @SerializedName("last_name")
    public List<String> lastNameErrors;

    /**
     * Joins first-name errors, then last-name errors, newline separated with the last newline cut;
     * e.g. ["Too long"] and ["Required"] give "Too long\nRequired". Returns null when there are
     * none.
     */
    public String getErrorDetails() {
        List<String> errors = new ArrayList<>();
        if (firstNameErrors != null) errors.addAll(firstNameErrors);
        if (lastNameErrors != null) errors.addAll(lastNameErrors);

        StringBuilder message = new StringBuilder();
        for (String error : errors) {
            message.append(error + "\n");
        }

        return message.length() > 1 ? message.substring(0, message.length() - 1) : null;

    }
}
