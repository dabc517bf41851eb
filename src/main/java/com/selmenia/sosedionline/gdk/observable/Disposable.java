package com.selmenia.sosedionline.gdk.observable;

/**
 * Base for anything that releases a subscription or resource.
 */
public abstract class Disposable {
    public abstract void dispose();
}
