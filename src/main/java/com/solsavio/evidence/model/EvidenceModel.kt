package com.solsavio.evidence.model

import java.io.File
import java.io.Serializable

/** One row of the scene-evidence lists (photo, video, audio, screen recording). */
class EvidenceModel : Serializable {
    /** The record's numeric id: the photos of a folder are filed under their first photo's (parentId). */
    var id: String? = null
    var attestationId: String? = null

    /** "1" photo, "2" video, "3" audio, "4" screen recording. */
    var evidenceType: String? = null
    var fileName: String? = null
    var fileLabel: String? = null
    var evidenceLocation: String? = null
    var submitTime: String? = null
    var thumbnailOssUrl: String? = null

    /** "0" awaiting payment; empty once paid. */
    var payStatus: String? = null

    /** "2" while the file has not reached the server. */
    var evidenceStatus: String? = null

    /** Device string of the phone that took it. */
    var evidenceDeviceId: String? = null

    /** For a folder row: how many records it holds, and how many of them await payment. */
    var sum: String? = null
    var waitPayNum: String? = null

    /** A recording uploaded together with its screenshots as one zip. */
    var isZip: Boolean = false

    /** 0 stored, 1 expiring, 2 expired. */
    var storageStatus: Int = 0
    var storageExpireTime: String? = null

    /** Checkbox state in the multi-select list (local only). */
    var isChecked: Boolean = false

    /**
     * Where the record's file lies on this phone. The server does not know it: the list code fills
     * it in (OssHelper.findExistingPath(evidenceType, fileName)) before it reads isExists.
     */
    var sourcePath: String = ""

    /** Whether the file at sourcePath is still there. */
    val isExists: Boolean
        get() = sourcePath.isNotEmpty() && File(sourcePath).exists()

    companion object {
        private const val serialVersionUID = 1L
    }
}
