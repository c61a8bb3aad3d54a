/*
 * Builds a ready-made entry animation that callers start on a view themselves.
 */
package com.solsavio.base.utils

import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

object AnimUtils {
    /** A picture's entry: fades and grows in from 80% over 300 ms. */
    @JvmStatic
    fun enterAnimation(context: Context): Animation {
        // Passing true makes the set's single interpolator apply to both the fade and the scale.
        val set = AnimationSet(true)
        set.addAnimation(AlphaAnimation(0f, 1f))
        // The pivot sits at 0.5 of the view's own width and height, so the view grows from its
        // centre.
        set.addAnimation(
            ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        )
        set.duration = 300
        return set
    }
}
