package com.selmenia.sosedionline;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** SoLoader finds the app's native libraries (Fresco's start asks it to): the JVM has none. */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    /**
     * Does nothing, so Fresco's start continues without loading native libraries.
     */
    @Implementation
    protected static void init(Context context, int flags) {
    }
}
