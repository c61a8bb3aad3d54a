/*
 * Grabs frames from a video file with MediaMetadataRetriever and writes them as best-quality JPEGs
 * into a folder, which it creates if missing. It can save one frame at a given second and return
 * its path, or save one frame per whole second and return the list of paths. Each call opens and
 * releases its own retriever.
 */
package com.solsavio.media.utils.helper

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

/**
 * 视频文件按照秒生成帧图像保存
 */
object VideoFrameSaver {
    @JvmStatic
    @Synchronized
    fun saveFrameAt(videoPath: String, savePath: String, second: Int): String {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            if (!File(savePath).exists()) {
                File(savePath).mkdirs()
            }
            // Seconds become microseconds, e.g. 3 → 3,000,000; CLOSEST_SYNC takes the nearest sync
            // frame, which may differ from that exact time.
            val bitmap = retriever.getFrameAtTime(second * 1000L * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) //第一个参数单位为微秒
            val file = File(videoPath)
            val imagePath = savePath + "/" + file.name + "_" + second + "s.jpg"
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(imagePath)
                // A null frame leaves an empty file, but its path is still returned.
                // A file that cannot be opened or written gives no path.
                if (bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out) == false) return "" //100-best quality
            } catch (e: Exception) {
                return ""
            } finally {
                if (out != null) {
                    try {
                        out.close()
                    } catch (e: IOException) {
                    }
                }
            }
            return imagePath
        } finally {
            // Also runs after the early returns and after a setDataSource exception, which reaches
            // the caller.
            retriever.release()
        }
    }

    @JvmStatic
    fun saveFramesEverySecond(videoPath: String, savePath: String): List<String> {
        val imgPathsList = ArrayList<String>()
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            // Milliseconds are truncated to whole seconds, e.g. 4500 → 4; a missing duration gives
            // 0 and an empty list.
            val imgCount = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0").toInt() / 1000 // 总共有多少秒
            if (!File(savePath).exists()) {
                File(savePath).mkdirs()
            }
            // Starts at second 1, so time zero is never saved; files are named savePath/1.jpg,
            // savePath/2.jpg and so on.
            for (i in 1..imgCount) {
                val bitmap = retriever.getFrameAtTime(i * 1000L * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) //第一个参数单位为微秒
                val imagePath = "$savePath/$i.jpg"
                // The path is added before writing, so a null frame keeps the path in the list
                // alongside an empty file.
                imgPathsList.add(imagePath)
                var out: FileOutputStream? = null
                try {
                    out = FileOutputStream(imagePath)
                    // A file that cannot be opened or written is left out of the list.
                    if (bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out) == false) imgPathsList.remove(imagePath) //100-best quality
                } catch (e: Exception) {
                    imgPathsList.remove(imagePath)
                } finally {
                    if (out != null) {
                        try {
                            out.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            }
            return imgPathsList
        } finally {
            retriever.release()
        }
    }
}
