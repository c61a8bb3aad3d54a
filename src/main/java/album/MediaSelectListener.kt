package album

import com.solsavio.common.imageloader.album.MediaBean

interface MediaSelectListener {
    fun onSelected(albumPaths: List<MediaBean>)
}
