package com.solsavio.evidence.model

import java.io.Serializable

/**
 * One file picked for chain attestation: where it is on the phone, its slot in the list, its
 * uploaded object key, SHA-256 and size; sent as an element of fileHashList.
 */
class ChainFile(
    var albumPath: String,
    var index: Int,
    var objectKey: String,
    var hash: String,
    var fileSize: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
