/*
 * Adapts a Retrofit Call into the project's Observable so that each subscription runs the request
 * asynchronously. observe builds an Observable whose subscribe function clones the stored Call and
 * enqueues the clone with a ResponseCallback, which forwards the result to the subscriber. It
 * returns an ActionDisposable that cancels that clone. The stored Call is never executed itself
 * and serves as a template for the clones.
 */
package com.selmenia.sosedionline.gdk.adapter;

import com.selmenia.sosedionline.gdk.observable.ActionDisposable;
import com.selmenia.sosedionline.gdk.observable.Observable;
import com.selmenia.sosedionline.gdk.observable.SafeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class CallObservable<T> {
    /**
     * Template request: only clones of it are enqueued, since a Retrofit Call can be executed only
     * once.
     */
    private final Call<T> call;

    public CallObservable(Call<T> call) {
        super();
        Intrinsics.checkParameterIsNotNull(call, "call");
        this.call = call;
    }

    public Observable<T, Throwable> observe() {
        return new Observable<>(new Function1<SafeObserver<T, Throwable>, ActionDisposable>() {
            @Override
            public ActionDisposable invoke(SafeObserver<T, Throwable> subscriber) {
                Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
                // The request starts on subscribe, not when observe is called, so each
                // subscription enqueues its own clone of the Call.
                final Call<T> subscriptionCall = CallObservable.this.call.clone();
                // ResponseCallback turns the outcome into emitNext followed by complete, or into
                // emitError, on this subscriber.
                subscriptionCall.enqueue(new ResponseCallback(subscriber));

                return new ActionDisposable(
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // Disposing cancels only this subscription's clone, so requests
                                // made by other subscriptions keep running.
                                cancelCall();
                                return Unit.INSTANCE;
                            }

                            private void cancelCall() {
                                subscriptionCall.cancel();
                            }
                        }
                );
            }
        });
    }
}
