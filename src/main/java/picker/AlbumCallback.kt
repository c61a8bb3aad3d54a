package picker

/** The one file picked, or null when nothing usable came back. */
interface AlbumCallback {
    fun onAlbumPath(albumPath: String?)
}
