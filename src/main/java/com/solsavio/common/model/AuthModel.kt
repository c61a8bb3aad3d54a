package com.solsavio.common.model

import java.io.Serializable

/**
 * The signed-in identity's real-name and enterprise certification, as the account tab, the
 * certificate screens and the KOL flow read it. Passed as "bundleBean" and as an RxEvent payload.
 */
class AuthModel : Serializable {
    /** "0" personal, "1" enterprise. */
    var userType: String? = null
    var userName: String? = null

    /** 0 not submitted, 1 under review, 2 rejected, 3 verified. */
    var realStatus: Int? = null

    /** Status of the personal certification beneath an enterprise one (same codes as realStatus). */
    var personalRealStatus: Int? = null

    /** 0 or 3 may apply, 1 under review, 2 is a KOL. */
    var kolStatus: Int? = null

    /** True when the certification was made with ID-card photos. */
    var realType: Boolean? = null

    /** Why the certification was rejected (the backend's own spelling). */
    var rejectReson: String? = null

    var idcard: String? = null
    var sexResult: String? = null
    var jobResult: String? = null
    var typeResult: String? = null
    var cardAddress: String? = null
    var frontPhoto: String? = null
    var backPhoto: String? = null
    var handPhoto: String? = null

    var enterpriseName: String? = null
    var enterpriseCode: String? = null
    var enterpriseAddress: String? = null
    var industryResult: String? = null
    var enterpriseLicense: String? = null
    var enterpriseLetter: String? = null
    var corporateCertificate: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
