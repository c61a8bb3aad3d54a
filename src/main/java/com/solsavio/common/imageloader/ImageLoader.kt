/*
 * Wraps Glide behind the ImageLoadCallback interface as one lazily created shared object, so
 * callers pass a view or context and a source and get a configured request. Each load method
 * builds one chain from Glide.with, sets cache, placeholder, error, transform and listener
 * options, then ends with into() or submit(). The default and placeholder variants supply fixed
 * drawables and forward to loadObject, loadWithBorder, loadCircle or loadRounded. Progress loading
 * registers a callback with ProgressInterceptor under the URL string and removes it once the
 * resource is ready. Cache clearing goes through Glide.get, with disk clearing moved off the
 * calling thread.
 */
package com.solsavio.common.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.solsavio.common.BaseApplication
import com.solsavio.common.R
import com.solsavio.common.imageloader.glide.callback.GlideModule
import com.solsavio.common.imageloader.glide.callback.GlideRequestListener
import com.solsavio.common.imageloader.glide.callback.ImageLoadCallback
import com.solsavio.common.imageloader.glide.callback.progress.ProgressCallback
import com.solsavio.common.imageloader.glide.callback.progress.ProgressInterceptor
import com.solsavio.common.imageloader.glide.callback.progress.ProgressListener
import glide.BitmapViewTarget
import glide.CornerTransform
import java.io.File

/**
 * The constructor is private, so the companion's instance property is the only way to get a
 * loader.
 */
class ImageLoader private constructor() : GlideModule(), ImageLoadCallback {

