/*
 * Holds up to three callbacks and an upstream Disposable, all guarded by one lock and a disposed
 * flag that is never cleared once set. emitError and complete are terminal: they take the callback
 * and the upstream under the lock and null the fields. They then run the callback and dispose the
 * upstream outside the lock, so callback code does not run while the lock is held. clear stops
 * delivery without disposing the upstream, and setDisposable disposes at once any link that
 * arrives after termination.
 */
package com.selmenia.sosedionline.gdk.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Safe observer.
 * Use it if you want to subscribe manually and clean exists references,
 * on {@link Disposable} dispose;
 * <p>
 * Can be used in your own subject implementation.
 */
public final class SafeObserver<T, E> {
    /**
     * Set by setDisposable, then disposed and dropped on emitError or complete, but not by clear.
     */
    private Disposable upstream;
    private Function1<? super T, Unit> onNextAction;
    private Function1<? super E, Unit> onErrorAction;
    private Function0<Unit> onCompleteAction;
    /**
     * Single monitor for every read and write of the fields above.
     */
    private Object lock;
    /**
     * False until clear, emitError or complete runs; every emit checks it first.
     */
    private boolean disposed;

    public SafeObserver() {
        // With all actions null, emits are accepted and silently dropped.
        this(null, null, null);
    }

    public SafeObserver(
            Function1<? super T, Unit> onNext,
            Function1<? super E, Unit> onError,
            Function0<Unit> onComplete
    ) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.lock = new Object();
    }

    /**
     * Removes stored action-links.
     */
    public void clear() {
        synchronized (lock) {
            // Repeat calls do nothing after the first.
            if (!disposed) {
                disposed = true;
                onNextAction = null;
                onErrorAction = null;
                onCompleteAction = null;
            }
        }
    }

    /**
     * Set upstream link.
     * In case if already disposed
     * immediately dispose given disposable.
     *
     * @param disposable upstream link.
     */
    public void setDisposable(Disposable disposable) {
        boolean isDisposed = false;
        synchronized (lock) {
            if (disposed) {
                isDisposed = true;
            } else {
                upstream = disposable;
            }
        }

        // Disposed outside the lock, so its dispose does not run under this observer's monitor.
        if (isDisposed) {
            disposable.dispose();
        }
    }

    /**
     * Emit new value.
     *
     * @param newValue new value.
     */
    public void emitNext(T newValue) {
        Function1<? super T, Unit> action = null;

        synchronized (lock) {
            // The stream stays open; a value emitted after termination is dropped.
            if (!disposed) {
                action = onNextAction;
            }
        }
        if (action != null) {
            // Invoked outside the lock, so slow observer code does not hold it.
            action.invoke(newValue);
        }
    }

    /* clear references, and set disposed to true */
    public void emitError(E error) {
        Function1<? super E, Unit> action = null;
        Disposable disposable = null;

        synchronized (lock) {
            // Only the first terminal event has any effect; a later emitError or complete finds
            // disposed set and does nothing.
            if (!disposed) {
                action = onErrorAction;
                onNextAction = null;
                onErrorAction = null;
                onCompleteAction = null;
                disposed = true;
                disposable = upstream;
                upstream = null;
            }
        }
        if (action != null) {
            // The error callback runs before the upstream is disposed.
            action.invoke(error);
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /* clear references, set disposed to true, dispose upstream */
    public void complete() {
        Function0<Unit> onComplete = null;
        Disposable disposable = null;

        final Ref.ObjectRef<Function1<? super T, Unit>> onNext = new Ref.ObjectRef<>();
        final Ref.ObjectRef<Function1<? super E, Unit>> onError = new Ref.ObjectRef<>();
        final Ref.ObjectRef<Function0<Unit>> onComplete1 = new Ref.ObjectRef<>();

        synchronized (lock) {
            // Same terminal hand-off as emitError: whichever of emitError or complete comes first
            // wins.
            if (!disposed) {
                onComplete = onCompleteAction;

                onNext.element = onNextAction;
                onNextAction = null;

                onError.element = onErrorAction;
                onErrorAction = null;

                onComplete1.element = onCompleteAction;
                onCompleteAction = null;

                disposed = true;
                disposable = upstream;
                upstream = null;
            }
        }
        if (onComplete != null) {
            // The completion callback runs before the upstream is disposed, in the same order as
            // emitError.
            onComplete.invoke();
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
