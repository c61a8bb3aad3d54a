package com.solsavio.common.model

/** A picture challenge: code is the PNG, Base64-encoded; its answer goes with the SMS request. */
class UserMsgCodeModel {
    var code: String? = null
}
