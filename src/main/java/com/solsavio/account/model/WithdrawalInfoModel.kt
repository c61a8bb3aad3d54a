package com.solsavio.account.model

import java.io.Serializable

/** What a commission withdrawal starts from ("bundleBean"): the amount that can be withdrawn. */
class WithdrawalInfoModel : Serializable {
    var amount: Double? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
