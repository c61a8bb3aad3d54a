package app.evidence.expiry

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/** A full-width dialog over an activity; subclasses set their content and call setupViews. */
open class BaseDialog(protected val activity: Activity) : Dialog(activity) {

    /** Common look: transparent frame, full width. */
    open fun setupViews() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Touches on the dialog's window go to the interceptor first; true consumes them. */
    fun setTouchInterceptor(interceptor: (View, MotionEvent) -> Boolean) {
        window?.decorView?.setOnTouchListener { view, event -> interceptor(view, event) }
    }

    override fun show() {
        if (!activity.isFinishing) {
            super.show()
        }
    }
}
