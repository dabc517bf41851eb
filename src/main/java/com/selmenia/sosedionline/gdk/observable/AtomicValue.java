/*
 * Holds a value that changes only through update, which applies f to the current value and stores
 * the result under one lock, so concurrent updates run one after another. update returns the newly
 * stored value.
 */
package com.selmenia.sosedionline.gdk.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AtomicValue<T> {
    private Object lock;
    private T value;

    public AtomicValue(T value) {
        this.lock = new Object();
        this.value = value;
    }

    public final T update(Function1<? super T, ? extends T> f) {
        Intrinsics.checkParameterIsNotNull(f, "f");
        Ref.ObjectRef newValue = new Ref.ObjectRef();
        synchronized (lock) {
            newValue.element = f.invoke(value);
            value = (T) newValue.element;
            Unit unused = Unit.INSTANCE;
        }
        return (T) newValue.element;
    }
}
