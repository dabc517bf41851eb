/*
 * Disposable that holds nothing, for places that need a Disposable but have nothing to release.
 */
package com.selmenia.sosedionline.gdk.observable;

public final class EmptyDisposable extends Disposable {

    @Override
    public void dispose() {
        // do nothing
    }
}
