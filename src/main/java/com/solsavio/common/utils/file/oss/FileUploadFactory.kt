/*
 * Shared base for cloud storage upload providers. Subclasses perform the resumable and
 * listener-driven uploads, while this class keeps each file's upload record, progress events and
 * end-of-upload handling. A resumable upload starts in startResumable, which finds or creates the
 * file's ResumableDB record and marks it submitted. Subclasses then report progress through
 * saveProgress and finish through updateComplete. On success at 100 percent, updateComplete sends
 * the server the object URL; on failure it cancels the task, reports the error and copies the file
 * to an album folder. Listener callbacks and RxBus events are all posted through weakHandler.
 */
package com.solsavio.common.utils.file.oss

import android.text.TextUtils
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.solsavio.base.utils.DateUtils
import com.solsavio.base.utils.LogUtils
import com.solsavio.base.utils.WeakHandler
import com.solsavio.common.BaseApplication
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.bus.Tuple2
import com.solsavio.common.http.repository.HttpParams
import com.solsavio.common.http.repository.ResponseThrowable
import com.solsavio.common.model.AliOssModel
import com.solsavio.common.model.HuaWeiOssModelInterface
import com.solsavio.common.model.ResumableDB
import com.solsavio.common.subscribe.AbstractSubscribe
import com.solsavio.common.subscribe.CommonSubscribe
import com.solsavio.common.utils.LogFile
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.helper.AccountHelper
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 封装阿里云和华为云的上传组件
 */
abstract class FileUploadFactory {

    private val TAG: String = "OssLog"
    abstract fun prepareOss()
    protected var data: HuaWeiOssModelInterface? = null

    /**
     * Volatile, so a reassignment made on one thread is seen by others; startResumable reads it to
     * build the object name of a new record.
     */
    @Volatile
    protected var model: AliOssModel = AliOssModel()

    protected var launch = false
    /**
     * Maps a local file path to its running resumable task, which may be null. updateComplete
     * cancels the task on failure and removes the entry in both outcomes.
     */
    val ossMap: ConcurrentHashMap<String, OSSAsyncTask<ResumableUploadResult>?> by lazy {
        ConcurrentHashMap<String, OSSAsyncTask<ResumableUploadResult>?>()
    }
    val weakHandler: WeakHandler by lazy { WeakHandler() }

    /**
     * 断点续传上传(本地文件全路径，保全号，文件类型)
     */
    abstract fun uploadResumable(
        localFilepath: String, baoquan: String, fileType: String, extras: Boolean = false, isZip: Boolean = false
    )

    abstract fun uploadWithListener(
        localFilepath: String, recordDirectory: String, listener: OssFactory.UploadListener?, privately: Boolean = false
    )

    /** Saves and posts each new whole percentage of a record's upload (the 未上传 list follows it). */
    protected fun saveProgress(entry: ResumableDB, percentage: Int) {
        // Only a change in the whole percentage is stored and posted. With a stored 41, reports of
        // 42, 42, 43 cause two saves and two events.
        if (percentage != entry.percentage) {
            entry.percentage = percentage
            OssHelper.saveRecord(entry)
            weakHandler.post {
                RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_EVIDENCE_EXTRAS_PROGRESS", Tuple2(entry.baoquan, percentage)))
            }
        }
    }

    /**
     * uploadWithListener of the providers that send a file themselves: [transfer] sends it under a
     * new object key on a worker thread (throwing on failure); the listener hears start, progress,
     * success with the key or failure, and completion on the main thread.
     */
    protected fun uploadInBackground(
        localFilepath: String, recordDirectory: String, listener: OssFactory.UploadListener?,
        transfer: (objectKey: String, progress: (Int) -> Unit) -> Unit
    ) {
        // Posted before the worker thread starts, so onStart is queued ahead of any progress
        // callback.
        weakHandler.post { listener?.onStart() }
        val timestamp = DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
        // The random UUID keeps two uploads of the same file made in the same second under
        // different keys.
        val objectKey = "app/file/android/${AccountHelper.getUserId()}_${timestamp}_${UUID.randomUUID()}_${File(localFilepath).name}"
        Thread {
            try {
                transfer(objectKey) { progress -> weakHandler.post { listener?.onProgress(progress) } }
                // Reached only when transfer returns without throwing, so a failed send leaves the
                // record directory in place.
                FileUtil.deleteDir(recordDirectory)
                // Success and completion go in one post, so listeners always see them in that
                // order.
                weakHandler.post {
                    listener?.onSuccess(objectKey)
                    listener?.onComplete()
                }
            } catch (e: Exception) {
                // Any Exception ends as a failure whose message follows a line break; onComplete
                // is called on both paths.
                weakHandler.post {
                    listener?.onFailure("上传失败\n${e.message}")
                    listener?.onComplete()
                }
            }
        }.start()
    }

