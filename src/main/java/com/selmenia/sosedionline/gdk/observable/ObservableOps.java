/*
 * Adds flatMapError, which turns an observable with error type E into one with error type R.
 * Values and completion from the source pass straight through. A source error is handed to f, and
 * the observable it returns is subscribed, with its values, errors and completion forwarded. Both
 * subscriptions live in one CompositeDisposable, so disposing the result ends either.
 */
package com.selmenia.sosedionline.gdk.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObservableOps {
    // On error, switches to the observable produced by f and forwards its events
    public static final <T, E, R> Observable<T, R> flatMapError(final Observable<T, E> receiver$0, final Function1<? super E, Observable<T, R>> f) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(f, "f");
        // The generator runs once per subscription, so each subscriber gets its own source
        // subscription and its own composite.
        return new Observable<T, R>(new Function1<SafeObserver<T, R>, CompositeDisposable>() {
            @Override
            public final CompositeDisposable invoke(final SafeObserver<T, R> subscriber) {
                final CompositeDisposable compositeDisposable = new CompositeDisposable();
                compositeDisposable.add(receiver$0.subscribe(new Function1<T, Unit>() {
                    @Override
                    public Unit invoke(T it) {
                        subscriber.emitNext(it);
                        return Unit.INSTANCE;
                    }
                }, new Function1<E, Unit>() {
                    @Override
                    public Unit invoke(E it) {
                        // Each source error calls f and subscribes to a new fallback. The E value
                        // itself never reaches the subscriber.
                        Observable<T, R> next = f.invoke(it);
                        // If the composite was already disposed, add disposes this fallback
                        // subscription at once.
                        compositeDisposable.add(next.subscribe(new Function1<T, Unit>() {
                            @Override
                            public Unit invoke(T it) {
                                subscriber.emitNext(it);
                                return Unit.INSTANCE;
                            }
                        }, new Function1<R, Unit>() {
                            @Override
                            public Unit invoke(R it) {
                                // Only errors from the fallback, of type R, reach the subscriber.
                                subscriber.emitError(it);
                                return Unit.INSTANCE;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                subscriber.complete();
                                return Unit.INSTANCE;
                            }
                        }));
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        subscriber.complete();
                        return Unit.INSTANCE;
                    }
                }));
                return compositeDisposable;
            }
        });
    }
}
