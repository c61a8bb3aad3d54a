package com.solsavio.evidence.model

/** Where the zip of an attestation's files can be downloaded. */
class AccessZipModel {
    /** Attestation number; names the saved zip. */
    var ano: String? = null
    var completeFileOss: String? = null
}
