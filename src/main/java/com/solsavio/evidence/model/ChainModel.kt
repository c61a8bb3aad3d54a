package com.solsavio.evidence.model

import androidx.annotation.DrawableRes
import com.solsavio.evidence.R
import java.io.Serializable

/** One row of the chain attestation list; passed as "bundleBean" to the retrieval screen. */
class ChainModel : Serializable {
    var attestationId: String? = null

    /** "0" file, "8" hash, "1"/"5"/"6" url-based kinds. */
    var attestationType: String? = null
    var fileName: String? = null
    var fileLabel: String? = null
    var submitTime: String? = null

    /** 0 stored, 1 expiring, 2 expired. */
    var storageStatus: Int = 0
    var storageExpireTime: String? = null

    /** Badge of the row's type. */
    @get:DrawableRes
    val attestationTypeRes: Int
        get() = when (attestationType) {
            "8" -> R.drawable.ic_attestation_type_hash
            "1", "5", "6" -> R.drawable.ic_attestation_type_url
            else -> R.drawable.ic_attestation_type_file
        }

    companion object {
        private const val serialVersionUID = 1L
    }
}
