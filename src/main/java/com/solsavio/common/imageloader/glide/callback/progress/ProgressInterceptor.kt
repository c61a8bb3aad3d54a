package com.solsavio.common.imageloader.glide.callback.progress

import java.util.concurrent.ConcurrentHashMap

/** Who wants the download progress of which picture address. */
object ProgressInterceptor {
    private val listeners = ConcurrentHashMap<String, ProgressCallback>()

    fun addListener(url: String, callback: ProgressCallback) {
        listeners[url] = callback
    }

    fun removeListener(url: String) {
        listeners.remove(url)
    }
}
