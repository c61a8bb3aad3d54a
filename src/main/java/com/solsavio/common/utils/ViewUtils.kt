package com.solsavio.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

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

    /** Height of the system status bar in pixels, 0 where the system names none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Makes a spacer view as tall as the status bar. */
    @JvmStatic
    fun applyStatusBarHeight(view: View) {
        val params = view.layoutParams
        params.height = getStatusBarHeight(view.context)
        view.layoutParams = params
    }

    /** Moves a view below the status bar by its top margin. */
    @JvmStatic
    fun applyStatusBarMargin(view: View) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = getStatusBarHeight(view.context)
        view.layoutParams = params
    }

    @JvmStatic
    fun setTextAndColor(textView: TextView, text: String, colorRes: Int) {
        textView.text = text
        textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
    }
}
