package com.solsavio.common.model

import java.io.Serializable

/** The main (enterprise) account a sub-account belongs to. */
class MainInfoModel : Serializable {
    var parentUserId: String? = null
    var parentPhone: String? = null
    var enterpriseName: String? = null
}
