/*
 * Uploads files to Alibaba Cloud OSS with the SDK's resumable uploads, building the client from
 * temporary STS credentials fetched over HTTP. prepareOss builds the client on a background thread
 * into the shared oss field, guarded by the launch flag, and also fills model. When oss is still
 * null, an upload fails at once and calls prepareOss again. uploadResumable drives
 * database-tracked entries through startResumable, OssHelper and updateComplete, while
 * uploadWithListener reports to a listener via AliOssUploadCallback. Both keep their tasks in
 * ossMap by local path, which onCancelled cancels and clears.
 */
package com.solsavio.common.utils.file.oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.common.utils.IOUtils
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.solsavio.base.utils.DateUtils
import com.solsavio.base.utils.LogUtils
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.BaseApplication
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.bus.Tuple2
import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.AliOssModel
import com.solsavio.common.model.HuaWeiOssStandardModel
import com.solsavio.common.utils.NetWorkUtil
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.helper.AccountHelper
import com.google.gson.Gson
import java.io.File
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.util.UUID

/**
 * 阿里云OSS上传实现工厂
 */
class AliOssUploadFactory : FileUploadFactory() {
    /**
     * Null until createOssClient assigns it, and set back to null when fetching credentials
     * throws; both upload methods branch on it.
     */
    private var oss: OSS? = null

    /**
     * The launch flag keeps repeated calls from starting a second build while one is pending;
     * getFederationToken clears it again.
     */
    override fun prepareOss() {
        if (!launch) {
            launch = true
            Thread { createOssClient(this) }.start()
        }
    }

    companion object {
        /**
         * The credential provider fetches a new token from OssConfig.stsUrl() each time
         * getFederationToken is invoked, so the client holds no fixed key.
         */
        private fun createOssClient(uploader: AliOssUploadFactory) {
            val conf = ClientConfiguration()
            // Both timeouts are 60 * 60 * 1000 = 3,600,000 ms, one hour.
            conf.connectionTimeout = 60 * 60 * 1000 // 连接超时
            conf.socketTimeout = 60 * 60 * 1000 // Socket 超时
            conf.maxConcurrentRequest = Int.MAX_VALUE // 最大并发请求数
            // Retries are set to zero; failures go to the onFailure handlers below.
            conf.maxErrorRetry = 0 // 重试次数
            uploader.oss = OSSClient(
                BaseApplication.instance?.applicationContext,
                OssConfig.endpoint(),
                object : OSSFederationCredentialProvider() {
                    override fun getFederationToken(): OSSFederationToken? {
                        try {
                            // Cleared first so prepareOss can start a new build even if this fetch
                            // fails.
                            uploader.launch = false
                            val stsUrl = OssConfig.stsUrl()
                            uploader.logUploadState("暂无", "服务器url:\n$stsUrl")
                            val url = URL(stsUrl)
                            // Proxy.NO_PROXY sends the request directly, bypassing any configured
                            // system proxy.
                            val connection = url.openConnection(Proxy.NO_PROXY) as HttpURLConnection
                            val json = IOUtils.readStreamAsString(connection.inputStream, "utf-8")
                            // 返回内容含临时密钥，只记录长度
                            uploader.logUploadState("暂无", "服务器json长度: ${json?.length}")
                            // A dedicated server answers with flat HuaWeiOssStandardModel fields;
                            // otherwise the body is an AliOssModel whose sts part holds them. In
                            // both cases, missing fields become empty strings.
                            if (OssConfig.isDedicatedServer()) {
                                val type = HuaWeiOssResponseType().type
                                val apiResponse = Gson().fromJson<ApiResponse<HuaWeiOssStandardModel>>(json, type)
                                val federation = apiResponse.data ?: HuaWeiOssStandardModel()
                                return OSSFederationToken(
                                    federation.accessKeyId ?: "",
                                    federation.accessKeySecret ?: "",
                                    federation.securityToken ?: "",
                                    federation.expiration ?: "")
                            }
                            val type = AliOssResponseType().type
                            val apiResponse = Gson().fromJson<ApiResponse<AliOssModel>>(json, type)
                            // The parsed model is kept on the factory; null data becomes a default
                            // AliOssModel.
                            uploader.model = apiResponse.data ?: AliOssModel()
                            val federation = uploader.model.sts
                            return OSSFederationToken(
                                federation?.accessKeyId ?: "",
                                federation?.accessKeySecret ?: "",
                                federation?.securityToken ?: "",
                                federation?.expiration ?: "")
                        } catch (e: Exception) {
                            LogUtils.log("${e.message}")
                            e.printStackTrace()
                            // Dropping the client and returning null makes the next upload call
                            // see oss == null and take its re-init branch.
                            uploader.oss = null
                        }
                        return null
                    }
                }, conf)
            LogUtils.log("oss:${uploader.oss}")
        }
    }

