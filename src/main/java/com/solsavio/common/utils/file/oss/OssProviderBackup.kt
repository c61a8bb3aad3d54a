package com.solsavio.common.utils.file.oss

import com.obs.services.ObsClient
import com.obs.services.ObsConfiguration
import com.obs.services.model.AuthTypeEnum
import com.obs.services.model.UploadFileRequest
import com.solsavio.base.utils.LogUtils
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.BaseApplication
import com.solsavio.common.model.HuaWeiOssModel
import com.solsavio.common.subscribe.CommonSubscribe
import java.io.File

/**
 * Upload provider of production outside the dedicated channels: HuaWei OBS through its SDK. The
 * temporary credentials, bucket and endpoint come from GET swallow/sts/huaweiyun/oss
 * (HuaWeiOssModel, kept in data); uploads are resumable through the SDK's checkpoint file in the
 * file's "<name>_record" folder. Record, progress events, server notice and failure handling are
 * FileUploadFactory's, as on the Aliyun provider.
 */
class OssProviderBackup : FileUploadFactory() {

    /** Null until the credentials are fetched on a background thread, and after a failed fetch. */
    @Volatile
    private var obs: ObsClient? = null

    private var bucket: String = ""

    override fun prepareOss() {
        if (!launch) {
            launch = true
            Thread { createObsClient() }.start()
        }
    }

    private fun createObsClient() {
        try {
            val sts = CommonSubscribe.getHuaWeiOssSts().blockingFirst().data ?: throw IllegalStateException("no STS data")
            data = sts
            bucket = sts.bucketName.orEmpty()
            val conf = ObsConfiguration()
            conf.endPoint = sts.endpoint
            conf.authType = AuthTypeEnum.OBS
            conf.isAuthTypeNegotiation = false
            conf.connectionTimeout = 60 * 60 * 1000
            conf.socketTimeout = 60 * 60 * 1000
            conf.maxErrorRetry = 0
            obs = ObsClient(sts.accessKeyId, sts.accessKeySecret, sts.securityToken, conf)
        } catch (e: Exception) {
            LogUtils.log("${e.message}")
            obs = null
        } finally {
            launch = false
        }
    }

    override fun uploadResumable(localFilepath: String, baoquan: String, fileType: String, extras: Boolean, isZip: Boolean) {
        val client = obs
        if (client == null) {
            ToastUtil.show(if (extras) "初始化失败，请稍后再试" else "证据文件上传失败，请前往未上传列表重新发起上传", BaseApplication.instance.applicationContext)
            startResumable(localFilepath, baoquan, fileType, false, isZip)
            prepareOss()
            return
        }
        val file = File(localFilepath)
        val recordPath = "${file.parent}/${file.name.split(".")[0]}_record"
        val entry = startResumable(localFilepath, baoquan, fileType, isZip = isZip)
        if (OssHelper.isRecordComplete(entry)) {
            logStage("COMPLETE", localFilepath, baoquan, "[华为云OBS] 文件已完成上传，跳过上传流程")
            notifyServerComplete(entry, fileType, recordPath, localFilepath)
            return
        }
        Thread {
            try {
                upload(client, localFilepath, entry.objectName, recordPath) { percentage -> saveProgress(entry, percentage) }
                entry.ossUrl = entry.objectName
                updateComplete(true, entry, fileType, recordPath, localFilepath)
            } catch (e: Exception) {
                updateComplete(false, entry, fileType, recordPath, localFilepath, "[华为云OBS] 上传失败\n${e.message}")
            }
        }.start()
    }

    override fun uploadWithListener(localFilepath: String, recordDirectory: String, listener: OssFactory.UploadListener?, privately: Boolean) =
        uploadInBackground(localFilepath, recordDirectory, listener) { objectKey, progress ->
            upload(obs ?: throw IllegalStateException("初始化失败，请稍后再试"), localFilepath, objectKey, recordDirectory, progress)
        }

    /** Uploads in parts with a checkpoint file in recordPath, so a retry resumes. Throws on failure. */
    private fun upload(client: ObsClient, localFilepath: String, objectKey: String, recordPath: String, progress: (Int) -> Unit) {
        File(recordPath).mkdirs()
        val request = UploadFileRequest(bucket, objectKey, localFilepath)
        request.isEnableCheckpoint = true
        request.checkpointFile = "$recordPath/obs.checkpoint"
        request.setProgressListener { status -> progress(status.transferPercentage) }
        client.uploadFile(request)
    }

    override fun onCompleted() {}

    /** The SDK's file upload cannot be stopped midway: a running upload ends on its own. */
    override fun onCancelled() {}
}
