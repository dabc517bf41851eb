/*
 * Retrofit callback that logs each result and passes it to one SafeObserver. A non-null body is
 * emitted and then completed, while a transport failure or a missing body ends the stream with an
 * error.
 */
package com.selmenia.sosedionline.gdk.adapter;

import android.util.Log;

import com.selmenia.sosedionline.gdk.observable.SafeObserver;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Request;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public final class ResponseCallback implements Callback {

    /**
     * Raw type, so the body and the error are passed through without type checks.
     */
    final SafeObserver subscriber;


    ResponseCallback(SafeObserver subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.e("RESP_ERROR", String.valueOf(t != null ? t.getLocalizedMessage() : null));
        SafeObserver safeObserver = this.subscriber;
        // A null throwable raises a NullPointerException here and never reaches the observer.
        if (t == null) {
            Intrinsics.throwNpe();
        }
        safeObserver.emitError(t);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Retrofit gives a null body for non-2xx responses, so a 404, for example, takes the error
        // branch below.
        Object body = response != null ? response.body() : null;
        Request request;
        HttpUrl url;
        // A null call or request only makes the URL log as "null" and does not fail.
        if (call != null && (request = call.request()) != null) {
            url = request.url();
        } else {
            url = null;
        }
        Log.e("RESP_SUCCESS", String.valueOf(url));
        Log.e("RESP_SUCCESS", String.valueOf(response != null ? response.body() : null));
        Log.e("response?.isSuccessful", String.valueOf(response != null ? Boolean.valueOf(response.isSuccessful()) : null));
        Log.e("response_code", String.valueOf(response != null ? Integer.valueOf(response.code()) : null));
        if (body != null) {
            this.subscriber.emitNext(body);
            // complete after emitNext disposes the upstream and drops the stored actions, so later
            // emissions on this observer are ignored.
            this.subscriber.complete();
        } else {
            // HttpException carries the response, so subscribers can read its status code.
            this.subscriber.emitError(new HttpException(response));
        }
    }
}
