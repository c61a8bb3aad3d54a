package com.solsavio.common.imageloader.glide.callback.progress

/**
 * Interface for progress report
 */
interface ProgressCallback {
    /**
     * onProgress
     *
     * @param progress current progress
     */
    fun onProgress(progress: Int)
}
