package album

import android.app.Activity
import android.content.ContentUris
import android.provider.MediaStore
import com.solsavio.common.imageloader.album.MediaBean
import com.yanzhenjie.album.Album

/**
 * Picks pictures from the gallery, at most maxCount; with the filter on, only pictures added
 * between startTime and endTime (milliseconds; the gallery dates them in seconds) are handed on.
 */
class MediaPicker private constructor(private val activity: Activity) {
    private var filter = false
    private var startTime = 0L
    private var endTime = Long.MAX_VALUE

    fun setFilter(filter: Boolean, startTime: Long, endTime: Long): MediaPicker {
        this.filter = filter
        this.startTime = startTime
        this.endTime = endTime
        return this
    }

    fun open(listener: MediaSelectListener) {
        Album.image(activity)
            .multipleChoice()
            .camera(false)
            .columnCount(3)
            .selectCount(maxCount)
            .onResult { files ->
                listener.onSelected(files.filter { !filter || it.addDate * 1000 in startTime..endTime }.map { file ->
                    MediaBean().apply {
                        path = file.path
                        uri = mediaUri(file.path)
                        mimeType = file.mimeType
                        dateAdded = file.addDate
                    }
                })
            }
            .start()
    }

    /** The gallery's content uri of a picture file, found by its path. */
    private fun mediaUri(path: String?) = activity.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
        MediaStore.Images.Media.DATA + "=?", arrayOf(path), null
    )?.use { if (it.moveToFirst()) ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0)) else null }

    companion object {
        /** The most pictures one pick may return. */
        @JvmStatic
        var maxCount: Int = 9

        @JvmStatic
        fun with(activity: Activity): MediaPicker = MediaPicker(activity)
    }
}
