/*
 * Copies an image file into the shared Pictures collection, choosing the storage route by API
 * level. It reports the result as a Uri, or null on any failure.
 */
package com.solsavio.common.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object FileUtils {
    /**
     * Copies a picture into the gallery under Pictures/<folder>/<name>. Returns its uri, or null
     * when the gallery would not take it.
     */
    @JvmStatic
    fun saveImage(file: File, context: Context, name: String, folder: String): Uri? {
        return try {
            // From API 29 the file goes through MediaStore: the row is inserted first, and the
            // bytes are then streamed into the uri it returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    // The type is always recorded as JPEG, whatever the source file holds.
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder)
                }
                val resolver = context.contentResolver
                // A null uri or output stream ends the call with null.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
                resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } ?: return null
                uri
            } else {
                @Suppress("DEPRECATION")
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder)
                dir.mkdirs()
                val target = File(dir, name)
                file.copyTo(target, overwrite = true)
                @Suppress("DEPRECATION")
                context.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)))
                Uri.fromFile(target)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
