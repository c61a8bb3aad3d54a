package com.solsavio.home.utils

import android.app.Activity
import android.view.WindowManager
import java.lang.ref.WeakReference

/**
 * Keeps the screen of a notice page from being captured by other apps while it is shown
 * (FLAG_SECURE), until released.
 */
object SafeScanHelper {
    private var activityRef: WeakReference<Activity>? = null

    fun enable(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        activityRef = WeakReference(activity)
    }

    fun release() {
        activityRef?.get()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        activityRef = null
    }
}
