package com.solsavio.common.imageloader.glide.callback

import android.os.Looper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solsavio.base.utils.MainHandler

/**
 * Base Glide request listener that delivers its callbacks on the main looper
 */
abstract class GlideRequestListener<R> : RequestListener<R> {

    /**
     * Although lazy, the handler is created during construction because init posts to it, so every
     * callback runs on the main looper.
     */
    private val weakHandler: MainHandler by lazy { MainHandler(Looper.getMainLooper()) }

    init {
        // onInitialized is posted to the main looper instead of being called from the constructor
        weakHandler.post { onInitialized() }
    }

    override fun onResourceReady(
        resource: R & Any,
        model: Any,
        target: Target<R>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        postResourceReady(resource)
        // false lets Glide go on updating the target as usual
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<R>,
        isFirstResource: Boolean
    ): Boolean {
        // A failed load reaches subclasses as onResourceReady(null), and the exception is not
        // passed on.
        postResourceReady(null)
        // false lets Glide go on updating the target as usual
        return false
    }

    private fun postResourceReady(resource: R?) {
        // Always posted, even on the main thread, so the callback runs after Glide's call returns.
        weakHandler.post { onResourceReady(resource) }
    }

    abstract fun onInitialized()
    abstract fun onResourceReady(resource: R?)
}
