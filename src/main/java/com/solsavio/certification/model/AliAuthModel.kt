package com.solsavio.certification.model

/** Answer of POST swallow-user/personal/ali/certify: the verification to run. */
class AliAuthModel {
    var certifyId: String? = null
    var shortUrl: String? = null
}
