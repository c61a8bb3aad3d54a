package com.solsavio.base.utils

import android.os.Handler
import android.os.Looper

/** A once-a-second task on the main thread (a screen's clock), until stopped. */
object TimerUtils {
    interface Task {
        fun run()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    /** Runs the task now and then every second; replaces the task scheduled before. */
    @JvmStatic
    fun schedule(task: Task) {
        stop()
        val runnable = object : Runnable {
            override fun run() {
                task.run()
                // A task that stopped the timer is not run again.
                if (tick === this) {
                    handler.postDelayed(this, 1000L)
                }
            }
        }
        tick = runnable
        handler.post(runnable)
    }

    @JvmStatic
    fun stop() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }
}
