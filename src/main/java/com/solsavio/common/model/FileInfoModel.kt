package com.solsavio.common.model

import java.io.File
import java.io.Serializable

/**
 * One captured piece of evidence on its way from the capture screen to the submit screen
 * ("bundleBean"): where the file is, what kind it is, when and where it was taken.
 */
class FileInfoModel : Serializable {
    /** "1" photo, "2" video, "3" audio, "4" screen recording. */
    var fileType: String? = null

    /** The captured file. */
    var sourcePath: String? = null

    /** The zip of a recording with its screenshots, once made; it is then what gets submitted. */
    var zipPath: String? = null

    var label: String? = null
    var address: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0

    /** Capture start and end, in milliseconds. */
    var startTime: Long = 0L
    var endTime: Long = 0L

    /** Seconds recorded. */
    var timerCount: Long = 0L

    /** First photo of a multi-photo session (a lone photo is one). */
    var isFirstPhoto: Boolean = true

    /** Folder type and folder id the record goes into. */
    var dirType: Int = 0
    var parentId: String? = null

    /** Name of the captured file. */
    val fileName: String
        get() = sourcePath?.let { File(it).name } ?: ""

    val isZip: Boolean
        get() = !zipPath.isNullOrEmpty()

    val zipName: String?
        get() = zipPath?.let { File(it).name }

    val isPhoto: Boolean
        get() = "1" == fileType

    val isVideo: Boolean
        get() = "2" == fileType

    val isScreenRecord: Boolean
        get() = "4" == fileType

    companion object {
        private const val serialVersionUID = 1L
    }
}
