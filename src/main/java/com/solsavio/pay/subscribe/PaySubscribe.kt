package com.solsavio.pay.subscribe

import com.solsavio.common.http.factory.RetrofitFactory
import okhttp3.RequestBody

/**
 * Forwards every PayApi call to a Retrofit proxy built on first use (platform-typed returns, as
 * in AccountSubscribe).
 */
object PaySubscribe : PayApi {

    private val payApi by lazy { RetrofitFactory.instance.create(PayApi::class.java) }

    override fun createRechargeOrder(requestBody: RequestBody) = payApi.createRechargeOrder(requestBody)

    override fun payOrder(requestBody: RequestBody) = payApi.payOrder(requestBody)

    override fun getOrderList(requestBody: RequestBody) = payApi.getOrderList(requestBody)

    override fun getBalance() = payApi.getBalance()

    override fun payAttestation(attestationId: String) = payApi.payAttestation(attestationId)

    override fun payAttestationList(requestBody: RequestBody) = payApi.payAttestationList(requestBody)
}
