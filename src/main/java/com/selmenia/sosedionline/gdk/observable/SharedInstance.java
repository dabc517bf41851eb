/*
 * Holds one EmptyDisposable, created on class load and returned by every getShared call.
 */
package com.selmenia.sosedionline.gdk.observable;

public final class SharedInstance {
    private static final EmptyDisposable shared = new EmptyDisposable();

    public static final EmptyDisposable getShared() {
        return shared;
    }
}
