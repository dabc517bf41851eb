/*
 * Collects disposables and disposes them together, once. The first dispose call marks the group
 * disposed and swaps the list out under the lock, then disposes each item in the order added,
 * outside the lock. Later calls get an empty list and return. Anything added after that is
 * disposed straight away instead of being stored.
 */
package com.selmenia.sosedionline.gdk.observable;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeDisposable extends Disposable {
    private Object lock;
    private ArrayList<Disposable> disposables;
    private boolean disposed;

    public CompositeDisposable() {
        lock = new Object();
        disposables = new ArrayList();
    }

    @Override
    public void dispose() {
        ArrayList<Disposable> toDispose;
        synchronized (lock) {
            if (disposed) {
                toDispose = new ArrayList();
            } else {
                disposed = true;
                toDispose = disposables;
                disposables = new ArrayList();
            }
            Unit unused = Unit.INSTANCE;
        }
        if (toDispose.size() == 0) {
            return;
        }
        // An item added while this loop runs is disposed at once by add, because disposed is
        // already true.
        for (Disposable item : toDispose) {
            item.dispose();
        }
    }

    public final void add(Disposable disposable) {
        boolean disposeDirectly;
        Intrinsics.checkParameterIsNotNull(disposable, "disposable");
        synchronized (lock) {
            if (disposed) {
                disposeDirectly = true;
                Unit unused = Unit.INSTANCE;
            } else {
                disposeDirectly = false;
                Boolean.valueOf(disposables.add(disposable));
            }
        }
        if (disposeDirectly) {
            disposable.dispose();
        }
    }
}
