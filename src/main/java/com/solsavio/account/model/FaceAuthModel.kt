package com.solsavio.account.model

/** Start of a face verification: the id to ask the result with, and the page that runs it. */
class FaceAuthModel {
    var certifyId: String? = null
    var shortUrl: String? = null
}
