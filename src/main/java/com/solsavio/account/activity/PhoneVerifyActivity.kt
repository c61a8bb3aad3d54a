/*
 * Lets the signed-in user prove they own their current phone before binding a new one, either by
 * SMS code or by face verification, and forwards to BindPhoneActivity. SMS path: the resend label
 * opens a captcha dialog, sendSmsCode posts the code and starts the countdown, and the confirm
 * button sends the typed code to verifyOldPhoneCode. Face path: startFaceAuth obtains a certifyId
 * from the server and hands it to CertifyHelper. The result then comes through the SDK listener,
 * the returnUrl deep link (onNewIntent) or onResume, each ending in queryFaceResult. certifyId and
 * waitForResult tie the face steps together, while isCountingDown and countDownTimer lock the
 * resend label.
 */
package com.solsavio.account.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import app.evidence.callback.EvidenceResponseSubscriber
import certify.CertifyHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityPhoneVerifyBinding
import com.solsavio.account.model.FaceAuthModel
import com.solsavio.account.model.FaceResultModel
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

@Route(path = "/account/PhoneVerifyActivity")
class PhoneVerifyActivity : BaseTitleActivity<ActivityPhoneVerifyBinding>(), View.OnClickListener {

    /**
     * Lazy, so AccountHelper is read once on first use; a null mobile becomes an empty string,
     * which is then masked and passed to the captcha dialog.
     */
    private val phone: String by lazy { AccountHelper.getMobile() ?: "" }
    private var countDownTimer: CountDownTimer? = null
    /**
     * True from startCountDown until onFinish; onClick checks it as well as the label's
     * isClickable, so the captcha cannot reopen while the timer runs.
     */
    private var isCountingDown = false

