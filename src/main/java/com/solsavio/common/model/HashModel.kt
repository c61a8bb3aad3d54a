package com.solsavio.common.model

/** Answer of POST swallow/attestation/site: the new record's id and its attestation number. */
class HashModel {
    var id: String? = null
    var attestationId: String? = null
}
