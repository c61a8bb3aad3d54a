/*
 * Holds one entry of the KOL commission list as the backend returns it; every field may be null.
 */
package com.solsavio.account.model

/** One commission entry. */
class CommissionModel {
    var id: String? = null
    var userName: String? = null
    var phoneNumber: String? = null
    var amount: Double? = null
    var createTime: String? = null
}