    /**
     * Filled by the certify listener's success or pending callback; while empty, both
     * handleResultIntent and onResume skip the result query.
     */
    private var certifyId = ""
    /**
     * Set only by a pending face result, so onResume queries just once after the user returns from
     * the SDK.
     */
    private var waitForResult = false

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleResultIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (waitForResult && !TextUtils.isEmpty(certifyId)) {
            // Cleared before querying so later resumes, such as after the loading dialog, do not
            // send the same query again.
            waitForResult = false
            queryFaceResult()
        }
    }

    /**
     * Acts only on a data URI whose queryResult parameter is exactly "true", as in the returnUrl
     * sent by startFaceAuth; intents without data are ignored.
     */
    private fun handleResultIntent(intent: Intent?) {
        if (intent == null) return
        val uri = intent.data ?: return
        val query = uri.getQueryParameter("queryResult")
        if ("true" == query) {
            if (!TextUtils.isEmpty(certifyId)) {
                // Also cleared here so a following onResume does not query a second time for the
                // same certifyId.
                waitForResult = false
                queryFaceResult()
            }
        }
    }

    /**
     * Posts certifyId with the keySaasId config value as JSON; a non-empty faceTicket leads to the
     * bind screen, anything else shows a toast.
     */
    private fun queryFaceResult() {
        val params = JSONObject()
        params.put("certifyId", certifyId)
        params.put("notaryId", ConfigHelper.getInt("keySaasId"))
        val body = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
        showDialog()
        AccountSubscribe.getFaceResult(body)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<FaceResultModel?>() {
                override fun onSuccess(data: FaceResultModel?) {
                    hideDialog()
                    val ticket = data?.faceTicket
                    if (!TextUtils.isEmpty(ticket)) {
                        // TextUtils.isEmpty is true for null, so reaching this branch means ticket
                        // is non-null.
                        navigateToBindPhoneWithTicket(ticket!!)
                    } else {
                        showToast("获取人脸票据失败")
                    }
                }

                override fun onFailure(error: Throwable?, message: String?) {
                    hideDialog()
                    showToast(message ?: "认证查询失败")
                }
            })
    }

    /**
     * Passes is_bind_new_phone and the ticket as page params, then finishes so Back does not
     * return to this screen.
     */
    private fun navigateToBindPhoneWithTicket(faceTicket: String) {
        navigation(
            "/account/BindPhoneActivity",
            PageParams()
                .append("is_bind_new_phone", true)
                .append("face_ticket", faceTicket)
        )
        finish()
    }

    override fun initData() {
        super.initData()
        // The countdown runs from the moment the page opens, so resend is locked for the first 60
        // s. Opened from the face-check guide, the face check starts instead.
        if (intent.getBooleanExtra("faceAuth", false)) startFaceAuth() else startCountDown()
    }

    override fun initView() {
        super.initView()
        getTitleBuilder().setTitle("手机验证")
            .setLeftResource(R.drawable.ic_btn_back)
            .setLeftOnClick { finish() }
            .build()

        val maskedPhone = CryptoUtil.maskPhone(phone)
        getBinding().tvPhoneHint.text = "$maskedPhone" + "会收到一条含有4位数字验证码的短信"
        // Shows the locked 60 s state before the timer's first tick; 60 matches COUNTDOWN_TOTAL in
        // seconds.
        updateCountdownText(60)
        // For an account AccountHelper reports as not authenticated, viewOther is removed from the
        // layout (GONE, not just invisible).
        if (!AccountHelper.isAuthenticated()) {
            getBinding().viewOther.visibility = View.GONE
        }
    }

    override fun initListener() {
        super.initListener()
        // This activity is the single click listener for the three views; onClick branches on the
        // view id.
        setClickListener(
            this,
            getBinding().llConfirm,
            getBinding().tvOtherVerify,
            getBinding().tvCountdown
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_confirm -> {
                // Trimmed, so whitespace-only input counts as empty and triggers the toast without
                // a request.
                val code = getBinding().etVerifyCode.text.toString().trim()
                if (code.isEmpty()) {
                    showToast("请输入验证码")
                    return
                }
                verifyOldPhoneCode(code)
            }

            R.id.tv_other_verify -> {
                navigation("/account/FaceAuthGuideActivity")
            }

            R.id.tv_countdown -> {
                if (!isCountingDown) {
                    showPicCodeDialog()
                }
            }
        }
    }

    /**
     * The entered captcha code goes straight to sendSmsCode; failure and cancel do nothing, so the
     * label keeps its current state.
     */
    private fun showPicCodeDialog() {
        val dialog = CaptchaDialog(this, phone)
        dialog.setCaptchaListener(object : CaptchaDialog.CaptchaListener {
            override fun onSuccess(code: String) {
                sendSmsCode(code)
            }

            override fun onFail() {}
            override fun onCancel() {}
        })
        dialog.show()
    }

    /**
     * Sends the SMS once the captcha code is entered. On failure the
     * countdown is not restarted, so the resend label stays clickable.
     */
    private fun sendSmsCode(code: String) {
        val params = JSONObject()
        // The body carries only the captcha code and keySaasId; the phone number is given to the
        // dialog, not to this request.
        params.put("code", code)
        params.put("notaryId", ConfigHelper.getInt("keySaasId"))
        val body = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
        showDialog()
        AccountSubscribe.sendSms(body)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                override fun onSuccess(data: Any?) {
                    hideDialog()
                    showToast("验证码已发送")
                    // The 60 s lock restarts only after the server confirms the send.
                    startCountDown()
                }

                override fun onFailure(error: Throwable?, message: String?) {
                    hideDialog()
                    showToast(message ?: "发送失败")
                }
            })
    }

    /**
     * On success it opens BindPhoneActivity without page params, unlike the face path, which adds
     * is_bind_new_phone and a ticket.
     */
    private fun verifyOldPhoneCode(oldPhoneSmsCode: String) {
        val params = JSONObject()
        params.put("oldPhoneSmsCode", oldPhoneSmsCode)
        params.put("notaryId", ConfigHelper.getInt("keySaasId"))
        val body = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
        showDialog()
        AccountSubscribe.verifyOldPhone(body)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
                override fun onSuccess(data: Any?) {
                    hideDialog()
                    showToast("验证成功")
                    navigateToBindPhone()
                }

                override fun onFailure(error: Throwable?, message: String?) {
                    hideDialog()
                    showToast(message ?: "验证失败")
                }
            })
    }

    private fun navigateToBindPhone() {
        navigation("/account/BindPhoneActivity")
        finish()
    }

    // Starts face verification; the result arrives via the returnUrl deep link or on resume
    private fun startFaceAuth() {
        val params = JSONObject()
        params.put("notaryId", ConfigHelper.getInt("keySaasId"))
        // This deep link comes back through onNewIntent, and its queryResult=true is what
        // handleResultIntent checks for.
        params.put("returnUrl", "baoquanverify://phoneverify?queryResult=true")
        val body = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
        showDialog()
        AccountSubscribe.initFaceAuth(body)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<FaceAuthModel?>() {
                override fun onSuccess(data: FaceAuthModel?) {
                    hideDialog()
                    val metaInfo = CertifyHelper.getMetaInfo(this@PhoneVerifyActivity)
                    CertifyHelper.startVerify(
                        this@PhoneVerifyActivity,
                        metaInfo,
                        data?.certifyId,
                        data?.shortUrl,
                        object : CertifyHelper.OnCertifyListener {
                            override fun onSuccess(certifyId: String, response: String) {
                                // The SDK's certifyId replaces the field and the result is queried
                                // at once, with no wait for resume.
                                this@PhoneVerifyActivity.certifyId = certifyId
                                queryFaceResult()
                            }

                            override fun onPending() {
                                // Pending keeps the server-issued id and defers the query to
                                // onResume or the deep link.
                                certifyId = data?.certifyId ?: ""
                                waitForResult = true
                            }

                            override fun onFailure(result: String) {
                                // The loading dialog was already hidden before the SDK started, so
                                // only the toast is needed.
                                showToast(result)
                            }
                        })
                }

                override fun onFailure(error: Throwable?, message: String?) {
                    hideDialog()
                    showToast(message ?: "发起认证失败")
                }
            })
    }

    private fun startCountDown() {
        isCountingDown = true
        // Cancels any earlier timer before replacing it, so two timers never update the same
        // label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(COUNTDOWN_TOTAL, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates; for example, 4,500 ms left shows 4, and a tick under
                // 1,000 ms gives 0, which already shows the resend state.
                val seconds = millisUntilFinished / 1000
                updateCountdownText(seconds)
            }

            override fun onFinish() {
                // Unlocks onClick; updateCountdownText(0) restores the label's clickability.
                isCountingDown = false
                updateCountdownText(0)
            }
        }.start()
    }

    /**
     * Any value above 0 shows a grey, unclickable countdown; 0 or less shows the blue, clickable
     * resend text.
     */
    private fun updateCountdownText(seconds: Long) {
        if (seconds > 0) {
            getBinding().tvCountdown.text = "${seconds}秒后可重新获取"
            getBinding().tvCountdown.setTextColor(resources.getColor(R.color.grey_858b9c, null))
            getBinding().tvCountdown.isClickable = false
        } else {
            getBinding().tvCountdown.text = "重新获取验证码"
            getBinding().tvCountdown.setTextColor(resources.getColor(R.color.blue_3d81f2, null))
            getBinding().tvCountdown.isClickable = true
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no tick updates the binding after the activity is destroyed.
        countDownTimer?.cancel()
    }

    companion object {
        /**
         * 60,000 ms ticking every 1,000 ms gives about one tick per second for a minute.
         */
        private const val COUNTDOWN_TOTAL = 60_000L
        private const val COUNTDOWN_INTERVAL = 1000L
    }
}
