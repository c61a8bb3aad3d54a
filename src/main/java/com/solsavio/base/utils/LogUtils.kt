/*
 * Debug lines go to Logcat under the caller's tag or a fixed one; a null message is logged as
 * empty text.
 */
package com.solsavio.base.utils

import android.util.Log

/** Debug logging to Logcat. */
object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.orEmpty())
    }

    @JvmStatic
    fun log(msg: String?) {
        Log.d(TAG, msg.orEmpty())
    }
}
