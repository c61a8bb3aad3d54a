package com.solsavio.map.model

import java.io.Serializable

/** A place picked or located: coordinates and address. */
class MapModel(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var address: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