    /**
     * Uploads a file tracked by the entry from startResumable. If OssHelper reports the entry
     * complete, it only notifies the server. Otherwise it starts a resumable upload whose progress
     * is saved to the entry and broadcast over RxBus, and whose outcome goes to updateComplete.
     * Without a client, it shows a toast, records the entry via startResumable with false, and
     * calls prepareOss.
     */
    override fun uploadResumable(localFilepath: String, baoquan: String, fileType: String, extras: Boolean, isZip: Boolean) {
        if (oss != null) {
            logStage("START", localFilepath, baoquan, "[阿里云OSS] 开始上传, fileType=$fileType, isZip=$isZip")
            val file = File(localFilepath)
            val filename = file.name
            // Only the text before the first dot is kept: /a/b/clip.part1.mp4 gives clip, so
            // recordPath becomes /a/b/clip_record.
            val newFilename = filename.split("\\.".toRegex()).toTypedArray()[0]
            val recordPath = "${file.parent}/${newFilename}_record"

            // 先从数据库查询是否已存在完成的记录
            val entry = startResumable(localFilepath, baoquan, fileType, isZip = isZip)

            if (OssHelper.isRecordComplete(entry)) {
                // 数据库显示已完成，通知服务器上传完成
                logStage("COMPLETE", localFilepath, baoquan, "[阿里云OSS] 文件已完成上传，跳过上传流程")
                notifyServerComplete(entry, fileType, recordPath, localFilepath)
            } else {
                val recordDirectory = File(recordPath)
                if (!recordDirectory.exists()) {
                    recordDirectory.mkdirs()
                }
                // 文件名
                val objectKey: String = entry.objectName
                // 创建断点上传请求，参数中给出断点记录文件的保存位置
                val resumableUploadRequest = ResumableUploadRequest(OssConfig.getBucket(), objectKey, localFilepath, recordPath)
                // 取消上传时不删除断点记录
                resumableUploadRequest.setDeleteUploadOnCancelling(false)
                resumableUploadRequest.progressCallback = OSSProgressCallback<ResumableUploadRequest> { _, currentSize, totalSize ->
                    val percentage = (currentSize / totalSize.toDouble() * 100).toInt()
                    // The percent is truncated, e.g. 1,023 of 1,024 bytes gives 99, and saving,
                    // logging and posting only happen when it differs from entry.percentage. A
                    // totalSize of 0 gives NaN, which toInt turns into 0.
                    if (percentage != entry.percentage) {
                        entry.percentage = percentage
                        OssHelper.saveRecord(entry)
                        // 每10%记录一次日志
                        if (percentage % 10 == 0 || percentage == 100) {
                            logStage("PROGRESS", localFilepath, baoquan, "进度: $percentage%, 已上传: $currentSize/$totalSize bytes")
                        }
                        weakHandler.post {
                            // The event carries the entry's baoquan and the new percent as a
                            // Tuple2.
                            RxBus.instance.post(RxEvent("com.solsavio.evidence.APP_EVIDENCE_EXTRAS_PROGRESS", Tuple2(entry.baoquan, percentage)))
                        }
                    }
                }
                // resumableTask表示上传的任务，我们可以通过resumableTask.cancel方法来取消任务
                val resumableTask = oss?.asyncResumableUpload(resumableUploadRequest, object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                    override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) {
                        logStage("SUCCESS", localFilepath, baoquan, "[阿里云OSS] 上传成功，objectKey=${result?.objectKey}")
                        // The returned objectKey becomes entry.ossUrl before updateComplete
                        // records success.
                        entry.ossUrl = result?.objectKey ?: ""
                        updateComplete(true, entry, fileType, recordPath, localFilepath)
                    }

                    override fun onFailure(request: ResumableUploadRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                        val message = StringBuilder().apply {
                            append("[阿里云OSS] 上传失败\n")
                            if (clientException != null) {
                                append("本地异常: ${clientException.message}\n")
                                // As in AliOssUploadCallback, the breakpoint record is deleted
                                // only for a client error while the network is available.
                                if (NetWorkUtil.isNetworkAvailable()) {
                                    FileUtil.deleteDir(recordPath)
                                }
                            }
                            if (serviceException != null) {
                                append("服务异常: ${serviceException.message}\n")
                            }
                        }.toString()
                        // 如果秘钥被禁用或删除，重新初始化oss
                        if (serviceException?.message?.contains("The OSS Access Key Id you provided does not exist in our records")?.equals(true) == true) {
                            ToastUtil.show("初始化失败，请稍后再试", BaseApplication.instance!!.applicationContext)
                            prepareOss()
                        }
                        // 上传失败
                        updateComplete(false, entry, fileType, recordPath, localFilepath, message)
                    }
                })
                // Stored by local path so onCancelled can cancel it; a later upload of the same
                // path replaces the entry.
                ossMap[localFilepath] = resumableTask
            }
        } else {
            // The toast text depends on extras. The entry is still recorded through startResumable
            // before prepareOss starts building a client.
            ToastUtil.show(if (extras) "初始化失败，请稍后再试" else "证据文件上传失败，请前往未上传列表重新发起上传", BaseApplication.instance!!.applicationContext)
            startResumable(localFilepath, baoquan, fileType, false, isZip)
            prepareOss()
        }
    }

    override fun onCompleted() {}

    /**
     * Uploads a file under a fresh object key and reports to the listener. onStart is posted first
     * and progress as a truncated integer percent, and AliOssUploadCallback handles the outcome.
     * The record directory comes from the caller instead of being derived from the file name.
     */
    override fun uploadWithListener(localFilepath: String, recordDirectory: String, listener: OssFactory.UploadListener?, privately: Boolean) {
        weakHandler.post { listener?.onStart() }
        // 上传时间
        val timestamp = DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
        // 文件名
        val objectKey = "app/file/android/${AccountHelper.getUserId()}_${timestamp}_${UUID.randomUUID()}_${File(localFilepath).name}"
        // 创建断点上传请求，参数中给出断点记录文件的保存位置
        val resumableUploadRequest = ResumableUploadRequest(OssConfig.getBucket(), objectKey, localFilepath, recordDirectory)
        // 取消上传时不删除断点记录
        resumableUploadRequest.setDeleteUploadOnCancelling(false)
        resumableUploadRequest.progressCallback = OSSProgressCallback<ResumableUploadRequest> { _, currentSize, totalSize ->
            val progress = (currentSize / totalSize.toDouble() * 100).toInt()
            weakHandler.post { listener?.onProgress(progress) }
        }
        // resumableTask表示上传的任务，我们可以通过resumableTask.cancel方法来取消任务
        val resumableTask = oss?.asyncResumableUpload(resumableUploadRequest, AliOssUploadCallback(recordDirectory, this, listener, localFilepath))
        // Without a client, as in uploadResumable, the upload fails and re-init is requested.
        if (resumableTask == null) {
            // Posts the same onFailure-then-onComplete pair that AliOssUploadCallback sends.
            weakHandler.post {
                listener?.onFailure("初始化失败，请稍后再试")
                listener?.onComplete()
            }
            prepareOss()
            return
        }
        ossMap[localFilepath] = resumableTask
    }

    /**
     * Cancels every stored task, ignoring exceptions so one failing cancel does not stop the rest,
     * then empties ossMap.
     */
    override fun onCancelled() {
        val set = ossMap.entries
        for ((_, value) in set) {
            try {
                value?.cancel()
            } catch (ignored: Exception) {
            }
        }
        ossMap.clear()
    }

}