    override fun loadNoAnimate(imageView: ImageView, imgUrl: Any?) {
        // With the memory cache skipped and DiskCacheStrategy.NONE, every call fetches and decodes
        // the source again instead of reusing a cached copy.
        Glide.with(imageView.context).load(imgUrl).centerInside().skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)
    }

    /**
     * load bytes
     *
     * @param view
     * @param bytes
     */
    override fun loadBytes(view: ImageView, bytes: ByteArray?) {
        // asBitmap makes Glide decode the bytes straight to a Bitmap, and listener(null) leaves
        // the request with no listener.
        Glide.with(view.context).asBitmap().load(bytes)
            .placeholder(R.drawable.shape_image_loading)
            .error(0).centerInside().listener(null).into(view)
    }

    /**
     * Load url.
     *
     * @param view the view
     * @param url  the url
     */
    override fun loadUrl(view: ImageView, url: String?) {
        // frame takes microseconds, so 1000000L picks the frame at one second when the source is a
        // video; the request-level centerInside takes precedence over the default centerCrop.
        Glide.with(view.context)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .frame(1000000L)
                    .centerCrop()
            )
            .load(url)
            .centerInside()
            .into(view)
    }

    /**
     * Load rounded.
     *
     * @param view        the view
     * @param url         the url
     * @param placeholder the error drawable
     * @param round       the round
     */
    override fun loadRounded(view: ImageView, url: String?, placeholder: Int, round: Int) {
        // RoundedCorners takes its radius in pixels, and the placeholder argument is used only as
        // the error drawable.
        Glide.with(view.context)
            .load(url)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(round)
                )
            )
            .placeholder(R.drawable.shape_image_loading)
            .error(placeholder)
            .centerInside()
            .into(view)
    }

    /**
     * Load circle.
     *
     * @param view        the view
     * @param url         the url
     * @param placeholder the error drawable
     */
    override fun loadCircle(view: ImageView, url: String?, placeholder: Int) {
        // The placeholder argument becomes the error drawable, while the loading placeholder is
        // always the round shape resource.
        Glide.with(view.context)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.shape_image_loading_round)
            .error(placeholder)
            .centerInside()
            .into(view)
    }

    /**
     * Load any.
     *
     * @param view   the view
     * @param object the object
     */
    override fun loadAny(view: ImageView, `object`: Any?) {
        // Forwards with error 0 through loadObjectWithPlaceholder to loadObject.
        try {
            loadObjectWithPlaceholder(view, `object`, 0)
        } catch (e: Exception) {
            // The type check in loadObject throws for unsupported sources, including null;
            // catching here means such a call only prints a stack trace and starts no load.
            e.printStackTrace()
        }
    }

    /**
     * Download only.
     *
     * @param context the context
     * @param url     the url
     * @param callback     the callback
     */
    override fun downloadOnly(
        context: Context,
        url: String?,
        callback: GlideRequestListener<File?>?
    ) {
        // The future returned by submit is not kept, so the downloaded File reaches the caller
        // only through the callback.
        Glide.with(context)
            .downloadOnly()
            .load(url)
            .listener(callback)
            .submit()
    }

    /**
     * Load object.
     *
     * @param view        the view
     * @param obj         the obj
     * @param placeholder the placeholder
     * @param error       the error
     * @param callback          the callback
     */
    override fun loadObject(
        view: ImageView, obj: Any?, placeholder: Int,
        error: Int, callback: GlideRequestListener<Drawable>?
    ) {
        // Only String, Bitmap, Uri and Int pass; null and any other type, for example a File, fail
        // every is check and throw before Glide is called.
        if (obj !is String && obj !is Bitmap && obj !is Uri && obj !is Int) {
            throw RuntimeException("string is not String or Bimap class type")
        }
        Glide.with(view.context)
            .load(obj)
            .placeholder(placeholder)
            .error(error)
            .centerInside()
            .listener(callback)
            .into(view)
    }

    /**
     * Load bitmap.
     *
     * @param view     the view
     * @param url      the url
     * @param callback the callback
     */
    override fun loadBitmap(
        view: ImageView, url: String?, callback: GlideRequestListener<Bitmap>?
    ) {
        // Both caches are bypassed, so each call reloads the URL from its source.
        Glide.with(view.context)
            .asBitmap()
            .load(url)
            .apply(
                RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            )
            .placeholder(R.drawable.shape_image_loading2)
            .centerInside()
            .listener(callback)
            .into(BitmapViewTarget(view))
    }

    /**
     * Load with progress.
     *
     * @param view     the view
     * @param string   the string
     * @param callback the callback
     */
    override fun loadWithProgress(
        view: ImageView,
        string: String,
        callback: ProgressListener?
    ) {
        // The listener is registered before the request starts so early progress is not missed; it
        // is keyed by the exact string, which removeListener must match.
        ProgressInterceptor.addListener(string, object : ProgressCallback {
            override fun onProgress(percentage: Int) {
                callback?.onProgress(percentage)
            }
        })
        val options = RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        // onResourceReady unregisters the progress listener and reports completion, and
        // onInitialized forwards the start event.
        val progressTarget =
            object : com.solsavio.common.imageloader.glide.callback.GlideRequestListener<Drawable>() {
                override fun onResourceReady(bean: Drawable?) {
                    ProgressInterceptor.removeListener(string)
                    callback?.onComplete()
                }

                override fun onInitialized() {
                    callback?.onStart()
                }
            }
        val glideUrl = string
        // addListener adds progressTarget alongside any other request listeners instead of
        // replacing them.
        Glide.with(view.context).load(glideUrl).apply(options).addListener(progressTarget)
            .into(view)
    }

    /**
     * Load with border.
     *
     * @param view        the view
     * @param url         the url
     * @param placeHolder the error drawable
     * @param borderSize  the border size
     * @param borderSide  the border side
     */
    override fun loadWithBorder(
        view: ImageView,
        url: String?,
        placeHolder: Int,
        borderSize: Int,
        borderSide: BooleanArray
    ) {
        val context = view.context
        // borderSize is passed into CornerTransform together with the context.
        val transform = CornerTransform(context, borderSize)
        // borderSide needs at least four entries, read in index order 0 to 3; a shorter array
        // throws ArrayIndexOutOfBoundsException.
        transform.setCorners(borderSide[0], borderSide[1], borderSide[2], borderSide[3])
        Glide.with(view.context)
            .load(url)
            .transform(transform)
            .placeholder(R.drawable.shape_image_loading)
            .error(placeHolder)
            .centerInside()
            .into(view)
    }

    override fun clearDiskCache(context: Context) {
        // Glide's clearDiskCache must not run on the main thread, so it runs on a new thread and
        // the call returns without waiting for it.
        val thread = Thread { clearDiskCacheSync(context) }
        thread.start()
    }

    override fun clearMemoryCache(context: Context) {
        // Glide's clearMemory must run on the main thread, so this call stays synchronous.
        Glide.get(context)
            .clearMemory()
    }


    /**
     * The !! throws NullPointerException if BaseApplication.instance or its application context is
     * null.
     */
    override val cacheDir: File?
        get() = Glide.getPhotoCacheDir(BaseApplication.instance?.applicationContext!!)

    override fun loadObjectDefault(
        imageView: ImageView,
        imgUrl: Any?,
        listener: GlideRequestListener<Drawable>?
    ) {
        // Uses the loading shape as placeholder and error 0, passing the listener through to
        // loadObject.
        loadObject(imageView, imgUrl, R.drawable.shape_image_loading, 0, listener)
    }

    override fun loadWithBorderDefault(
        imageView: ImageView,
        imgUrl: String?,
        borderWidth: Int,
        overRide: BooleanArray
    ) {
        // Passes 0 as the error drawable.
        loadWithBorder(imageView, imgUrl, 0, borderWidth, overRide)
    }

    override fun loadCircleDefault(imageView: ImageView, imgUrl: String?) {
        // The round loading shape is passed as the error drawable as well.
        loadCircle(imageView, imgUrl, R.drawable.shape_image_loading_round)
    }

    override fun loadObjectWithPlaceholder(imageView: ImageView, ob: Any?, error: Int) {
        // Supplies the standard loading shape as placeholder and no listener, so the
        // String/Bitmap/Uri/Int check still applies.
        loadObject(imageView, ob, R.drawable.shape_image_loading, error, null)
    }

    override fun loadRoundedRadius(imageView: ImageView, url: String?, radius: Int) {
        // Passes 0 as the error drawable to loadRounded.
        loadRounded(imageView, url, 0, radius)
    }

    companion object {
        /**
         * Gets instance.
         *
         * @return the instance
         */
        @JvmStatic
        val instance by lazy { ImageLoader() }
        private fun clearDiskCacheSync(context: Context) {
            Glide.get(context)
                .clearDiskCache()
        }
    }
}
