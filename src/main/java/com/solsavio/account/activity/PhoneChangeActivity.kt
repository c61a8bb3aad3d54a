/*
 * Starts a phone-number change. The stored mobile is shown masked, and asking for a code first
 * opens a CaptchaDialog for that phone. A passed captcha yields a code, which sendSms posts as
 * JSON with the selected office id. Success opens PhoneVerifyActivity and closes this page, while
 * failure keeps it open with a toast. Accounts that are not authenticated do not see the
 * other-verification option, which leads to the face guide.
 */
package com.solsavio.account.activity

import android.view.View
import app.evidence.callback.EvidenceResponseSubscriber
import com.alibaba.android.arouter.facade.annotation.Route
import com.solsavio.account.R
import com.solsavio.account.databinding.ActivityPhoneChangeBinding
import com.solsavio.account.subscribe.AccountSubscribe
import com.solsavio.base.utils.CryptoUtil
import com.solsavio.common.base.BaseTitleActivity
import com.solsavio.common.bus.SchedulerProvider
import com.solsavio.common.utils.helper.AccountHelper
import com.solsavio.common.utils.helper.ConfigHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 更换手机号: shows the current phone, masked; the code to it is sent after the picture check and
 * entered on PhoneVerifyActivity. Verified accounts may go by face instead.
 */
@Route(path = "/account/PhoneChangeActivity")
class PhoneChangeActivity : BaseTitleActivity<ActivityPhoneChangeBinding>(), View.OnClickListener {
    /**
     * A missing mobile becomes an empty string, which is what both the mask and the captcha dialog
     * then receive.
     */
    private val phone: String by lazy { AccountHelper.getMobile() ?: "" }

    override fun initView() {
        super.initView()
        titleBuilder.setTitle("更换手机号").setLeftResource(R.drawable.ic_btn_back).build()
        binding.tvPhone.text = CryptoUtil.maskPhone(phone)
        if (!AccountHelper.isAuthenticated()) gone(binding.viewOther)
    }

    override fun initListener() {
        super.initListener()
        setClickListener(this, binding.llGetCode, binding.tvOtherVerify)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_get_code -> {
                val dialog = CaptchaDialog(this, phone)
                dialog.setCaptchaListener(object : CaptchaDialog.CaptchaListener {
                    override fun onSuccess(code: String) {
                        sendSms(code)
                    }

                    // Captcha failure and cancel do nothing, so the user can simply tap again.
                    override fun onFail() {}
                    override fun onCancel() {}
                })
                dialog.show()
            }
            R.id.tv_other_verify -> navigation("/account/FaceAuthGuideActivity")
        }
    }

    private fun sendSms(code: String) {
        val params = JSONObject()
        params.put("code", code)
        // keySaasId is the office id that LoginActivity stored in ConfigHelper.
        params.put("notaryId", ConfigHelper.getInt("keySaasId"))
        // The dialog is shown before subscribing, and each callback hides it again.
        showDialog()
        // The body is sent as raw JSON with the code and notaryId keys, e.g. notaryId 3.
        addDisposable(AccountSubscribe.sendSms(params.toString().toRequestBody("application/json".toMediaTypeOrNull()))
            .compose(SchedulerProvider.ioToMain())
            .subscribeWith(object : EvidenceResponseSubscriber<Any>() {
                override fun onSuccess(data: Any?) {
                    hideDialog()
                    showToast("验证码已发送")
                    navigation("/account/PhoneVerifyActivity").finish()
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    hideDialog()
                    showToast(msg ?: "发送失败")
                }
            }))
    }
}
