/*
 * Turns an error thrown by an API call into a user-facing message, or null when none can be found.
 * An ApiException from BasePresenter already carries its message. For a Retrofit HttpException,
 * the error body is read as text and tried against three JSON response shapes in a fixed order,
 * and the first one that yields a message wins. Any other throwable gives null.
 */
package com.selmenia.sosedionline.utils;

import com.selmenia.sosedionline.data.model.ErrorListResponse;
import com.selmenia.sosedionline.data.model.ErrorObjectResponse;
import com.selmenia.sosedionline.data.model.MessageResponse;
import com.selmenia.sosedionline.ui.base.BasePresenter;

import java.util.Objects;

public class ErrorMessageParser {
    private static String extractFirstError(ErrorListResponse response) throws Exception {
        return response.errors.messages.get(0);
    }
    private static String extractErrorMessage(ErrorObjectResponse response) throws Exception {
        return response.error.message;
    }
    private static String extractMessage(MessageResponse response) throws Exception {
        return response.message;
    }

    /**
     * Malformed JSON, a null result from Gson or a missing nested field in the extractor are all
     * caught and come back as null, which parseHttpError reads as "try the next shape".
     */
    private static <E> String parseModel(String errorString, Class<E> model, io.reactivex.functions.Function<E, String> func) {
        try {
            E response = new com.google.gson.Gson().fromJson(errorString, model);
            return func.apply(response);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getErrorMessage(Throwable error) {
        return resolveMessage(error);
    }

    private static String parseHttpError(retrofit2.HttpException error) {
        try {
            // The body is read once and the same string is reused for all three parses. A missing
            // body makes requireNonNull throw, and the outer catch turns that into null.
            final String errorString = Objects.requireNonNull(error.response().errorBody()).string();

            String message = parseModel(errorString, ErrorListResponse.class, errModel -> extractFirstError(errModel));
            if (message != null) return message;

            message = parseModel(errorString, ErrorObjectResponse.class, errModel -> extractErrorMessage(errModel));
            if (message != null) return message;

            message = parseModel(errorString, MessageResponse.class, errModel -> extractMessage(errModel));
            if (message != null) return message;

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String resolveMessage(Throwable error) {
        if (error instanceof BasePresenter.ApiException) {
            return error.getMessage();
        } else if (error instanceof retrofit2.HttpException) {
            return parseHttpError((retrofit2.HttpException) error);
        } else {
            return null;
        }
    }
}
