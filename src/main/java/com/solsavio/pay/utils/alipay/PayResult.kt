/*
 * Parses Alipay's semicolon-separated result text into a map once, at construction; each getter is
 * then one lookup, giving null when that key is absent.
 */
package com.solsavio.pay.utils.alipay

/** Alipay's result text "resultStatus={9000};memo={..};result={..}", read field by field. */
class PayResult(rawResult: String?) {
    private val fields = rawResult.orEmpty().split(";").associate {
        it.substringBefore("=") to it.substringAfter("=", "").removePrefix("{").removeSuffix("}")
    }

    fun getResultStatus(): String? = fields["resultStatus"]

    fun getMemo(): String? = fields["memo"]

    fun getResult(): String? = fields["result"]
}
