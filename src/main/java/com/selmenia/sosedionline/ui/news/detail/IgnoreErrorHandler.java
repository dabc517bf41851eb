/*
 * A single stateless Kotlin one-argument function that takes a Throwable, does nothing with it and
 * returns Unit, for use where an error callback is required.
 */
package com.selmenia.sosedionline.ui.news.detail;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class IgnoreErrorHandler extends Lambda implements Function1 {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    IgnoreErrorHandler() {
        // 1 is the function's arity, matching the single Throwable parameter.
        super(1);
    }

    public final void ignoreError(Throwable it) {
        // errors of the like request are ignored
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to Throwable, so anything else passed in throws ClassCastException.
        ignoreError((Throwable) o);
        return Unit.INSTANCE;
    }
}
