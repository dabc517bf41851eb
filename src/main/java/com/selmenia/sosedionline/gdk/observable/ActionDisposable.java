/*
 * Runs its action on the first dispose call only: the action is taken and cleared under the lock
 * and invoked outside it, so later or racing calls find null and do nothing.
 */
package com.selmenia.sosedionline.gdk.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDisposable extends Disposable {
    private Object lock;
    private Function0<Unit> action;

    public ActionDisposable(Function0<Unit> action) {
        lock = new Object();
        this.action = action;
    }

    @Override
    public void dispose() {
        Function0<Unit> current;
        synchronized (lock) {
            current = action;
            action = null;
            Unit unused = Unit.INSTANCE;
        }
        if (current != null) {
            current.invoke();
        }
    }
}
