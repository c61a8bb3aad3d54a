package com.solsavio.common.imageloader.album

import android.net.Uri
import java.io.Serializable

/** One picture or video picked from the gallery. */
class MediaBean : Serializable {
    var path: String? = null

    /** Content uri on API 29 and later; kept as text, so it survives the trip to another screen. */
    private var uriText: String? = null
    var uri: Uri?
        get() = uriText?.let { Uri.parse(it) }
        set(value) {
            uriText = value?.toString()
        }
    var mimeType: String? = null

    /** When it was added to the gallery, in milliseconds. */
    var dateAdded: Long = 0L

    /** One picture is one path: picking it again adds nothing. */
    override fun equals(other: Any?): Boolean = other is MediaBean && other.path == path

    override fun hashCode(): Int = path?.hashCode() ?: 0

    companion object {
        private const val serialVersionUID = 1L
    }
}
