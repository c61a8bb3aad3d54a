package com.solsavio.pay.model

/** A created recharge order and what the payment app is opened with. */
class OrderPayModelV2 {
    var orderNo: String? = null
    var orderInfo: OrderInfo? = null

    class OrderInfo {
        /** Alipay: the URI to open. */
        var schemeUrl: String? = null

        /** WeChat: the mini program's id and the page to open in it. */
        var userName: String? = null
        var path: String? = null
    }
}
