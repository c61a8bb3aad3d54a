/*
 * Copies the text to the system clipboard as a plain-text clip under the given label, then shows a
 * short confirmation toast through ToastUtil.
 */
package com.solsavio.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object AppUtils {
    /** Puts the text on the clipboard and says so. */
    @JvmStatic
    fun copyText(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        ToastUtil.show("复制成功", context)
    }
}
