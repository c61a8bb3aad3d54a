/*
 * Copies a directory tree file by file and, through copyToDownloads, puts a folder's contents into
 * a fixed subfolder of the public Downloads directory. It then reports the outcome to a callback
 * as a message string. copyToDownloads creates the destination folders first. copyDirectory then
 * recurses through the source, creating each subdirectory before descending and handing every
 * regular file to copyFile, which streams the bytes and rethrows I/O failures upward.
 */
package com.solsavio.account.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.annotation.RequiresApi
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileCopier {

    /**
     * The target itself must already exist, since only subdirectories below it are created here.
     * If listFiles returns null, nothing is copied and no error is raised.
     */
    fun copyDirectory(source: File, target: File) {
        if (!source.isDirectory) {
            Log.e("FileCopy", "源目录不存在或不是目录: ${source.absolutePath}")
            return
        }

        source.listFiles()?.forEach { file ->
            val targetFile = File(target, file.name)
            if (file.isDirectory) {
                targetFile.mkdirs() // 创建目标子目录
                copyDirectory(file, targetFile) // 递归复制子目录
            } else {
                copyFile(file, targetFile) // 复制文件
            }
        }
    }

    fun copyFile(sourceFile: File, destFile: File) {
        try {
            // use closes both streams even when a read or write throws, and an existing
            // destination file is truncated and overwritten.
            FileInputStream(sourceFile).use { input ->
                FileOutputStream(destFile).use { output ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at end of stream, which ends the loop. Each pass writes only
                    // the bytes actually read, so a 2500-byte file is written as 1024, 1024 and
                    // 452.
                    while (input.read(buffer).also { length = it } > 0) {
                        output.write(buffer, 0, length)
                    }
                }
            }
            Log.d("FileCopy", "文件已复制: ${sourceFile.absolutePath} 到 ${destFile.absolutePath}")
        } catch (e: IOException) {
            Log.e("FileCopy", "复制文件时出错: ${e.message}")
            throw e
        }
    }

    @RequiresApi(Build.VERSION_CODES.FROYO)
    fun copyToDownloads(context: Context, filePath: String, callback: (String) -> Unit) {
        try {
            val sourceFile = File(filePath)
            val downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs() // 如果Downloads文件夹不存在，创建它
            }

            // 将文件夹复制到名为“证据文件-拷贝”的子目录中
            val destinationDir = File(downloadsDir, "证据文件-拷贝")
            if (!destinationDir.exists()) {
                destinationDir.mkdirs() // 创建目标子目录
            }

            // copyFile logs and rethrows its IOExceptions, so a file that fails ends here in the
            // error callback.
            copyDirectory(sourceFile, destinationDir)

            callback("文件已移动至 ${destinationDir.absolutePath}")
        } catch (e: Exception) {
            Log.e("FileCopy", "复制文件夹时出错: ${e.message}")
            callback("复制文件夹时出错: ${e.message}")
        }
    }

}
