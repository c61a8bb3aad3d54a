package com.solsavio.common.model

import java.io.Serializable

/** The signed-in identity as the account tab shows it (GET user info). */
class UserInfoModel : Serializable {
    var userId: String? = null
    var phoneNumber: String? = null
    var userName: String? = null

    /** "0" personal, "1" enterprise. */
    var userType: String? = null

    /** "0" own (personal) identity, "1" enterprise sub-account. */
    var role: String? = null

    /** Points balance, as text. */
    var balance: String? = null

    /** Same codes as AuthModel. */
    var realStatus: Int? = null
    var kolStatus: Int? = null
}
