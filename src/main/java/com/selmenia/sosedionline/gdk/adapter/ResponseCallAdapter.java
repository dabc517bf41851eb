/*
 * Retrofit CallAdapter that makes service methods return an Observable of the response body
 * instead of a Call, by wrapping each call in a CallObservable.
 */
package com.selmenia.sosedionline.gdk.adapter;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ResponseCallAdapter<T> implements CallAdapter<T, Object> {
    private final Type responseType;

    public ResponseCallAdapter(Type responseType) {
        super();
        Intrinsics.checkParameterIsNotNull(responseType, "responseType");
        this.responseType = responseType;
    }

    @Override
    public Object adapt(Call<T> call) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        // No request is sent here; the network work begins when the returned Observable is
        // subscribed.
        return new CallObservable<>(call).observe();
    }

    @Override
    public Type responseType() {
        // Tells Retrofit which body type its converter must produce.
        return this.responseType;
    }

}
