/*
 * Builds storage object keys from local paths: extractFileNamePure takes the bare file name, and
 * objectName puts it under a folder picked by the file-type code.
 */
package com.solsavio.common.model

import com.solsavio.base.utils.LogUtils

class AliOssModel {
    var sts: AliStsModel? = AliStsModel()

    fun extractFileNamePure(path: String?): String {
        if (path.isNullOrBlank()) return ""
        // part after the last '/' or '\'; without a separator the whole path, trimmed
        val index = path.lastIndexOfAny(charArrayOf('/', '\\'))
        return if (index >= 0) path.substring(index + 1) else path.trim()
    }

    fun objectName(local: String, fileType: String, isZip: Boolean, fileName: String): String {
        LogUtils.d("MediaFileUtil","$local $fileType $isZip")
        val pureName = extractFileNamePure(local)
        LogUtils.d("MediaFileUtil","path = $pureName")
        // Codes "2" and "4" share the video folder, and any other code gives an empty key; for
        // example "/a/b.jpg" with "1" gives "app/photo/android/b.jpg".
        return when (fileType) {
            "1" -> "app/photo/android/$pureName"
            "2","4" -> "app/video/android/$pureName"
            "3" -> "app/record/android/$pureName"
            else -> ""
        }
    }
}
