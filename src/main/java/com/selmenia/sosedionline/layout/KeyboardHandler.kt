/*
 * Runs work and keyboard requests on the main thread through a Handler bound to the given
 * context's main looper. runOnMainThread executes at once when already on the main thread and
 * otherwise posts a MSG_RUN message carrying the Runnable; handleMessage dispatches on the message
 * code.
 */
package com.selmenia.sosedionline.layout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View

class KeyboardHandler : Handler
{
    constructor(context: Context) : super(context.mainLooper) {}

    override fun handleMessage(msg: Message) {
        if (msg.what == MSG_RUN) {
            runTask(msg.obj as Runnable)
        } else if (msg.what == MSG_SHOW) {
            Log.e("SHOW", "SHOW KEYBOARD")
            KeyboardUtil.showKeyboard(msg.obj as? View)
        } else if (msg.what == MSG_HIDE) {
            KeyboardUtil.hideKeyboard(msg.obj as? View)
        }
    }

    fun runOnMainThread(runnable: Runnable?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runTask(runnable)
        } else {
            sendMessage(Message.obtain(this, MSG_RUN, 0, 0, runnable))
        }
    }

    private fun runTask(task: Runnable?)
    {
        task?.run()
    }

    companion object
    {
        private var messageCounter = 0
        // Codes come from the counter in declaration order: MSG_RUN 0, MSG_SHOW 1, MSG_HIDE 2.
        private val MSG_RUN = messageCounter++
        private val MSG_SHOW = messageCounter++
        private val MSG_HIDE = messageCounter++
    }
}
