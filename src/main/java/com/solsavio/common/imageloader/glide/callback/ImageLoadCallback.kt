/*
 * Declares the picture-loading operations: plain, rounded, circular and bordered loads into an
 * ImageView, plus loads that report back through a listener. It also covers a download that yields
 * a File, and clearing the disk and memory caches through a Context.
 */
package com.solsavio.common.imageloader.glide.callback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.solsavio.common.imageloader.glide.callback.progress.ProgressListener
import java.io.File

/** Every way the app loads a picture (ImageLoader implements them over Glide). */
interface ImageLoadCallback {
    val cacheDir: File?
    fun loadNoAnimate(imageView: ImageView, imgUrl: Any?)
    fun loadBytes(view: ImageView, bytes: ByteArray?)
    fun loadUrl(view: ImageView, url: String?)
    fun loadRounded(view: ImageView, url: String?, placeholder: Int, round: Int)
    fun loadCircle(view: ImageView, url: String?, placeholder: Int)
    fun loadAny(view: ImageView, `object`: Any?)
    /**
     * Needs no view: the result comes only through the callback, typed as a possibly null File.
     */
    fun downloadOnly(context: Context, url: String?, callback: GlideRequestListener<File?>?)
    fun loadObject(view: ImageView, obj: Any?, placeholder: Int, error: Int, callback: GlideRequestListener<Drawable>?)
    fun loadBitmap(view: ImageView, url: String?, callback: GlideRequestListener<Bitmap>?)
    /**
     * Unlike the other loads, the address here must not be null, and progress goes to the
     * ProgressListener rather than a request listener.
     */
    fun loadWithProgress(view: ImageView, string: String, callback: ProgressListener?)
    fun loadWithBorder(view: ImageView, url: String?, placeHolder: Int, borderSize: Int, borderSide: BooleanArray)
    fun clearDiskCache(context: Context)
    fun clearMemoryCache(context: Context)
    fun loadObjectDefault(imageView: ImageView, imgUrl: Any?, listener: GlideRequestListener<Drawable>?)
    fun loadWithBorderDefault(imageView: ImageView, imgUrl: String?, borderWidth: Int, overRide: BooleanArray)
    fun loadCircleDefault(imageView: ImageView, imgUrl: String?)
    fun loadObjectWithPlaceholder(imageView: ImageView, ob: Any?, error: Int)
    fun loadRoundedRadius(imageView: ImageView, url: String?, radius: Int)
}