    protected fun logUploadState(localFilepath: String, state: String) {
        LogUtils.d(
            TAG,
            " \n————————————————————————文件上传————————————————————————\n文件路径：$localFilepath\n上传状态：$state\n————————————————————————文件上传————————————————————————"
        )
    }

    abstract fun onCompleted()

    abstract fun onCancelled()

    /**
     * Builds a boxed debug entry. Known stages get their own icon and any other stage gets a
     * generic one.
     */
    protected fun logStage(stage: String, localFilepath: String, baoquan: String = "", details: String = "") {
        val fileName = File(localFilepath).name
        val icon = when (stage) {
            "START" -> "▶️"
            "PROGRESS" -> "⏳"
            "SUCCESS" -> "✅"
            "FAILURE" -> "❌"
            "COMPLETE" -> "🏁"
            "COPY" -> "📋"
            else -> "📄"
        }

        val logMessage = buildString {
            append("\n┌─────────────────────────────────────────────────────────────────┐\n")
            // Pads the title to a fixed width; "SUCCESS" gets 35 spaces. A stage longer than 42
            // characters makes repeat throw IllegalArgumentException.
            append("│  $icon 文件上传 [$stage]${" ".repeat(42 - stage.length)}│\n")
            append("├─────────────────────────────────────────────────────────────────┤\n")
            // take plus padEnd makes each field exactly 50 characters: longer text is cut and
            // shorter text is padded.
            append("│ 文件名: ${fileName.take(50).padEnd(50)}│\n")
            if (baoquan.isNotEmpty()) append("│ 保全号: ${baoquan.take(50).padEnd(50)}│\n")
            if (details.isNotEmpty()) {
                // Each line of details gets its own row in the box.
                details.split("\n").forEach { line ->
                    append("│  ${line.take(50).padEnd(50)}│\n")
                }
            }
            append("│ 时间: ${DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).padEnd(50)}│\n")
            append("└─────────────────────────────────────────────────────────────────┘")
        }
        LogUtils.d(TAG, logMessage)

    }

