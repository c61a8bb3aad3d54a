package com.solsavio.media.utils.helper

import android.app.Activity
import android.view.WindowManager

object PictureHelper {
    /** A capture screen keeps the display on while it is shown. */
    fun initialize(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
