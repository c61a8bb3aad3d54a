/*
 * Function object that builds a new MainHandler on the main looper at each call.
 */
package com.solsavio.common.utils.file.oss

import android.os.Looper
import com.solsavio.base.utils.MainHandler

internal object WeakHandlerInitializer : () -> MainHandler {
    override fun invoke(): MainHandler {
        return MainHandler(Looper.getMainLooper())
    }
}
