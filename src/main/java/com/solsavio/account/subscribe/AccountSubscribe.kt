/*
 * Serves as the app's single shared AccountApi. Each override passes its arguments unchanged to a
 * Retrofit proxy of the same interface and returns that proxy's Flowable, so callers use
 * AccountSubscribe as the API itself. The expression bodies let Kotlin take each return type from
 * the Java declaration. Nothing is added, cached or retried here.
 */
package com.solsavio.account.subscribe

import com.solsavio.common.http.factory.RetrofitFactory
import okhttp3.RequestBody

/**
 * Forwards every AccountApi call to a Retrofit proxy built on first use. The return types are
 * inferred from the Java interface, so they stay platform types and a caller may subscribe with
 * a nullable or a non-null data type.
 */
object AccountSubscribe : AccountApi {

    /**
     * The proxy is built once, on the first call through any method. Kotlin's default lazy is
     * synchronized, so concurrent first calls still share one proxy.
     */
    private val accountApi by lazy { RetrofitFactory.instance.create(AccountApi::class.java) }

    override fun login(requestBody: RequestBody) = accountApi.login(requestBody)

    override fun loginWithImageCode(requestBody: RequestBody) = accountApi.loginWithImageCode(requestBody)

    override fun register(requestBody: RequestBody) = accountApi.register(requestBody)

    override fun resetPassword(requestBody: RequestBody) = accountApi.resetPassword(requestBody)

    override fun sendVerifyCode(requestBody: RequestBody) = accountApi.sendVerifyCode(requestBody)

    override fun verifyPhoneCode(requestBody: RequestBody) = accountApi.verifyPhoneCode(requestBody)

    /**
     * The map becomes query parameters as given; the paged list calls further down take their
     * current and size the same way.
     */
    override fun getImageCode(params: Map<String, String>) = accountApi.getImageCode(params)

    override fun getMessageCode() = accountApi.getMessageCode()

    override fun getUserRoles() = accountApi.getUserRoles()

    override fun getUserInfo(userId: String) = accountApi.getUserInfo(userId)

    override fun userInfo() = accountApi.userInfo()

    override fun authInfo() = accountApi.authInfo()

    override fun mainInfo() = accountApi.mainInfo()

    override fun notifyCount() = accountApi.notifyCount()

    override fun pendingCount() = accountApi.pendingCount()

    override fun giveUpEnterpriseAuth() = accountApi.giveUpEnterpriseAuth()

    override fun realNameAuth(requestBody: RequestBody) = accountApi.realNameAuth(requestBody)

    override fun applyCertification(requestBody: RequestBody) = accountApi.applyCertification(requestBody)

    override fun getInviteCode() = accountApi.getInviteCode()

    override fun getInvitationList(params: Map<String, String>) = accountApi.getInvitationList(params)

    override fun getCommissionDetail() = accountApi.getCommissionDetail()

    override fun getCommissionList(params: Map<String, String>) = accountApi.getCommissionList(params)

    override fun submitWithdrawal(requestBody: RequestBody) = accountApi.submitWithdrawal(requestBody)

    override fun getWithdrawalList(params: Map<String, String>) = accountApi.getWithdrawalList(params)

    override fun messageList(requestBody: RequestBody) = accountApi.messageList(requestBody)

    override fun messageRead(params: Map<String, String>) = accountApi.messageRead(params)

    override fun messageDelete(requestBody: RequestBody) = accountApi.messageDelete(requestBody)

    override fun feedback(requestBody: RequestBody) = accountApi.feedback(requestBody)

    override fun setPassword(requestBody: RequestBody) = accountApi.setPassword(requestBody)

    /**
     * The phone change runs in this order: sendSms, verifyOldPhone, then sendPhoneChangeSms with
     * that SMS code, and finally bindNewPhone with the new phone's code.
     */
    override fun sendSms(requestBody: RequestBody) = accountApi.sendSms(requestBody)

    override fun verifyOldPhone(requestBody: RequestBody) = accountApi.verifyOldPhone(requestBody)

    override fun sendPhoneChangeSms(requestBody: RequestBody) = accountApi.sendPhoneChangeSms(requestBody)

    override fun bindNewPhone(requestBody: RequestBody) = accountApi.bindNewPhone(requestBody)

    override fun initFaceAuth(requestBody: RequestBody) = accountApi.initFaceAuth(requestBody)

    /**
     * Call this with the certifyId from initFaceAuth once the face page has run. The faceTicket it
     * returns replaces the old phone's code in sendPhoneChangeSms.
     */
    override fun getFaceResult(requestBody: RequestBody) = accountApi.getFaceResult(requestBody)
}
