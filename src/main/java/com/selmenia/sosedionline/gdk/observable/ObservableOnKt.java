/*
 * Moves delivery of a source's events out of the source's own callback. wrap posts each next
 * value, error and completion to ContextHolder.INSTANCE as a Runnable, and observeOn hands each
 * one to a given DispatchQueue through async. In both cases the callback given to the source only
 * schedules the work and returns. The subscriber is called later, when the scheduled task runs.
 */
package com.selmenia.sosedionline.gdk.observable;

import app.core.context.holder.ContextHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ObservableOnKt {
    @NotNull
    public static final <T, E> Observable<T, E> wrap(@NotNull final Observable<T, E> source) {
        Intrinsics.checkParameterIsNotNull(source, "receiver$0");
        return new Observable<T, E>(new Function1<SafeObserver<T, E>, Disposable>() {
            @NotNull
            public final Disposable invoke(@NotNull final SafeObserver<T, E> subscriber) {
                Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
                // The source's disposable is returned directly, and no extra disposable is added
                // around the scheduled tasks.
                return source.subscribe(new Function1<T, Unit>() {
                    public Unit invoke(final T value) {


                        // value is captured as a final local so the Runnable can still emit it
                        // after this callback has returned.
                        ContextHolder.INSTANCE.post(new Runnable() {
                            public final void run() {
                                subscriber.emitNext(value);
                            }
                        });
                        return Unit.INSTANCE;
                    }
                }, new Function1<E, Unit>() {
                    public Unit invoke(final E err) {


                        // Errors are posted the same way as values instead of being delivered at
                        // once, so the subscriber never receives them inside the source's own
                        // callback.
                        ContextHolder.INSTANCE.post(new Runnable() {
                            public final void run() {
                                subscriber.emitError(err);
                            }
                        });
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    public Unit invoke() {


                        ContextHolder.INSTANCE.post(new Runnable() {
                            public final void run() {
                                subscriber.complete();
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    /**
     * Same shape as wrap, but events go to a queue the caller supplies; the queue is checked for
     * null along with the source before the Observable is built.
     */
    @NotNull
    public static final <T, E> Observable<T, E> observeOn(@NotNull final Observable<T, E> source, @NotNull final DispatchQueue queue) {


        Intrinsics.checkParameterIsNotNull(source, "receiver$0");
        Intrinsics.checkParameterIsNotNull(queue, "queue");
        return new Observable<T, E>(new Function1<SafeObserver<T, E>, Disposable>() {
            @NotNull
            public final Disposable invoke(@NotNull final SafeObserver<T, E> subscriber) {
                Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
                return source.subscribe(new Function1<T, Unit>() {
                    public Unit invoke(final T value) {
                        // Each event becomes its own async task that captures the value, so the
                        // source may keep emitting before earlier tasks have run.
                        queue.async(new Function0<Unit>() {
                            public Unit invoke() {
                                subscriber.emitNext(value);
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                }, new Function1<E, Unit>() {
                    public Unit invoke(final E err) {
                        queue.async(new Function0<Unit>() {
                            public Unit invoke() {
                                subscriber.emitError(err);
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    public Unit invoke() {
                        // Completion is scheduled too, so the subscriber's complete call happens
                        // in the queued task, not in the source's completion callback.
                        queue.async(new Function0<Unit>() {
                            public Unit invoke() {
                                subscriber.complete();
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }


}
