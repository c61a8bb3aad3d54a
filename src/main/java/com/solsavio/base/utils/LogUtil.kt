package com.solsavio.base.utils

import android.util.Log

/** Logcat under one tag. */
object LogUtil {
    @JvmStatic
    fun log(msg: String?) {
        Log.d("LogUtil", msg.orEmpty())
    }
}
