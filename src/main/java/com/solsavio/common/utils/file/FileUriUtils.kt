package com.solsavio.common.utils.file

import android.net.Uri
import androidx.core.content.FileProvider
import com.solsavio.common.BaseApplication
import java.io.File

object FileUriUtils {
    /** A content uri other apps may read, through the app's file provider. */
    @JvmStatic
    fun getUri(file: File): Uri {
        val context = BaseApplication.instance
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
}
