/*
 * Takes a new 11-digit phone number and asks the backend to send it a change-of-phone SMS code.
 * With a face ticket from the intent, the request goes straight out marked FACE. Otherwise
 * CaptchaDialog is shown for the new number, and its typed answer is sent marked OLD_PHONE_SMS. On
 * success the number and ticket go on to NewPhoneVerifyActivity. On failure the backend's message,
 * or a fallback text, is shown.
 */
package com.solsavio.account.activity

import android.view.View
import app.evidence.callback.EvidenceResponseSubscriber
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityBindPhoneBinding
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.base.page.PageParams
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.utils.helper.ConfigHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 绑定新手机号: the new number; its first code is sent from here (after the picture check, or
 * with the face ticket when the old phone was passed by face), then NewPhoneVerifyActivity takes
 * the code.
 */
@Route(path = "/account/BindPhoneActivity")
class BindPhoneActivity : BaseTitleActivity<ActivityBindPhoneBinding>() {
    /**
     * Empty when the extra is absent; emptiness alone chooses the captcha path in onConfirm.
     */
    private val faceTicket: String by lazy { intent?.getStringExtra("face_ticket") ?: "" }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("绑定新手机号").setLeftResource(R.drawable.ic_btn_back).build()
    }

    override fun initListener() {
        super.initListener()
        setClickListener(View.OnClickListener { onConfirm() }, binding.llConfirm)
    }

    private fun onConfirm() {
        val newPhone = getInputText(binding.etPhone)
        // Only the length is checked here, not the characters.
        if (newPhone.length != 11) {
            showToast("请输入11位手机号")
            return
        }
        if (faceTicket.isNotEmpty()) {
            sendSms(newPhone, null)
            return
        }
        // The picture code is fetched for newPhone. Fail and cancel leave this screen as it is,
        // with nothing sent.
        val dialog = CaptchaDialog(this, newPhone, false)
        dialog.setCaptchaListener(object : CaptchaDialog.CaptchaListener {
            override fun onSuccess(code: String) {
                sendSms(newPhone, code)
            }

            override fun onFail() {}
            override fun onCancel() {}
        })
        dialog.show()
    }

    private fun sendSms(newPhone: String, code: String?) {
        val params = JSONObject()
        params.put("newPhoneNumber", newPhone)
        params.put("notaryId", ConfigHelper.getInt("keySaasId"))
        // A null code marks the face route, so the ticket takes the place of the picture answer
        // and the two are never sent together.
        if (code == null) {
            params.put("faceTicket", faceTicket)
            params.put("verifyType", "FACE")
        } else {
            params.put("code", code)
            params.put("verifyType", "OLD_PHONE_SMS")
        }
        showDialog()
        addDisposable(AccountSubscribe.sendPhoneChangeSms(params.toString().toRequestBody("application/json".toMediaTypeOrNull()))
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any?>() {
                override fun onSuccess(data: Any?) {
                    hideDialog()
                    showToast("验证码已发送")
                    // faceTicket is appended even when it is empty.
                    navigation("/account/NewPhoneVerifyActivity", PageParams().append("new_phone", newPhone)
                        .append("face_ticket", faceTicket)).finish()
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    hideDialog()
                    showToast(msg ?: "发送失败")
                }
            }))
    }
}
