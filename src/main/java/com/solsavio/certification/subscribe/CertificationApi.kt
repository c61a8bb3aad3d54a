/*
 * Declares the Retrofit calls for certification: a POST that sends a caller-built request body and
 * returns an AliAuthModel, and a GET that looks up status by certifyId.
 */
package com.solsavio.certification.subscribe

import com.solsavio.certification.model.AliAuthModel
import com.solsavio.common.http.repository.ApiResponse
import io.reactivex.rxjava3.core.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CertificationApi {
    @POST("swallow-user/personal/ali/certify")
    fun submitCertification(@Body requestBody: RequestBody): Flowable<ApiResponse<AliAuthModel>>

    /**
     * The payload is typed as Any, so callers must interpret it themselves.
     */
    @GET("swallow-user/personal/ali/query")
    fun queryCertification(@Query("certifyId") certifyId: String): Flowable<ApiResponse<Any>>
}
