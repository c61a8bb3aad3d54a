/*
 * Function object that builds an empty concurrent map from string keys to resumable OSS upload
 * tasks.
 */
package com.solsavio.common.utils.file.oss

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import java.util.concurrent.ConcurrentHashMap

internal object OssMapInitializer : () -> ConcurrentHashMap<String, OSSAsyncTask<ResumableUploadResult>> {

    override fun invoke(): ConcurrentHashMap<String, OSSAsyncTask<ResumableUploadResult>> {
        // Each invocation returns a new map, so callers must keep one result to share it.
        return ConcurrentHashMap()
    }
}
