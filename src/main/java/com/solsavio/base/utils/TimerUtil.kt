package com.solsavio.base.utils

import android.os.Handler
import android.os.Looper

/** Runs a task once on the main thread after a delay. */
object TimerUtil {
    fun interface OnTaskListener {
        fun run()
    }

    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun schedule(listener: OnTaskListener, delayMillis: Long) {
        handler.postDelayed({ listener.run() }, delayMillis)
    }
}
