package com.selmenia.sosedionline.data.model;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Common response base; the JSON fields fill the error details, which getErrorDetails joins.
 */
public class BaseModel {

    @c_2(a = "success")
    public Boolean success;

    // Non-null marks an error response.
    @a_2(a = false, b = false)
    public Integer errorCode = null;

    @c_2(a = "detail")
    public String errorDetail;

    @c_2(a = "first_name_")
    public List<String> firstNameErrors;

    @c_2(a = "last_name_")
    public List<String> lastNameErrors;

    public boolean isError() {
        return errorCode != null;
    }

    public String getErrorDetails() {

        List<String> errors = new ArrayList<>();
        if (errorDetail != null) errors.add(errorDetail);
        if (firstNameErrors != null) errors.addAll(firstNameErrors);
        if (lastNameErrors != null) errors.addAll(lastNameErrors);

        StringBuilder message = new StringBuilder();
        for (String error : errors) {
            message.append(error + "\n");
        }

        // Joins the errors with newlines and drops the trailing one; with no errors it returns
        // null. For example, ["a","b"] gives "a\nb". A single empty-string error gives length 1
        // and also null.
        return message.length() > 1 ? message.substring(0, message.length() - 1) : null;

    }
}
