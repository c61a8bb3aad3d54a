/*
 * Presenters such as PeriodManagementPresenter call this singleton in place of a Retrofit service.
 * Each override passes its arguments unchanged to the proxy and returns the proxy's Flowable, so
 * the caller handles threading and errors; PeriodManagementPresenter, for instance, adds
 * SchedulerProvider.ioToMain() and its own subscriber. getUserInfo is the one member outside
 * EvidenceApi, and it calls into the account module.
 */
package com.solsavio.evidence.subscribe

import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.http.factory.RetrofitFactory
import okhttp3.RequestBody

/**
 * Forwards every EvidenceApi call to a Retrofit proxy built on first use (platform-typed returns,
 * as in AccountSubscribe).
 */
object EvidenceSubscribe : EvidenceApi {

    /**
     * Kotlin's default lazy is synchronized, so only one proxy is created, on the first call to
     * any method, and RetrofitFactory.instance must be usable by then.
     */
    private val evidenceApi by lazy { RetrofitFactory.instance.create(EvidenceApi::class.java) }

    override fun queryExpireSummary() = evidenceApi.queryExpireSummary()

    override fun getAccessDetail(params: Map<String, Any>) = evidenceApi.getAccessDetail(params)

    override fun accessZip(ano: String, params: Map<String, String>) = evidenceApi.accessZip(ano, params)

    /**
     * The id is non-null here, so loadEvidenceDetail turns a null id into an empty string before
     * it calls this method.
     */
    override fun getEvidenceDetail(attestationId: String) = evidenceApi.getEvidenceDetail(attestationId)

    override fun getAttestationList(requestBody: RequestBody) = evidenceApi.getAttestationList(requestBody)

    override fun getChainList(params: Map<String, String>) = evidenceApi.getChainList(params)

    override fun submitFileList(requestBody: RequestBody) = evidenceApi.submitFileList(requestBody)

    override fun submitFileHash(requestBody: RequestBody) = evidenceApi.submitFileHash(requestBody)

    override fun updateFileLabel(id: String, requestBody: RequestBody) = evidenceApi.updateFileLabel(id, requestBody)

    override fun updateEvidenceLabel(id: String, requestBody: RequestBody) =
        evidenceApi.updateEvidenceLabel(id, requestBody)

    override fun online(requestBody: RequestBody) = evidenceApi.online(requestBody)

    override fun update(requestBody: RequestBody) = evidenceApi.update(requestBody)

    override fun renewStorage(requestBody: RequestBody) = evidenceApi.renewStorage(requestBody)

    override fun retrieveStorage(requestBody: RequestBody) = evidenceApi.retrieveStorage(requestBody)

    /** The signed-in identity, refreshed before a submission: the account backend's user info. */
    fun getUserInfo() = AccountSubscribe.userInfo()
}
