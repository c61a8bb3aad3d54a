package com.solsavio.pay.model

/** The signed-in identity's points balance. */
class BalanceModel {
    var balance: Double? = null
}
