/*
 * Measures usage time. start records the current time, stop adds the elapsed span to the stored
 * total, and getElapsedMillis reports the running span without saving it.
 */
package com.selmenia.sosedionline.ui.main;

import com.selmenia.sosedionline.data.prefs.PreferencesStore;

public class UsageTimer {

    private final PreferencesStore storage;
    /**
     * A value of -1 means the timer is stopped; stop then does nothing and getElapsedMillis
     * returns 0.
     */
    private long startTime = -1L;

    public UsageTimer(PreferencesStore storage) {
        this.storage = storage;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        if (startTime != -1L) {
            long elapsed = System.currentTimeMillis() - startTime;
            storage.addSessionsDuration(elapsed);
            startTime = -1L;
        }
    }

    public long getElapsedMillis() {
        return (startTime != -1L) ? System.currentTimeMillis() - startTime : 0L;
    }
}
