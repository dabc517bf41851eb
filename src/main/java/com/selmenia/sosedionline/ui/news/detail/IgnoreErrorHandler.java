package com.selmenia.sosedionline.ui.news.detail;

import g.c.a.b_2;
import g.c.b.g_2;
import g.e_2;

/**
 * Error callback for the like request: failures are dropped, so the like state stays unchanged and
 * nothing is shown.
 */
final class IgnoreErrorHandler extends g_2 implements b_2 {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    IgnoreErrorHandler() {
        super(1);
    }

    public final void ignoreError(Throwable it) {
        // errors of the like request are ignored
    }

    @Override
    public Object invoke(Object o) {
        // Always returns the shared unit value expected by the callback interface.
        ignoreError((Throwable) o);
        return e_2.a;
    }
}
