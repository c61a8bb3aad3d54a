package com.solsavio.account.model

/** Someone who signed up with the user's invitation code. */
class InvitationModel {
    var userName: String? = null
    var phoneNumber: String? = null
    var registerTime: String? = null
}
