package album

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.solsavio.common.imageloader.album.MediaBean

/**
 * Stand-in for the gallery picker (its album SDK is not served and shows its own screens): open
 * answers at once, on the main thread, with the pictures the run set with setRunPick that were
 * added within the filter's range, at most the max count.
 */
class MediaPicker private constructor(private val activity: Activity) {
    private var start = 0L
    private var end = Long.MAX_VALUE

    /** Pictures only (image) within [start, end] milliseconds of their gallery date. */
    fun setFilter(image: Boolean, start: Long, end: Long): MediaPicker {
        this.start = start
        this.end = end
        return this
    }

    fun open(listener: MediaSelectListener) {
        val picked = runPick.filter { it.dateAdded in start..end }.take(maxCount)
        Handler(Looper.getMainLooper()).post { listener.onSelected(picked) }
    }

    companion object {
        private var maxCount = 9
        private var runPick: List<MediaBean> = emptyList()

        @JvmStatic
        fun setMaxCount(count: Int) {
            maxCount = count
        }

        @JvmStatic
        fun with(activity: Activity): MediaPicker = MediaPicker(activity)

        /** What the user picks in this run. */
        @JvmStatic
        fun setRunPick(pick: List<MediaBean>) {
            runPick = pick
        }
    }
}
