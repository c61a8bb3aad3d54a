package com.solsavio.common.model

import java.io.Serializable

/** One identity the signed-in phone can act as. */
class UserRoleModel : Serializable {
    var user_id: String? = null

    /** "0" own (personal) identity, "1" enterprise sub-account. */
    var role: String? = null

    /** What the identity list shows: the person's or the enterprise's name. */
    var name: String? = null
}
