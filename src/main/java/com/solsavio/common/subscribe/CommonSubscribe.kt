/*
 * Exposes every CommonApi call through one singleton that forwards each method to a Retrofit proxy
 * built by RetrofitFactory. There are three proxies: updateAttestationSiteInfo goes through the
 * one from createSecondary, downloadFile goes through the one from createDownload, and every other
 * call goes through the one from create. Each proxy is built lazily on the first call that needs
 * it and is then reused, so callers never choose an instance or run a setup step first.
 */
package com.solsavio.common.subscribe

import com.solsavio.common.http.factory.RetrofitFactory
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

object CommonSubscribe : CommonApi {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build this proxy only
     * once.
     */
    private val commonApiDelegate = lazy { RetrofitFactory.instance.create(CommonApi::class.java) }


    private val secondaryApiDelegate = lazy { RetrofitFactory.instance.createSecondary(CommonApi::class.java) }
    /**
     * Reading value on each access returns the single instance built on first use.
     */
    private val commonApi: CommonApi
        get() = commonApiDelegate.value

    private val secondaryApi: CommonApi
        get() = secondaryApiDelegate.value


    private val downloadApiDelegate = lazy { RetrofitFactory.instance.createDownload(CommonApi::class.java) }

    private val downloadApi: CommonApi
        get() = downloadApiDelegate.value


    override fun queryDict(params: Map<String, String>): Flowable<ApiResponse<DictModel>> {
        return commonApi.queryDict(params)
    }

    override fun getAppVersion(operateSystem: String): Flowable<ApiResponse<VersionModel>> {
        return commonApi.getAppVersion(operateSystem)
    }

    override fun updateAttestationSiteInfo(
        attestationId: String,
        requestBody: RequestBody
    ): Flowable<ApiResponse<Any>> {
        // Attestation updates use the secondary proxy, unlike createAttestationSite, which posts
        // through the primary one.
        return secondaryApi.updateAttestationSiteInfo(attestationId, requestBody)
    }

    override fun getEvidenceStorageConfig(): Flowable<ApiResponse<EvidenceStorageConfigModel>> {
        return commonApi.getEvidenceStorageConfig()
    }

    override fun createAttestationSite(requestBody: RequestBody): Flowable<ApiResponse<HashModel>> {
        return commonApi.createAttestationSite(requestBody)
    }

    override fun getAliOssSts(): Flowable<ApiResponse<AliOssModel>> {
        return commonApi.getAliOssSts()
    }

    override fun queryDictString(params: Map<String, String>): Flowable<ApiResponse<String>> {
        return commonApi.queryDictString(params)
    }

    /**
     * Forwards to the same endpoint as queryDictString, and both go through the primary proxy.
     */
    override fun queryDictValue(params: Map<String, String>): Flowable<ApiResponse<String>> {
        return commonApi.queryDictValue(params)
    }

    override fun getNotaryName(): Flowable<ApiResponse<ServiceModel>> {
        return commonApi.getNotaryName()
    }

    override fun downloadFile(downloadUrl: String): Flowable<ResponseBody> {
        // The streaming proxy hands back the raw ResponseBody without ApiResponse wrapping, and
        // the subscriber must read and close it.
        return downloadApi.downloadFile(downloadUrl)
    }

    override fun getHuaWeiOssSts(): Flowable<ApiResponse<HuaWeiOssModel>> {
        return commonApi.getHuaWeiOssSts()
    }

    override fun createDictList(requestBody: RequestBody): Flowable<ApiResponse<DictModel>> {
        return commonApi.createDictList(requestBody)
    }

    override fun getNotaryList(): Flowable<ApiResponse<List<ServiceModel>>> {
        return commonApi.getNotaryList()
    }

}
