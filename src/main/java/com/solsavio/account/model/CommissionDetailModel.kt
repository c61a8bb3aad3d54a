package com.solsavio.account.model

/** KOL commission totals: earned in all, and already withdrawn. */
class CommissionDetailModel {
    var commissionAmount: Double? = null
    var commissionWithdrawalAmount: Double? = null
}
