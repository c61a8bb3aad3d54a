package com.solsavio.evidence.model

import java.io.Serializable

/** One row of the online (web page, shop, short video) evidence list. */
class OnlineModel : Serializable {
    var attestationId: String? = null

    /** Kind of attestation, as sent back when the detail is asked for. */
    var attestationType: String? = null
    var fileName: String? = null
    var fileLabel: String? = null
    var attUrl: String? = null
    var submitTime: String? = null

    /** "0" web page, "1" shop, "2" short video. */
    var evidenceKind: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
