package com.solsavio.common.model

import java.io.Serializable

/** A notary office (service provider) the user signs in under. */
class ServiceModel : Serializable {
    var id: Int? = null
    var name: String? = null
}
