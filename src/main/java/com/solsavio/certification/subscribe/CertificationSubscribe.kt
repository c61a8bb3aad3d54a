/*
 * Singleton that implements CertificationApi by forwarding each call to a Retrofit proxy built
 * from the shared RetrofitFactory.
 */
package com.solsavio.certification.subscribe

import com.solsavio.common.http.factory.RetrofitFactory
import okhttp3.RequestBody
import retrofit2.http.Body

object CertificationSubscribe : CertificationApi {
    /**
     * The proxy is created lazily, on the first call.
     */
    private val certificationApi by lazy {
        RetrofitFactory.getInstance().create(CertificationApi::class.java)
    }

    override fun submitCertification(@Body requestBody: RequestBody) = certificationApi.submitCertification(requestBody)

    override fun queryCertification(certifyId: String) = certificationApi.queryCertification(certifyId)
}