    protected fun startResumable(
        localFilepath: String, baoquan: String, fileType: String, submit: Boolean = true, isZip: Boolean = false
    ): ResumableDB {
        logStage("START", localFilepath, baoquan, "类型: $fileType, 压缩: $isZip")
        // An existing record for the path is reused, so a repeated upload keeps its stored object
        // name and percentage.
        var model = OssHelper.findRecord(localFilepath)
        if (model == null) {
            // Keeps the text after the first slash. For "/data/x.mp4" that is "data/x.mp4", and a
            // path with no slash is kept whole.
            val userFileName = localFilepath.runCatching { substring(indexOf("/") + 1) }.getOrDefault("")
            model = ResumableDB(
                localFilepath,
                AccountHelper.getUserId(),
                baoquan,
                "",
                this.model.objectName(localFilepath, fileType, isZip, userFileName),
                "",
                0,
                true,
                false
            )

            // A new record is saved before the submit flag is applied.
            OssHelper.saveRecord(model)
        }
        // The submit flag is written whether the record was found or created.
        OssHelper.updateSubmit(model, submit)
        weakHandler.post { RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_EVIDENCE_EXTRAS_UPDATE")) }
        return model
    }

    /**
     * Reports the failure under the record's baoquan. Both the success and error results are
     * ignored.
     */
    private fun notifyServerError(newRecord: ResumableDB, errorMessage: String) {
        // 通知服务器，文件上传失败
        CommonSubscribe.updateAttestationSiteInfo(
            newRecord.baoquan, HttpParams().append("errorMessage", errorMessage).params()
        ).observeOn(SchedulerProvider.main()).subscribe(object : AbstractSubscribe<Any>(false) {
            override fun onSuccess(t: Any?) {}
            override fun onError(e: ResponseThrowable?) {}
        })
    }

    /**
     * 上传失败时，把应用私有目录下的文件复制到相册目录
     */
    private fun backupToAlbum(localFilepath: String, fileType: String) {
        val sourceFile = File(localFilepath)
        if (!sourceFile.exists()) return
        val filesRoot = BaseApplication.instance?.filesDir?.absolutePath
        if (filesRoot == null) return
        // Only files under the app's filesDir are copied; the check is a plain path-prefix
        // comparison.
        if (!sourceFile.absolutePath.startsWith(filesRoot)) return
        val targetDir = OssHelper.getBackupFile(fileType)
        if (!targetDir.exists()) {
            // If the album directory cannot be created, this is logged and the copy is skipped.
            if (!targetDir.mkdirs()) {
                LogFile.logMessage("OssLog backup copy -> failed to create album dir: ${targetDir.absolutePath}")
                return
            }
        }
        var name = if (TextUtils.isEmpty("简证")) {
            sourceFile.name
        } else {
            val keyWord = "evidence".lowercase()
            // replace swaps every occurrence of the keyword in the name, not only the leading one.
            if (sourceFile.name.startsWith(keyWord)) {
                sourceFile.name.replace(keyWord, "简证")
            } else {
                sourceFile.name
            }
        }
        val destFile = File(targetDir, name)
        // An existing file of the same name is never overwritten.
        if (destFile.exists()) {
            LogFile.logMessage("OssLog backup copy -> same-name file already exists, skip: ${destFile.absolutePath}")
            return
        }
        // Copy errors are logged and swallowed, so the rest of the failure handling in
        // updateComplete still runs.
        try {
            sourceFile.inputStream().use { input ->
                FileOutputStream(destFile).use { output ->
                    input.copyTo(output)
                }
            }
            LogFile.logMessage("OssLog backup copy -> success, src: ${sourceFile.absolutePath} dest: ${destFile.absolutePath}")
        } catch (e: Exception) {
            LogFile.logMessage("OssLog backup copy -> failed, src: ${sourceFile.absolutePath} error: ${e.message}")
        }
    }

    protected fun updateComplete(
        success: Boolean,
        query: ResumableDB,
        fileType: String,
        recordDirectory: String = "",
        localFilepath: String = "",
        errorMessage: String = ""
    ) {
        if (success) {
            // On success the current percentage is posted even when it is below 100.
            weakHandler.post {
                RxBus.instance.post(
                    RxEvent(
                        "com.solsavio.evidence.APP_EVIDENCE_EXTRAS_PROGRESS", Tuple2(query.baoquan, query.percentage)
                    )
                )
            }
            val percentage = query.percentage
            // Only at 100 is the record marked complete and the server notified. A lower
            // percentage leaves the record incomplete, yet its ossMap entry is still removed
            // below.
            if (percentage == 100) {
                // 成功后，需要完成的动作
                OssHelper.updateComplete(query, true)
                logStage(
                    "SUCCESS", localFilepath, query.baoquan, "进度: ${percentage}%, 即将通知服务器"
                )
                notifyServerComplete(query, fileType, recordDirectory, localFilepath)
            }
        } else {
            // On failure the order is: cancel the task, report to the server, mark the record
            // incomplete and not submitted, log, back up the file, then refresh the list.
            ossMap[localFilepath]?.cancel()
            notifyServerError(query, errorMessage)
            OssHelper.updateComplete(query, false)
            OssHelper.updateSubmit(query, false)
            logStage("FAILURE", localFilepath, query.baoquan, errorMessage)
            backupToAlbum(localFilepath, fileType)
            weakHandler.post { RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_EVIDENCE_EXTRAS_UPDATE")) }
        }
        // Runs in both branches, so a finished or failed path no longer has a tracked task.
        ossMap.remove(localFilepath)
    }

    /**
     * Sends the record's ossUrl under its baoquan. UploadResultObserver receives the reply
     * together with this factory, the paths, the file type and the record.
     */
    protected fun notifyServerComplete(
        query: ResumableDB,
        fileType: String,
        recordDirectory: String,
        localFilepath: String
    ) {
        // 通知服务器，上传文件成功了
        CommonSubscribe.updateAttestationSiteInfo(
            query.baoquan, HttpParams().append("fileUrl", query.ossUrl).params()
        ).observeOn(SchedulerProvider.main()).subscribe(UploadResultObserver(localFilepath, recordDirectory, this, fileType, query))
    }

}
