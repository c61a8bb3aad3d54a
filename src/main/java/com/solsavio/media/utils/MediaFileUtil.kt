package com.solsavio.media.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

/** Media file helpers. */
object MediaFileUtil {

    /** The first frame of a video, or null when it cannot be read. */
    @JvmStatic
    fun getFirstFrame(videoPath: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            retriever.getFrameAtTime(0)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
