package com.solsavio.pay.model

import java.io.Serializable

/** One order in the order list. */
class OrderModel : Serializable {
    var orderId: String? = null

    /** "WAIT_PAY" until paid, then "SUCCESS"; "CANCEL" when cancelled. */
    var orderStatus: String? = null

    /** "0" Alipay, "1" WeChat, "2" paid from the points balance (an evidence order). */
    var payType: String? = null
    var amount: Double? = null

    /** For evidence orders: the record, its type and its recording length in seconds. */
    var attestationId: String? = null
    var evidenceType: String? = null
    var evidenceTimeLen: Long? = null
    var createTime: String? = null
}
