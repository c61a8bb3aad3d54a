/*
 * Shows a short toast through the application context when there is one; a null context or a null
 * or empty message shows nothing.
 */
package com.solsavio.base.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun show(message: String?, context: Context?) {
        if (context != null && !message.isNullOrEmpty()) {
            Toast.makeText(context.applicationContext ?: context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
