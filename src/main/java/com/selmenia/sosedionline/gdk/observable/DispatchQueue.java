/*
 * Runs callbacks on one LooperThread. When the caller is already on that thread, async calls f at
 * once, before returning. Otherwise it posts f to the thread's handler with no delay, so work sent
 * from other threads runs later, in posting order. The companion gives access to the main queue
 * built in Queues.
 */
package com.selmenia.sosedionline.gdk.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchQueue {
    public static final Companion COMPANION = new Companion(null);
    private final LooperThread queue;
    private final boolean isMainQueue;

    public DispatchQueue(LooperThread nativeQueue, boolean isMainQueue) {
        Intrinsics.checkParameterIsNotNull(nativeQueue, "nativeQueue");
        queue = nativeQueue;
        this.isMainQueue = isMainQueue;
    }

    public final void async(final Function0<Unit> f) {
        Intrinsics.checkParameterIsNotNull(f, "f");
        if (isCurrent()) {
            Unit unused = f.invoke();
        } else {
            // Mask 2 makes postRunnableDefault use a delay of 0, whatever the 0L argument says.
            LooperThread.postRunnableDefault(queue, (Runnable) new Runnable() {
                @Override
                public final void run() {
                    Unit unused = f.invoke();
                }
            }, 0L, 2, null);
        }
    }

    public final boolean isCurrent() {
        return queue.isCurrentThread();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final DispatchQueue getMainQueue() {
            return Queues.getMainQueue();
        }
    }
}
