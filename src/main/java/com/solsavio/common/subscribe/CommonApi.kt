/*
 * Declares the HTTP endpoints as a Retrofit service interface: each method's annotations give the
 * verb and the path, and its parameters fill in query strings, a path segment, a raw body or a
 * whole URL. Calls return Flowable streams, so the request is issued when a subscriber attaches,
 * and the JSON endpoints wrap their result in ApiResponse. The relative paths resolve against the
 * base URL of whichever Retrofit instance builds the proxy.
 */
package com.solsavio.common.subscribe

import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.AliOssModel
import com.solsavio.common.model.DictModel
import com.solsavio.common.model.EvidenceStorageConfigModel
import com.solsavio.common.model.HashModel
import com.solsavio.common.model.HuaWeiOssModel
import com.solsavio.common.model.ServiceModel
import com.solsavio.common.model.VersionModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CommonApi {

    /**
     * Each map entry becomes one query parameter, so the caller picks the dictionary lookup by the
     * keys it passes; an empty map sends the bare path.
     */
    @GET("shimakaze/dict")
    fun queryDict(@QueryMap params: Map<String, String>): Flowable<ApiResponse<DictModel>>

    /**
     * Uses the same path and query map as queryDict, but the response payload is converted into a
     * String rather than a DictModel.
     */
    @GET("shimakaze/dict")
    fun queryDictString(@QueryMap params: Map<String, String>): Flowable<ApiResponse<String>>

    @GET("shimakaze/dict")
    fun queryDictValue(@QueryMap params: Map<String, String>): Flowable<ApiResponse<String>>


    @GET("swallow/app/version/new")
    fun getAppVersion(@Query("operateSystem") operateSystem: String): Flowable<ApiResponse<VersionModel>>

    /**
     * 更新存证站点信息
     *
     * @param attestationId 入参参数
     * @param requestBody   存证数据申请信息
     */
    @PUT("swallow/attestation/site/info/{attestationId}")
    fun updateAttestationSiteInfo(
        @Path("attestationId") attestationId: String,
        @Body requestBody: RequestBody
    ): Flowable<ApiResponse<Any>>

    /**
     * 获取存证更新配置信息
     */
    @GET("shimakaze/evidence/config/renewal")
    fun getEvidenceStorageConfig(): Flowable<ApiResponse<EvidenceStorageConfigModel>>

    /**
     * 存证数据申请
     */
    @POST("swallow/attestation/site")
    fun createAttestationSite(@Body requestBody: RequestBody): Flowable<ApiResponse<HashModel>>

    /**
     * 获取阿里云服务stsToken
     */
    @GET("swallow/sts/aliyun/oss")
    fun getAliOssSts(): Flowable<ApiResponse<AliOssModel>>


    /**
     * 获取华为云服务stsToken
     */
    @GET("swallow/sts/huaweiyun/oss")
    fun getHuaWeiOssSts(): Flowable<ApiResponse<HuaWeiOssModel>>

    /**
     * 获取公证处名称
     */
    @GET("shimakaze/notary/name")
    fun getNotaryName(): Flowable<ApiResponse<ServiceModel>>

    /**
     * 获取公证处列表
     */
    @GET("shimakaze/notary/list")
    fun getNotaryList(): Flowable<ApiResponse<List<ServiceModel>>>


    /**
     * Sends the caller-built request body unchanged, so its content type is whatever the
     * RequestBody carries.
     */
    @POST("shimakaze/dict/list")
    fun createDictList(@Body requestBody: RequestBody): Flowable<ApiResponse<DictModel>>


    /**
     * 下载文件的动态url
     */
    @Streaming
    @GET
    fun downloadFile(@Url downloadUrl: String): Flowable<ResponseBody>

}
