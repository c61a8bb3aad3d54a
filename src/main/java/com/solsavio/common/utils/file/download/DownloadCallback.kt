package com.solsavio.common.utils.file.download

/**
 * What a download reports, on the main thread: onStart, onProgress (0 to 100), then onSuccess with
 * the saved path or onError, and onComplete last either way.
 */
abstract class DownloadCallback {
    open fun onStart() {}

    open fun onProgress(progress: Int) {}

    open fun onSuccess(path: String?) {}

    open fun onError(e: Throwable?) {}

    open fun onComplete() {}
}
