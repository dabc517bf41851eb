/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager of ContextHolder's
 * context.
 */
package com.selmenia.sosedionline.layout

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.core.context.holder.ContextHolder

object KeyboardUtil
{
    @SuppressLint("WrongConstant")
    fun showKeyboard(v: View?)
    {
        if (v != null) {
        try {
            v.requestFocus()
            run {
                // With no context the cast fails, and the catch below logs the error instead of
                // showing the keyboard.
                val imm = ContextHolder.getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
                Log.e("SHOW_K", "SHOW? ${ContextHolder.getContext()} ${v}")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.e("SHOW_K", "ERROR")
        }

        }
    }

    fun hideKeyboard(v: View?)
    {
        ContextHolder.getContext()?.let { context ->
            val view = v ?: View(context)
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
