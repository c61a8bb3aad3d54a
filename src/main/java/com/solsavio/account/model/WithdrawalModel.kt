package com.solsavio.account.model

/** One commission withdrawal. */
class WithdrawalModel {
    var id: String? = null
    var amount: Double? = null
    /** "0" under review, "1" paid out, "2" rejected. */
    var status: String? = null
    var createTime: String? = null
}
