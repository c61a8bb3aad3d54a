package com.solsavio.base.utils

import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

object AnimUtils {
    /** A picture coming in: fades in while growing from 90%. */
    @JvmStatic
    fun enterAnimation(context: Context): Animation = AnimationSet(true).apply {
        addAnimation(AlphaAnimation(0f, 1f))
        addAnimation(ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
        duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }
}
