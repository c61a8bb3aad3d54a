package com.solsavio.common.utils.file.oss

import com.google.gson.Gson
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.utils.helper.AccountHelper
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Upload provider of the dev, test, local and staging environments: no cloud storage, the file's
 * bytes are PUT to the backend itself at "oss/local/<object name, URL-encoded as one segment>"
 * (answer: the stored file's URL in the usual envelope). The record, progress events, server notice and failure handling are
 * those of FileUploadFactory, as on the cloud providers. An interrupted upload starts over from
 * the first byte.
 */
class OssProviderLocal : FileUploadFactory() {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.MINUTES)
            .writeTimeout(60, TimeUnit.MINUTES).build()
    }

    /** Running requests by local path, for onCancelled. */
    private val calls = ConcurrentHashMap<String, Call>()

    /** Nothing to set up: the backend needs no client credentials beyond the user's token. */
    override fun prepareOss() {}

    override fun uploadResumable(localFilepath: String, baoquan: String, fileType: String, extras: Boolean, isZip: Boolean) {
        val file = File(localFilepath)
        val recordPath = "${file.parent}/${file.name.split(".")[0]}_record"
        val entry = startResumable(localFilepath, baoquan, fileType, isZip = isZip)
        if (OssHelper.isRecordComplete(entry)) {
            logStage("COMPLETE", localFilepath, baoquan, "[本地] 文件已完成上传，跳过上传流程")
            notifyServerComplete(entry, fileType, recordPath, localFilepath)
            return
        }
        Thread {
            try {
                val url = put(localFilepath, entry.objectName) { percentage -> saveProgress(entry, percentage) }
                entry.ossUrl = url
                updateComplete(true, entry, fileType, recordPath, localFilepath)
            } catch (e: Exception) {
                updateComplete(false, entry, fileType, recordPath, localFilepath, "[本地] 上传失败\n${e.message}")
            }
        }.start()
    }

    override fun uploadWithListener(localFilepath: String, recordDirectory: String, listener: OssFactory.UploadListener?, privately: Boolean) =
        uploadInBackground(localFilepath, recordDirectory, listener) { objectKey, progress -> put(localFilepath, objectKey, progress) }

    /**
     * PUTs the file and returns the URL the backend answers (the object name when it gives none).
     * Progress is reported as a whole percentage each time it changes. Throws on any failure.
     */
    private fun put(localFilepath: String, objectName: String, progress: (Int) -> Unit): String {
        val file = File(localFilepath)
        val total = file.length()
        val body = object : RequestBody() {
            override fun contentType() = "application/octet-stream".toMediaType()
            override fun contentLength() = total
            override fun writeTo(sink: BufferedSink) {
                var sent = 0L
                var last = -1
                file.source().use { source ->
                    while (true) {
                        val read = source.read(sink.buffer, 8192)
                        if (read == -1L) break
                        sink.emit()
                        sent += read
                        val percentage = if (total == 0L) 100 else (sent * 100 / total).toInt()
                        if (percentage != last) {
                            last = percentage
                            progress(percentage)
                        }
                    }
                }
            }
        }
        val name = URLEncoder.encode(objectName, "UTF-8").replace("+", "%20")
        val request = Request.Builder().url(AppConfig.getBaseUrl() + "oss/local/" + name).put(body)
        AccountHelper.getToken()?.let { request.header("Authorization", it) }
        val call = client.newCall(request.build())
        calls[localFilepath] = call
        try {
            call.execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code} $text")
                val answer = Gson().fromJson(text, ApiResponse::class.java)
                if (answer?.statusCode != "000000") throw IllegalStateException(answer?.errorMessage ?: text)
                return (answer.data as? String)?.takeIf { it.isNotEmpty() } ?: objectName
            }
        } finally {
            calls.remove(localFilepath)
        }
    }

    override fun onCompleted() {}

    override fun onCancelled() {
        calls.values.forEach { it.cancel() }
        calls.clear()
    }
}
