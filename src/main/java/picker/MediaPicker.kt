/*
 * Lets a caller pick one image through the Album library, either from the album list or as a new
 * camera shot, and hands its path to the AlbumCallback. The order is create, then
 * setAlbumCallback, then openAlbum or openCamera.
 */
package picker

import android.app.Activity
import com.yanzhenjie.album.Album

/** Picks one file for chain attestation: from the album, or taken with the camera. */
class MediaPicker private constructor(private val activity: Activity?) {
    /**
     * With no callback set, results are dropped.
     */
    private var callback: AlbumCallback? = null

    fun setAlbumCallback(callback: AlbumCallback): MediaPicker {
        this.callback = callback
        return this
    }

    fun openAlbum() {
        // Single choice with the camera hidden; the first picked file's path, or null for an empty
        // result, goes to the callback.
        Album.image(activity).singleChoice().camera(false)
            .onResult { files -> callback?.onAlbumPath(files.firstOrNull()?.path) }
            .start()
    }

    fun openCamera() {
        Album.camera(activity).image()
            .onResult { path -> callback?.onAlbumPath(path) }
            .start()
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity?): MediaPicker = MediaPicker(activity)
    }
}
