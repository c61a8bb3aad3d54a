/*
 * Glide transformation that paints the source through a shader onto a same-size pooled bitmap as a
 * rounded rectangle, then repaints chosen corners as squares. Four flags, all true by default,
 * pick the rounded corners. The cache key holds radius and flags.
 */
package glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Rounds the chosen corners of a picture by radius pixels. */
class CornerTransform(context: Context, private val radius: Int) : BitmapTransformation() {
    private var corners = booleanArrayOf(true, true, true, true)

    fun setCorners(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        corners = booleanArrayOf(leftTop, rightTop, leftBottom, rightBottom)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = radius.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), r, r, paint)
        // square off the corners that stay sharp
        if (!corners[0]) canvas.drawRect(0f, 0f, r, r, paint)
        // Each square is radius by radius at its corner: with radius 8 on a 100x60 bitmap, the
        // right-top one spans x 92 to 100 and y 0 to 8, covering the rounded cut.
        if (!corners[1]) canvas.drawRect(w - r, 0f, w.toFloat(), r, paint)
        if (!corners[2]) canvas.drawRect(0f, h - r, r, h.toFloat(), paint)
        if (!corners[3]) canvas.drawRect(w - r, h - r, w.toFloat(), h.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // joinToString gives text such as "true, false, true, true", so changing a flag or the
        // radius yields a new key.
        messageDigest.update("CornerTransform$radius${corners.joinToString()}".toByteArray())
    }
}
