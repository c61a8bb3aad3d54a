package com.solsavio.evidence.model

import java.io.Serializable

/**
 * Detail of a chain (file/hash) or online (url) attestation, as the detail screen shows it;
 * passed as "bundleBean" and as an RxEvent payload.
 */
class AccessDetailModel : Serializable {
    /** Record id, used to change its label. */
    var id: String? = null

    /** Attestation number (the list rows' attestationId). */
    var no: String? = null

    /** "0" file, "8" hash, "1"/"5"/"6" url-based kinds. */
    var attestationType: String? = null

    /** Display name of the type. */
    var attestationTypeCN: String? = null

    var fileName: String? = null
    var fileLabel: String? = null
    var submitTime: String? = null

    /** The attested address, for url-based kinds. */
    var attUrl: String? = null

    /** Size in bytes. */
    var file_size: Long? = null
    var sha256: String? = null
    var blockchain_hash: String? = null

    /** 0 stored, 1 expiring, 2 expired. */
    var storageStatus: Int = 0

    /** "yyyy-MM-dd HH:mm:ss". */
    var storageExpireTime: String? = null

    /** Certificate: preview image, PDF, and the verification page behind its QR code. */
    var photoOssUrl: String? = null
    var pdfOssUrl: String? = null
    var qrUrl: String? = null

    /** Extraction code of the shared files. */
    var evidenceExtCode: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
