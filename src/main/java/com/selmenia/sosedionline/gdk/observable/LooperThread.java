/*
 * A thread that starts itself on construction and runs an Android Looper, with a Handler that
 * forwards each message to handleMessage. handleMessage does nothing unless a subclass overrides
 * it. postRunnable waits on a latch until run has created the handler, then posts the runnable at
 * once or after the delay in milliseconds.
 */
package com.selmenia.sosedionline.gdk.observable;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

public class LooperThread extends Thread {
    private final CountDownLatch readyLatch;
    private volatile Handler handler;

    public LooperThread(String threadName) {
        Intrinsics.checkParameterIsNotNull(threadName, "threadName");
        this.readyLatch = new CountDownLatch(1);
        setName(threadName);

        start();
    }

    // Default-argument variant: bit 2 of mask means no delay
    public static void postRunnableDefault(LooperThread looperThread, Runnable runnable, long delay, int mask, Object obj) {
        // A non-null last argument throws UnsupportedOperationException before anything is posted.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postRunnable");
        }
        if ((mask & 2) != 0) {
            delay = 0;
        }
        looperThread.postRunnable(runnable, delay);
    }

    public void handleMessage(Message inputMessage) {
        Intrinsics.checkParameterIsNotNull(inputMessage, "inputMessage");
    }

    public final void postRunnable(Runnable runnable, long delay) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        try {
            // Blocks the caller until run counts the latch down. An interruption or any other
            // exception is printed and the runnable is dropped.
            this.readyLatch.await();
            // A zero or negative delay posts immediately. For example, 500 runs the runnable about
            // half a second later.
            if (delay <= 0) {
                Handler current = this.handler;
                if (current != null) {
                    current.post(runnable);
                }
            } else {
                Handler current = this.handler;
                if (current != null) {
                    current.postDelayed(runnable, delay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isCurrentThread() {
        return this == Thread.currentThread();
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    public void run() {
        Looper.prepare();
        // The no-argument Handler binds to the Looper just prepared on this thread, so every
        // posted runnable runs here.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                LooperThread.this.handleMessage(msg);
            }
        };
        // Unblocks postRunnable once the handler exists
        this.readyLatch.countDown();
        // loop does not return until the Looper quits, so from here on this thread serves the
        // handler.
        Looper.loop();
    }
}
