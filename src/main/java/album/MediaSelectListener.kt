package album

import com.solsavio.common.imageloader.album.MediaBean

/** The pictures picked in MediaPicker. */
interface MediaSelectListener {
    fun onSelected(albumPaths: List<MediaBean>)
}
