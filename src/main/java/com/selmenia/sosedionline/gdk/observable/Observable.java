/*
 * Wraps a generator that starts one run of event delivery for a given observer and returns a
 * Disposable. Each subscribe call packs its callbacks into a new SafeObserver, invokes the
 * generator afresh, hands the generator's disposable to that observer, and returns both wrapped in
 * a SubscriberDisposable, so every subscriber gets its own run.
 */
package com.selmenia.sosedionline.gdk.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Observable<T, E> {
    public static final Companion COMPANION = new Companion(null);
    private final Function1<SafeObserver<T, E>, Disposable> generator;

    public Observable(Function1<? super SafeObserver<T, E>, ? extends Disposable> generator) {
        Intrinsics.checkParameterIsNotNull(generator, "generator");
        // The cast only drops the wildcards from the parameter type, and the function is kept as
        // given.
        this.generator = (Function1<SafeObserver<T, E>, Disposable>) (Function1) generator;
    }

    // Default-argument variant: each set bit in mask leaves the matching callback out
    public static Disposable subscribeDefault(Observable observable, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object obj) {
        // Example: mask 6 keeps onNext and drops onError and onComplete, as subscribeNext does.
        // obj is never read.
        Function1 nextOrNull = (mask & 1) != 0 ? null : onNext;
        Function1 errorOrNull = (mask & 2) != 0 ? null : onError;
        Function0 completeOrNull = (mask & 4) != 0 ? null : onComplete;
        return observable.subscribe(nextOrNull, errorOrNull, completeOrNull);
    }

    public final Disposable subscribeNext(Function1<? super T, Unit> next) {
        Intrinsics.checkParameterIsNotNull(next, "next");
        return subscribe(next, null, null);
    }

    public final Disposable subscribe(Function1<? super T, Unit> next, Function1<? super E, Unit> error, Function0<Unit> complete) {
        SafeObserver observer = new SafeObserver(next, error, complete);
        // setDisposable comes after the generator returns, so the observer has no disposable while
        // the generator is still running.
        Disposable disposable = (Disposable) generator.invoke(observer);
        observer.setDisposable(disposable);
        return new SubscriberDisposable(observer, disposable);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
