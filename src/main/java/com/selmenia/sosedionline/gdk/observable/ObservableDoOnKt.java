/*
 * Builds side-effect operators. Each one returns a new Observable whose subscribe function
 * subscribes to the source and passes every next value, error and completion to the new subscriber
 * unchanged. It also runs the caller's action f at a fixed point. doOnSubscribe runs f before
 * subscribing. doAfterTerminate runs f after passing on a terminal event. doOnDispose adds a
 * disposable built from f next to the source subscription.
 */
package com.selmenia.sosedionline.gdk.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ObservableDoOnKt {
    @NotNull
    public static final <T, E> Observable<T, E> doOnSubscribe(@NotNull final Observable<T, E> source,

                                                                  @NotNull final Function0<Unit> f) {


        // The label "receiver$0" is what gets reported for a null source. Both checks fail before
        // any Observable is built.
        Intrinsics.checkParameterIsNotNull(source, "receiver$0");
        Intrinsics.checkParameterIsNotNull(f, "f");
        return new Observable<T, E>(new Function1<SafeObserver<T, E>, Disposable>() {
            @NotNull
            public final Disposable invoke(@NotNull final SafeObserver<T, E> subscriber) {
                Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");

                // f runs once per subscription and before the source is subscribed, so it has
                // already run even if the source emits synchronously inside subscribe. If f
                // throws, the source is never subscribed.
                f.invoke();
                // The source's own Disposable is returned as is, so the outer subscription's
                // handle is the very object the source gave back.
                return source.subscribe(new Function1<T, Unit>() {
                    public Unit invoke(T value) {
                        subscriber.emitNext(value);
                        return Unit.INSTANCE;
                    }
                }, new Function1<E, Unit>() {
                    public Unit invoke(E err) {
                        subscriber.emitError(err);
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    public Unit invoke() {
                        subscriber.complete();
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }
    @NotNull
    public static final <T, E> Observable<T, E> doAfterTerminate(@NotNull final Observable<T, E> source,
                                                                 @NotNull final Function0<Unit> f) {

        Intrinsics.checkParameterIsNotNull(source, "receiver$0");
        Intrinsics.checkParameterIsNotNull(f, "f");
        return new Observable<T, E>(new Function1<SafeObserver<T, E>, Disposable>() {
            @NotNull
            public final Disposable invoke(@NotNull final SafeObserver<T, E> subscriber) {
                Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
                return source.subscribe(new Function1<T, Unit>() {
                    public Unit invoke(T value) {
                        subscriber.emitNext(value);
                        return Unit.INSTANCE;
                    }
                }, new Function1<E, Unit>() {
                    public Unit invoke(E err) {
                        subscriber.emitError(err);
                        // f runs after the error reaches the subscriber, so the subscriber sees
                        // the terminal event first. f runs again for each error the source
                        // delivers.
                        f.invoke();
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    public Unit invoke() {
                        subscriber.complete();
                        // Completion uses the same order, complete first and then f, so f runs on
                        // either terminal path but never on plain next values.
                        f.invoke();
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }
    @NotNull
    public static final <T, E, R> Observable<T, E> doOnDispose(@NotNull final Observable<T, E> source,
                                                               @NotNull final Function0<? extends R> f) {

        Intrinsics.checkParameterIsNotNull(source, "receiver$0");
        Intrinsics.checkParameterIsNotNull(f, "f");
        return new Observable<T, E>(new Function1<SafeObserver<T, E>, CompositeDisposable>() {
            @NotNull
            public final CompositeDisposable invoke(@NotNull final SafeObserver<T, E> subscriber) {
                Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
                CompositeDisposable res;
                (res = new CompositeDisposable()).add(source.subscribe(new Function1<T, Unit>() {
                    public Unit invoke(T value) {
                        subscriber.emitNext(value);
                        return Unit.INSTANCE;
                    }
                }, new Function1<E, Unit>() {
                    public Unit invoke(E err) {
                        subscriber.emitError(err);
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    public Unit invoke() {
                        subscriber.complete();
                        return Unit.INSTANCE;
                    }
                 }));

                // The wrapper ignores whatever f returns and yields Unit, which is why f may have
                // any result type R.
                res.add((Disposable) (new ActionDisposable(new Function0<Unit>() {
                    public Unit invoke() {
                        f.invoke();
                        return Unit.INSTANCE;
                    }
                })));
                // The subscriber gets the composite, not the source's disposable, as its handle,
                // and it groups both entries.
                return res;
            }
        });
    }


}
