/*
 * Enum singleton factory that builds a separate EventBus on every get call.
 */
package com.selmenia.sosedionline.common;

import dagger.internal.Factory;

public enum PreferenceStoreModule implements Factory<EventBus> {
    INSTANCE;

    public static Factory<EventBus> provider() {
        return INSTANCE;
    }

    @Override
    public EventBus get() {
        return new EventBus();
    }

}
