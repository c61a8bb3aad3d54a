package com.solsavio.base.utils

import android.os.Handler
import android.os.Looper

/** A Handler on the given looper (the main one where the app builds it). */
open class MainHandler(looper: Looper) : Handler(looper) {
    /** Runs the block on this handler's looper. */
    fun execute(block: () -> Unit) {
        post(block)
    }
}
