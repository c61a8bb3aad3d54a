/*
 * Receives the result of a resumable upload started by AliOssUploadFactory.uploadWithListener and
 * passes it to an optional UploadListener through the factory's weakHandler. Either path ends with
 * onComplete: onFailure comes first on failure, onSuccess first on success. On failure it builds a
 * message from the client and service exceptions. It re-prepares the client when the access key id
 * is reported unknown. It also cancels the task stored in the factory's ossMap under the local
 * path.
 */
package com.solsavio.common.utils.file.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.solsavio.base.utils.ToastUtil
import com.solsavio.common.BaseApplication
import com.solsavio.common.utils.NetWorkUtil
import com.solsavio.common.utils.file.FileUtil

/**
 * 阿里云上传任务回调
 */
class AliOssUploadCallback constructor(private val recordDirectory: String, private val uploader: AliOssUploadFactory, private val listener: OssFactory.UploadListener?, private val localFilepath: String) :
    OSSCompletedCallback<ResumableUploadRequest?, ResumableUploadResult?> {

    override fun onFailure(request: ResumableUploadRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        var message = "上传失败"
        if (clientException != null) {
            message += "\n本地异常：\n${clientException.message}"
            // The breakpoint record is removed only for a client-side error while the network is
            // reported available; with no network it is kept for resuming.
            if (NetWorkUtil.isNetworkAvailable()) {
                FileUtil.deleteDir(recordDirectory)
            }
        }
        if (serviceException != null) {
            message += "\n服务异常：\n${serviceException.message}"
        }
        // 如果秘钥被禁用或删除，重新初始化oss
        if (serviceException?.message?.contains("The OSS Access Key Id you provided does not exist in our records") == true) {
            ToastUtil.show("初始化失败，请稍后再试", BaseApplication.instance!!.applicationContext)
            uploader.prepareOss()
        }
        uploader.weakHandler.post { notifyFailure(listener, message) }
        // The task was stored under localFilepath by uploadWithListener; cancelling does not
        // remove it from ossMap.
        val value = uploader.ossMap[localFilepath]
        value?.cancel()
    }

    override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) {
        // 清除断点上传文件
        FileUtil.deleteDir(recordDirectory)
        uploader.weakHandler.post { notifySuccess(listener, result) }
    }

    companion object {
        private fun notifyFailure(listener: OssFactory.UploadListener?, message: String) {
            listener?.onFailure(message)
            listener?.onComplete()
        }

        private fun notifySuccess(listener: OssFactory.UploadListener?, result: ResumableUploadResult?) {
            // A null result or objectKey reaches the listener as an empty string.
            listener?.onSuccess(result?.objectKey ?: "")
            listener?.onComplete()
        }
    }
}
