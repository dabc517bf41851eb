package com.selmenia.sosedionline.gdk.adapter;

import com.selmenia.sosedionline.gdk.observable.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets Retrofit service methods return the gdk Observable: the first type argument is the body
 * type. Other return types are left to the next factory.
 */
public final class ResultAdapterFactory extends CallAdapter.Factory {

    public static ResultAdapterFactory create() {
        return new ResultAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A raw Observable has no body type to read, so it is declined too. Returning null lets
        // Retrofit try the next factory.
        if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // The upper bound is used, so Observable<? extends Foo, …> gives Foo as the body type.
        return new ResponseCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) returnType));
    }
}
