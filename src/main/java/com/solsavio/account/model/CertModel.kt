package com.solsavio.account.model

/** Answer of the photo real-name submission: the new certification and its state. */
class CertModel {
    var id: String? = null

    /** Same codes as AuthModel.realStatus. */
    var realStatus: Int? = null
}
