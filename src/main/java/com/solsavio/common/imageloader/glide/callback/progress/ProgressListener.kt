package com.solsavio.common.imageloader.glide.callback.progress

/** A picture load with progress: started, percent, done. */
interface ProgressListener {
    fun onStart()
    fun onProgress(progress: Int)
    fun onComplete()
}
