/*
 * A shared instance starts a new thread per download, streams the response into the target file
 * and relays callbacks through a main-looper Handler. The account token, when present, goes out as
 * Authorization. A non-2xx code, a missing body or any I/O error lands in one catch, which deletes
 * the target and then posts onError and onComplete together.
 */
package com.solsavio.common.utils.file.download

import android.os.Handler
import android.os.Looper
import com.solsavio.common.utils.helper.AccountHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Saves a remote file to dir/fileName on a worker thread; a failed download leaves no file behind. */
class DownloadFactory private constructor() {
    /**
     * Lets a slow stream pause up to ten minutes between reads before the call fails.
     */
    private val client = OkHttpClient.Builder().readTimeout(10, TimeUnit.MINUTES).build()
    private val main = Handler(Looper.getMainLooper())

    fun download(url: String, dir: String, fileName: String, callback: DownloadCallback?) {
        // Posted before the thread starts, so it is queued ahead of every progress post.
        main.post { callback?.onStart() }
        Thread {
            val target = File(dir, fileName)
            try {
                val request = Request.Builder().url(url)
                AccountHelper.getToken()?.let { request.header("Authorization", it) }
                client.newCall(request.build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code}")
                    target.parentFile?.mkdirs()
                    val total = body.contentLength()
                    var done = 0L
                    var last = -1
                    body.byteStream().use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                done += read
                                // Long math avoids overflow: a total of 2_000_000 with 1_000_000
                                // done gives 50, and an unknown length (-1) stays at 0.
                                val progress = if (total > 0) (done * 100 / total).toInt() else 0
                                // Posting only on change caps a known-length download at 101
                                // progress events.
                                if (progress != last) {
                                    last = progress
                                    main.post { callback?.onProgress(progress) }
                                }
                            }
                        }
                    }
                }
                main.post {
                    callback?.onSuccess(target.absolutePath)
                    callback?.onComplete()
                }
            } catch (e: Exception) {
                // Also runs when the failure came before the file was opened; delete then just
                // returns false.
                target.delete()
                main.post {
                    callback?.onError(e)
                    callback?.onComplete()
                }
            }
        }.start()
    }

    companion object {
        @JvmStatic
        val instance by lazy { DownloadFactory() }
    }
}
