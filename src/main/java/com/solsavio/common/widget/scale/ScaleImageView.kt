/*
 * Zooms the image between 1x and 4x around the pinch focus, while one-finger touches keep the
 * normal click handling. On the first multi-finger or scaling event, the view copies its fitted
 * matrix and switches to MATRIX, so zooming starts from what is on screen.
 */
package com.solsavio.common.widget.scale

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image that zooms with two fingers (1x to 4x) and still reports taps as clicks. */
class ScaleImageView(context: Context) : AppCompatImageView(context) {
    private var scale = 1f
    private val zoom = Matrix()
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamps the running total, then posts only the ratio: at 3.5, a factor of 1.5 gives
            // next 4 and factor 4/3.5.
            val next = (scale * detector.scaleFactor).coerceIn(1f, 4f)
            val factor = next / scale
            scale = next
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = zoom
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        if (event.pointerCount > 1 || detector.isInProgress) {
            if (scaleType != ScaleType.MATRIX) {
                zoom.set(imageMatrix)
                scaleType = ScaleType.MATRIX
            }
            return true
        }
        return super.onTouchEvent(event)
    }
}
