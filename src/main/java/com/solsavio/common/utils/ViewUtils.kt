package com.solsavio.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object ViewUtils {
    /** Opens a web page in the browser. */
    @JvmStatic
    fun openWebPage(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
