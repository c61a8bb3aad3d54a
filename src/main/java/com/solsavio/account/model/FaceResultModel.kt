package com.solsavio.account.model

/** A passed face verification: the ticket that stands in for the old phone's SMS code. */
class FaceResultModel {
    var faceTicket: String? = null
}
