/*
 * Confirms a new phone number with an SMS code and then binds it to the account. The new number
 * and an optional face ticket come in through the intent, and a non-empty ticket selects the face
 * flow. A 60-second countdown starts as soon as the screen opens and blocks resending until it
 * finishes. Resending either posts the face ticket directly or first asks for a captcha code
 * through CaptchaDialog. Confirming posts the entered code; on success the stored user's phone is
 * updated, the screen opens CreatePasswordActivity and closes.
 */
package com.solsavio.account.activity

import android.os.CountDownTimer
import android.view.View
import app.evidence.callback.EvidenceResponseSubscriber
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.databinding.ActivityPhoneVerifyBinding
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.solsavio.account.R

/**
 * 验证新手机号页面
 * 通过旧手机号/人脸等方式获取验证码，验证成功后更换手机号
 */
@Route(path = "/account/NewPhoneVerifyActivity")
class NewPhoneVerifyActivity : BaseTitleActivity<ActivityPhoneVerifyBinding>(), View.OnClickListener {

    /**
     * Empty when the intent has no "new_phone" extra; it is masked for display and sent unchanged
     * in both send requests.
     */
    private var newPhone: String = ""
    /** true=人脸验证方式，false=旧手机号短信方式 */
    private var isFaceAuthFlow = false
    /**
     * Empty means the old-phone SMS flow, which needs a captcha before each resend.
     */
    private var faceTicket: String = ""
    /**
     * Holds only the latest timer, so the next countdown and onDestroy can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set true when a countdown starts and false only in onFinish; onClick checks it as well as
     * the view's clickable state.
     */
    private var isCountingDown = false

    override fun initView() {
        super.initView()

        getTitleBuilder()
            .setTitle("验证新手机号")
            .setLeftResource(R.mipmap.ic_btn_back)
            .setLeftOnClick { finish() }
            .build()

        newPhone = intent?.getStringExtra("new_phone") ?: ""

        // 人脸验证方式：ticket 不为空时为人脸验证
        faceTicket = intent?.getStringExtra("face_ticket") ?: ""
        isFaceAuthFlow = faceTicket.isNotEmpty()

        val maskedPhone = CryptoUtil.maskPhone(newPhone)
        getBinding().tvPhoneHint.text = "${maskedPhone}会收到一条含有4位数字验证码的短信"

        // Shows "60" (60000 / 1000) right away, so the text is correct before the first timer
        // tick.
        updateCountdownView(COUNTDOWN_TOTAL / 1000)
        // 不展示"其他方式验证"
        getBinding().viewOther.visibility = View.GONE
    }

    override fun initData() {
        super.initData()
        // The countdown starts on entry without a send request, so resending is blocked for the
        // first 60 seconds.
        startCountdown()
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, getBinding().llConfirm, getBinding().tvCountdown)
    }

    // ==================== 点击事件 ====================

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_confirm -> {
                // Whitespace is trimmed and only an empty code is rejected; length and digits are
                // left for the server to check.
                val code = getBinding().etVerifyCode.text.toString().trim()
                if (code.isEmpty()) {
                    showToast("请输入验证码")
                    return
                }
                verifySmsCode(code)
            }
            R.id.tv_countdown -> {
                if (!isCountingDown) {
                    requestVerifyCode()
                }
            }
        }
    }

    // ==================== 接口调用 ====================

    private fun verifySmsCode(authCode: String) {
        val json = JSONObject()
        json.put("smsCode", authCode)
        // Every request body carries notaryId, read as an int from the "keySaasId" config entry.
        json.put("notaryId", ConfigHelper.getInt("keySaasId"))

        val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        showDialog()
        AccountSubscribe.bindNewPhone(requestBody)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
                override fun onFailure(e: Throwable?, msg: String?) {
                    hideDialog()
                    showToast(msg ?: "绑定失败")
                }

                override fun onSuccess(response: Any?) {
                    hideDialog()
                    showToast("绑定成功")
                    // If no user is stored, nothing is saved locally, but the screen still moves
                    // on to the password page.
                    AccountHelper.getUser()?.apply {
                        phoneNumber = newPhone
                        AccountHelper.saveUser(this)
                    }
                    navigation("/account/CreatePasswordActivity")
                    finish()
                }
            })
    }

    private fun sendSmsCode(captchaCode: String) {
        val json = JSONObject()
        json.put("code", captchaCode)
        json.put("newPhoneNumber", newPhone)
        json.put("notaryId", ConfigHelper.getInt("keySaasId"))
        // The captcha code goes in "code" with verifyType OLD_PHONE_SMS; the face variant sends
        // faceTicket with verifyType FACE.
        json.put("verifyType", "OLD_PHONE_SMS")

        val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        showDialog()
        AccountSubscribe.sendPhoneChangeSms(requestBody)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
                override fun onFailure(e: Throwable?, msg: String?) {
                    hideDialog()
                    showToast(msg ?: "发送失败")
                }

                override fun onSuccess(response: Any?) {
                    hideDialog()
                    showToast("验证码已发送")
                    // The countdown restarts only after a successful send, so a failed send leaves
                    // resend available at once.
                    startCountdown()
                }
            })
    }

    /** 人脸认证验证后发送短信验证码 */
    private fun sendSmsCodeByFace() {
        val json = JSONObject()
        json.put("faceTicket", faceTicket)
        json.put("newPhoneNumber", newPhone)
        json.put("notaryId", ConfigHelper.getInt("keySaasId"))
        json.put("verifyType", "FACE")

        val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        showDialog()
        AccountSubscribe.sendPhoneChangeSms(requestBody)
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
                override fun onFailure(e: Throwable?, msg: String?) {
                    hideDialog()
                    showToast(msg ?: "发送失败")
                }

                override fun onSuccess(response: Any?) {
                    hideDialog()
                    showToast("验证码已发送")
                    startCountdown()
                }
            })
    }

    // ==================== 验证码获取 ====================

    // 人脸验证方式直接发短信验证码；手机号验证方式弹人机验证弹框
    private fun requestVerifyCode() {
        if (isFaceAuthFlow) {
            sendSmsCodeByFace()
        } else {
            // Captcha failure and cancel do nothing, so the user can tap resend again.
            val dialog = CaptchaDialog(this, newPhone, false)
            dialog.setCaptchaListener(object : CaptchaDialog.CaptchaListener {
                override fun onSuccess(code: String) {
                    sendSmsCode(code)
                }
                override fun onFail() {}
                override fun onCancel() {}
            })
            dialog.show()
        }
    }

    // ==================== 倒计时 ====================

    private fun startCountdown() {
        isCountingDown = true
        // Cancels any running timer first, so two timers cannot both update the countdown text.
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(
            COUNTDOWN_TOTAL,
            COUNTDOWN_INTERVAL
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, e.g. 59,400 ms left shows as 59.
                val seconds = millisUntilFinished / 1000
                updateCountdownView(seconds)
            }

            override fun onFinish() {
                isCountingDown = false
                // Switches the view to its clickable state; isCountingDown was cleared just
                // before.
                updateCountdownView(0)
            }
        }.start()
    }

    private fun updateCountdownView(seconds: Long) {
        // Any value of 0 or less, including the final call from onFinish, restores the blue,
        // clickable resend text.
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
        // Stops pending ticks so the timer does not update views after the activity is destroyed.
        countDownTimer?.cancel()
    }

    // ==================== 常量 ====================

    companion object {
        /** 倒计时总时长（毫秒） */
        private const val COUNTDOWN_TOTAL = 60_000L

        /** 倒计时间隔 */
        private const val COUNTDOWN_INTERVAL = 1_000L
    }
}
