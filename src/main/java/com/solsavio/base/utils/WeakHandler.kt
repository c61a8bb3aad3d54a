package com.solsavio.base.utils

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread; it holds no reference to the code that created it. */
class WeakHandler {
    private val handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable): Boolean = handler.post(runnable)
}
