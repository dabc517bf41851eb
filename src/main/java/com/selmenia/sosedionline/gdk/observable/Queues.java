/*
 * Builds three DispatchQueues on class load, each on its own new LooperThread that starts at once.
 * mainQueue is such a thread, not Android's main thread, and it alone has a getter.
 */
package com.selmenia.sosedionline.gdk.observable;

public final class Queues {
    private static final DispatchQueue mainQueue;
    private static final DispatchQueue globalDefaultQueue;
    private static final DispatchQueue globalBackgroundQueue;

    public static final DispatchQueue getMainQueue() {
        return mainQueue;
    }

    static {
        mainQueue = new DispatchQueue(new LooperThread("mainQueue"), true);
        globalDefaultQueue = new DispatchQueue(new LooperThread("globalDefaultQueue"), false);
        globalBackgroundQueue = new DispatchQueue(new LooperThread("globalBackgroundQueue"), false);
    }
}
