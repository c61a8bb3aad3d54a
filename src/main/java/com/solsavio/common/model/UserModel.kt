package com.solsavio.common.model

import java.io.Serializable

/** The sign-in answer: who signed in and the token every later request carries. */
class UserModel : Serializable {
    var user_id: String? = null
    var token: String? = null
    var phoneNumber: String? = null
    var userName: String? = null

    /** "0" own (personal) identity, "1" enterprise sub-account. */
    var role: String? = null

    /** True for a guest session. */
    var guest: Boolean? = null
}
