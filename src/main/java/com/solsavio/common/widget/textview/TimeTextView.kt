/*
 * Disables the view and shows a per-second countdown, then restores the text it had when
 * constructed and enables it again. A new start cancels the running timer, and detaching cancels
 * it too.
 */
package com.solsavio.common.widget.textview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The "get code" button: after a code is sent it counts down and cannot be tapped until it ends. */
class TimeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val idleText: CharSequence = text
    private var timer: CountDownTimer? = null

    fun start(seconds: Int = 60) {
        timer?.cancel()
        isEnabled = false
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so the first tick of a 60 s start shows 60s rather than 59s.
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                text = idleText
                isEnabled = true
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
