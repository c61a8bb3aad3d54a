package com.solsavio.common.imageloader.album

import android.net.Uri
import java.io.Serializable

/** One picture or video picked from the gallery. */
class MediaBean : Serializable {
    var path: String? = null

    /** Content uri on API 29 and later; not kept when the bean is serialized. */
    @Transient
    var uri: Uri? = null
    var mimeType: String? = null

    /** When it was added to the gallery, in milliseconds. */
    var dateAdded: Long = 0L

    companion object {
        private const val serialVersionUID = 1L
    }
}
